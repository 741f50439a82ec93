/*
 * Fills the rows of a CListView from ContentItems using the item_list_row layout. A MoreItem row
 * shows only its HTML title, and a tap on it goes to MoreItemClickListener. Every other row shows
 * an optional thumbnail, an optional HTML title and an action button that depends on how many
 * actions the item has. Taps on these rows go to ItemClickListener. Each non-null row also gets an
 * ItemTouchListener.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListView;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseItemAdapter
{
  private int layoutRes;
  private LayoutInflater inflater;
  ArrayList items;
  final CListView listView;
  BaseActivity activity;

  public ItemListAdapter(CListView listView, BaseActivity activity, AdapterConfig adapterConfig, ArrayList arrayList) {
    super(activity, adapterConfig, arrayList);
    this.listView = listView;
    items = arrayList;
    layoutRes = R.layout.item_list_row;
    this.activity = activity;
    inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View buildView(int position, View view, ViewGroup parent) {
    // A recycled row comes back with whatever the last item set, so both item branches below set
    // the visibility of the text, more, actions and image parts.
    if (view == null) {
      view = inflater.inflate(layoutRes, parent, false);
    }
    ContentItem contentItem = (ContentItem)items.get(position);
    if (contentItem != null) {
      view.setOnTouchListener(new ItemTouchListener(this));
      // Every non-null row gets the same list_row_odd color, whatever its position.
      view.setBackgroundColor(view.getResources().getColor(R.color.list_row_odd));
      if (contentItem instanceof MoreItem) {
        // While the list is loading, a More row is left as inflated or recycled, and no click
        // listener is set on it.
        if (!CListView.isLoading(listView)) {
          TextView textView = (TextView)view.findViewById(R.id.list_item_text);
          textView.setVisibility(View.VISIBLE);
          textView.setText(Html.fromHtml(contentItem.title));
          textView.setMinLines(2);
          view.findViewById(R.id.list_item_more).setVisibility(View.GONE);
          view.findViewById(R.id.list_item_actions).setVisibility(View.GONE);
          view.findViewById(R.id.list_item_image).setVisibility(View.GONE);
          view.setOnClickListener(new MoreItemClickListener(this));
        }
      } else {
        view.setClickable(true);
        view.setOnClickListener(new ItemClickListener(this, contentItem));
        ImageView imageView = (ImageView)view.findViewById(R.id.list_item_image);
        // An empty imageUrl hides the thumbnail. Otherwise the view is held to at least 60 by 60,
        // and the loader asks for 60 by 60 from a URL built with sizes 0 and 0.
        if (!contentItem.imageUrl.equals("")) {
          imageView.setVisibility(View.VISIBLE);
          imageView.setMinimumWidth(60);
          imageView.setMinimumHeight(60);
          activity.imageLoader.loadImage(activity, DialogFactory.buildImageUrl(activity, contentItem.imageUrl, 0, 0), imageView, activity.imageCache, 60, 60, null, 0);
        } else {
          imageView.setVisibility(View.GONE);
        }
        TextView textView = (TextView)view.findViewById(R.id.list_item_text);
        // An empty title hides the text view rather than leaving two blank lines.
        if (!contentItem.title.equals("")) {
          textView.setVisibility(View.VISIBLE);
          textView.setText(Html.fromHtml(contentItem.title));
          textView.setMinLines(2);
        } else {
          textView.setVisibility(View.GONE);
        }
        view.findViewById(R.id.list_item_more).setVisibility(View.GONE);
        view.findViewById(R.id.list_item_actions).setVisibility(View.VISIBLE);
        // The button follows the action count: 3 actions give ">>", 1 gives that action's title,
        // and 0 hides the button.
        Button button = (Button)view.findViewById(R.id.list_item_button);
        // several actions open a menu, a single one is run directly
        if (contentItem.actions.size() > 1) {
          button.setVisibility(View.VISIBLE);
          button.setText(">>");
          button.setOnClickListener(new ActionListClickListener(this, contentItem));
        } else if (contentItem.actions.size() == 1) {
          button.setVisibility(View.VISIBLE);
          button.setText(((ActionItem)contentItem.actions.get(0)).title);
          button.setOnClickListener(new SingleActionClickListener(this, contentItem));
        } else {
          button.setVisibility(View.GONE);
        }
      }
    }
    return view;
  }

}
