/*
 * Binds entry groups into list rows for a CListFullView, using two view types so that PlainSection
 * rows and group rows are never recycled into each other. buildView sends sections to sectionRow.
 * For groups it reuses a RowViewHolder kept in the row tag, then sets the colour, listeners and
 * texts, two images through showImage and one button per action. Listeners are made anew on each
 * bind, so each one holds the current position and group.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListFullView;

import java.util.ArrayList;

/**
 * Adapter for the entry groups (ListItemData) of a CListFullView. A row tap runs the group's
 * selected (else first) choice, "more" offers all its choices, and each of its actions gets a
 * button. A PlainSection is shown as a text row whose tap loads again.
 */
public class ListGroupAdapter extends BaseItemAdapter
{
	final CListFullView listView;
	final BaseActivity activity;
	/**
	 * The same list passed to the base adapter; every entry must be a ListItemData, since
	 * buildView casts before its type check.
	 */
	private final ArrayList items;
	private final LayoutInflater inflater;

	public ListGroupAdapter(CListFullView listView, BaseActivity activity, AdapterConfig config, ArrayList items)
	{
		super(activity, config, items);
		this.listView = listView;
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater)activity.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getViewTypeCount()
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Type 1 is the section row and type 0 the group row; getViewTypeCount must stay 2 to
		// cover both.
		return items.get(position) instanceof PlainSection ? 1 : 0;
	}

	@Override
	public View buildView(int position, View view, ViewGroup parent)
	{
		ListItemData group = (ListItemData)items.get(position);
		if (group instanceof PlainSection)
			return sectionRow(group, view, parent);

		RowViewHolder holder;
		// A recycled view without a RowViewHolder tag is inflated afresh rather than reused.
		if (view == null || !(view.getTag() instanceof RowViewHolder))
		{
			view = inflater.inflate(R.layout.list_group_row, parent, false);
			holder = new RowViewHolder(this);
			holder.container = (RelativeLayout)view.findViewById(R.id.row_container);
			holder.leftIcon = (ImageView)view.findViewById(R.id.row_left_icon);
			holder.rightIcon = (ImageView)view.findViewById(R.id.row_right_icon);
			holder.arrowIcon = (ImageView)view.findViewById(R.id.row_arrow);
			holder.titleView = (TextView)view.findViewById(R.id.row_title);
			holder.subtitleView = (TextView)view.findViewById(R.id.row_subtitle);
			holder.countView = (TextView)view.findViewById(R.id.row_count);
			holder.priceView = (TextView)view.findViewById(R.id.row_price);
			holder.moreView = (TextView)view.findViewById(R.id.row_more);
			holder.timeView = (TextView)view.findViewById(R.id.row_time);
			holder.tagView = (TextView)view.findViewById(R.id.row_tag);
			view.setTag(holder);
		}
		else
		{
			holder = (RowViewHolder)view.getTag();
		}

		// Set on every bind because recycled rows keep their old colour: position 3 gets
		// list_row_odd, position 4 gets list_row_even.
		view.setBackgroundColor(view.getResources().getColor(position % 2 == 1 ? R.color.list_row_odd : R.color.list_row_even));
		view.setOnTouchListener(new ItemTouchHighlightListener(this, position));
		view.setOnClickListener(new FirstSelectedLaunchClickListener(this, group));

		holder.titleView.setText(group.title);
		holder.subtitleView.setText(group.subtitle);
		holder.priceView.setText(group.price);
		holder.countView.setText(group.count);
		holder.timeView.setText(group.time);
		holder.tagView.setText(group.tag);
		showImage(holder.leftIcon, group.imageUrl, 56);
		showImage(holder.rightIcon, group.iconUrl, 32);
		// The arrow shows when the group has at least one choice for a row tap.
		holder.arrowIcon.setVisibility(group.items.size() > 0 ? View.VISIBLE : View.GONE);

		// several choices: "more" offers them all
		holder.moreView.setVisibility(group.items.size() > 1 ? View.VISIBLE : View.GONE);
		// Attached even when hidden; a GONE view gets no clicks, so with one choice or none it
		// never fires.
		holder.moreView.setOnClickListener(new ItemLaunchClickListener(this, group));

		LinearLayout buttons = (LinearLayout)holder.container.findViewById(R.id.row_actions);
		// Buttons from the row's previous binding are removed first, otherwise they would pile up
		// each time the row is reused.
		buttons.removeAllViews();
		for (ActionItem action : group.actions)
		{
			Button button = new Button(activity);
			button.setFocusable(false);
			button.setText(action.title);
			button.setOnClickListener(new ItemRemoveClickListener(this, action, group));
			buttons.addView(button);
		}
		return view;
	}

	/** The text row of a PlainSection; left as is while a load runs. */
	private View sectionRow(ListItemData section, View view, ViewGroup parent)
	{
		if (view == null)
			view = inflater.inflate(R.layout.content_list_row, parent, false);
		// Returning early also skips the click listener, so a row inflated during a load gets none
		// until a later bind.
		if (CListFullView.isBusy(listView))
			return view;
		TextView text = (TextView)view.findViewById(R.id.list_item_text);
		text.setVisibility(View.VISIBLE);
		text.setText(section.title);
		view.findViewById(R.id.list_item_image).setVisibility(View.GONE);
		view.findViewById(R.id.list_item_actions).setVisibility(View.GONE);
		view.findViewById(R.id.list_item_more).setVisibility(View.GONE);
		view.findViewById(R.id.list_item_spinner).setVisibility(View.GONE);
		view.setOnClickListener(new RefreshClickListener(this));
		return view;
	}

	private void showImage(ImageView view, String url, int size)
	{
		// Cleared first so a recycled row never shows the previous group's image while the new one
		// loads, or when url is empty.
		view.setImageDrawable(null);
		view.setVisibility(url.length() > 0 ? View.VISIBLE : View.GONE);
		// size is used both for the requested image URL and for the load size, e.g. 56 by 56 for
		// the left image and 32 by 32 for the right icon.
		if (url.length() > 0)
			activity.imageLoader.loadImage(activity, DialogFactory.buildImageUrl(activity, url, size, size), view, activity.imageCache, size, size, null, 0);
	}
}
