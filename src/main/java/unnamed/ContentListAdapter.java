/*
 * Adapter that turns a list of ContentItem rows into views for a CListFullView, inflating one row
 * layout and filling it per row. Header rows show only text, and clicking one starts a reload
 * through EmptyRowClickListener. Other rows get an image, text and an action button, and their
 * clicks go to RowSelectClickListener, RowLaunchClickListener or SingleActionClickListener. The
 * rows list and activity are held by reference, so the listeners and this adapter work on the same
 * objects.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.CListFullView;

import java.util.ArrayList;

public final class ContentListAdapter extends BaseItemAdapter {
	public ContentListAdapter(
			CListFullView listView, BaseActivity activity,
			AdapterConfig config, ArrayList rows) {
		super(activity, config, rows);

		this.listView = listView;
		// Held by reference, so getCount and getItem read this list live rather than a snapshot.
		this.rows = rows;

		this.layoutId = R.layout.content_list_row;
		this.activity = activity;

		// The inflater is fetched once here and reused for every row that has no recycled view.
		inflater = (LayoutInflater) activity
			.getSystemService(BaseActivity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return rows.size();
	}

	@Override
	public final Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an item's id shifts when earlier rows are removed.
		return position;
	}

	@Override
	public final View buildView(int position, final View view, ViewGroup parent) {
		int layout = layoutId;

		View v = view;
		// A recycled view keeps whatever the previous row set, such as visibility and listeners.
		if (v == null) {
			v = inflater.inflate(layout, parent, false);
		}

		final ContentItem row = (ContentItem) rows.get(position);

		if (row != null) {
			// Stripes alternate by position, e.g. row 3 gives 3 % 2 == 1 and gets the odd colour;
			// the touch listener restores the same colour after a press.
			if (position % 2 == 1) {
				v.setBackgroundColor(v.getResources().getColor(R.color.list_row_odd));
			} else {
				v.setBackgroundColor(v.getResources().getColor(R.color.list_row_even));
			}

			// A new listener is set on every bind so it carries this position, not the one a
			// recycled view was first built for.
			v.setOnTouchListener(new RowTouchHighlightListener(this, position));

			if (row instanceof HeaderRow) {
				// While the list view reports busy, a header row's view is left exactly as it was,
				// including whatever a recycled view showed.
				if (!CListFullView.isBusy(listView)) {
					TextView text = (TextView) v.findViewById(R.id.list_item_text);
					text.setVisibility(View.VISIBLE);
					text.setText(Html.fromHtml(row.text));

					v.findViewById(R.id.list_item_more).setVisibility(View.GONE);
					v.findViewById(R.id.list_item_actions).setVisibility(View.GONE);
					v.setOnClickListener(new EmptyRowClickListener(this));
				}
			} else {
				v.setClickable(true);

				v.setOnClickListener(new RowSelectClickListener(this, row));

				// Hidden here because a recycled view may still show the spinner that
				// EmptyRowClickListener turned on for a header.
				v.findViewById(R.id.list_item_spinner).setVisibility(View.GONE);

				// An empty URL skips the image load and leaves no image; a null URL would throw here.
				ImageView img = (ImageView) v.findViewById(R.id.list_item_image);
				// Cleared first so a recycled view never keeps the previous row's image while the
				// new one loads or when there is none.
				img.setImageDrawable(null);
				if (!row.imageUrl.equals("")) {
					activity.imageLoader.loadImage(activity, row.imageUrl, img, activity.imageCache, 0, 0, null, 0);
				}

				TextView text = (TextView) v.findViewById(R.id.list_item_text);
				text.setVisibility(View.VISIBLE);
				text.setText(Html.fromHtml(row.text));

				v.findViewById(R.id.list_item_more).setVisibility(View.GONE);

				Button button = (Button) v.findViewById(R.id.list_item_button);
				// More than one action shows >> and passes all actions to launchActions; exactly
				// one shows that action's title and runs it; none hides the button.
				if (row.actions.size() > 1) {
					button.setVisibility(View.VISIBLE);
					button.setText(">>");
					button.setOnClickListener(new RowLaunchClickListener(this, row));
				} else if (row.actions.size() == 1) {
					button.setVisibility(View.VISIBLE);
					button.setText(((ActionItem) row.actions.get(0)).title);
					button.setOnClickListener(new SingleActionClickListener(this, row));
				} else {
					button.setVisibility(View.GONE);
				}
			}
		}

		return v;
	}

	/**
	 * Read by the row listeners to reach the owning list view's rows, request and loader.
	 */
	final CListFullView listView;
	private int layoutId;

	/**
	 * Read by the listeners to dispatch actions and by the image loading in buildView.
	 */
	BaseActivity activity;

	private LayoutInflater inflater;

	ArrayList rows;
}
