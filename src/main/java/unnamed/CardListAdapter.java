/*
 * Chooses one of two row kinds per entry with isPlace: numeric coordinates give a place row,
 * anything else a card row. getViewTypeCount and getItemViewType report the same split, so the
 * list recycles rows only within a kind. Each row builder also checks the recycled view's tag
 * holder before reusing it. buildView looks up the entry's action once and passes it to the card
 * row's button. It also sets a row click that calls open. setOrigin stores the point that distance
 * measures from and refreshes every row.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.MapCardActivity;

import java.util.ArrayList;

/**
 * Card rows of ListItemData entries. An entry with coordinates gets a place row (photo, name,
 * time, address, phone, icon and the distance from the origin, when one is set); any other entry
 * gets a card row (picture, title, subtitle, price and a button running its default action).
 * A tap on a row runs the entry's default (else first) action.
 */
public class CardListAdapter extends BaseItemAdapter
{
	final BaseActivity activity;
	/**
	 * The same list the base class counts, kept typed here so rows read ListItemData without
	 * casts.
	 */
	private final ArrayList<ListItemData> entries;
	/** Where distances are measured from; null: no distances. */
	private double[] origin;

	public CardListAdapter(BaseActivity activity, ArrayList<ListItemData> entries)
	{
		super(activity, null, entries);
		this.activity = activity;
		this.entries = entries;
	}

	/** Sets where distances are measured from (degrees). */
	public void setOrigin(double latitude, double longitude)
	{
		// Refreshes so rows already on screen recompute their distance text.
		origin = new double[] { latitude, longitude };
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount()
	{
		// Kind 0 is a card row and kind 1 a place row. getItemViewType must stay within 0..1 to
		// match this count.
		return 2;
	}

	@Override
	public int getItemViewType(int position)
	{
		return isPlace(entries.get(position)) ? 1 : 0;
	}

	@Override
	public View buildView(int position, View view, ViewGroup parent)
	{
		final ListItemData entry = entries.get(position);
		final ActionItem action = defaultAction(entry);
		// Place rows get no action button; for them the action is reached only through the row
		// click.
		View row = isPlace(entry) ? placeRow(position, entry, view) : cardRow(entry, action, view);
		// A new listener is set on every bind, because a recycled row must open the entry it now
		// shows, not the one it was built for.
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				open(activity, entry);
			}
		});
		return row;
	}

	private View cardRow(ListItemData entry, final ActionItem action, View view)
	{
		CardViewHolder holder;
		// Also rebuilds when the recycled view was made as a place row, whose tag is a
		// ListRowHolder.
		if (view == null || !(view.getTag() instanceof CardViewHolder))
		{
			holder = new CardViewHolder(this, (byte)0);
			holder.thumbView = new ImageView(activity);
			holder.titleView = new TextView(activity);
			holder.descView = new TextView(activity);
			holder.priceView = new TextView(activity);
			LinearLayout row = newRow(holder.thumbView, holder.titleView, holder.descView, holder.priceView);
			holder.actionButton = new Button(activity);
			// Kept out of focus so the button does not take focus away from its row.
			holder.actionButton.setFocusable(false);
			row.addView(holder.actionButton);
			row.setTag(holder);
			view = row;
		}
		else
		{
			holder = (CardViewHolder)view.getTag();
		}
		holder.titleView.setText(entry.title);
		holder.descView.setText(entry.subtitle);
		holder.priceView.setText(entry.price);
		showImage(holder.thumbView, entry.imageUrl, 120);
		// Hidden when the entry has no action. Text and listener are only set when the button is
		// shown; a GONE button keeps the old ones but cannot be tapped.
		holder.actionButton.setVisibility(action == null ? View.GONE : View.VISIBLE);
		if (action != null)
		{
			holder.actionButton.setText(action.title);
			holder.actionButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)
				{
					ActionDispatcher.dispatch(activity, action, null);
				}
			});
		}
		return view;
	}

	private View placeRow(int position, ListItemData entry, View view)
	{
		ListRowHolder holder;
		// Rebuilds when the recycled view was made as a card row, whose tag is a CardViewHolder.
		if (view == null || !(view.getTag() instanceof ListRowHolder))
		{
			holder = new ListRowHolder(this, (byte)0);
			holder.photoView = new ImageView(activity);
			holder.nameView = new TextView(activity);
			holder.timeView = new TextView(activity);
			holder.addressView = new TextView(activity);
			holder.phoneView = new TextView(activity);
			LinearLayout row = newRow(holder.photoView, holder.nameView, holder.timeView, holder.addressView, holder.phoneView);
			LinearLayout side = new LinearLayout(activity);
			side.setOrientation(LinearLayout.VERTICAL);
			holder.iconView = new ImageView(activity);
			holder.distanceView = new TextView(activity);
			// The icon sits in a fixed 48-pixel square above the distance text, matching the 48
			// size that showImage asks of the image server.
			side.addView(holder.iconView, new LinearLayout.LayoutParams(48, 48));
			side.addView(holder.distanceView);
			row.addView(side);
			row.setTag(holder);
			view = row;
		}
		else
		{
			holder = (ListRowHolder)view.getTag();
		}
		MapItem place = entry.detail.location;
		// Set on every bind, so it always names the entry now shown.
		holder.position = position;
		// An empty place name falls back to the entry's title.
		holder.nameView.setText(place.name.length() > 0 ? place.name : entry.title);
		holder.timeView.setText(entry.time);
		holder.addressView.setText(place.address);
		holder.phoneView.setText(place.phone);
		showImage(holder.photoView, entry.imageUrl, 120);
		showImage(holder.iconView, entry.iconUrl, 48);
		holder.distanceView.setText(distance(place));
		return view;
	}

	/** A padded row of a 120-pixel picture and, taking the width left, the texts one under another. */
	private LinearLayout newRow(ImageView picture, TextView... texts)
	{
		LinearLayout row = new LinearLayout(activity);
		// The picture is a fixed 120-pixel square. The text column has width 0 and weight 1, so it
		// takes whatever the picture and later views (the button or the side column) leave.
		row.setPadding(8, 8, 8, 8);
		row.addView(picture, new LinearLayout.LayoutParams(120, 120));
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		for (TextView text : texts)
			column.addView(text);
		row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return row;
	}

	private void showImage(ImageView view, String url, int size)
	{
		// Cleared first so a recycled row never shows the previous entry's picture. A null or
		// empty url leaves the view blank.
		view.setImageDrawable(null);
		if (url != null && url.length() > 0)
			activity.imageLoader.loadImage(activity, DialogFactory.buildImageUrl(activity, url, size, size), view, activity.imageCache, size, size, null, 0);
	}

	/** "850m" or "2.3km" from the origin to place; "" without an origin. */
	private String distance(MapItem place)
	{
		// No origin set yet means no distance text at all.
		if (origin == null)
			return "";
		float[] result = new float[1];
		// Location.distanceBetween writes metres into result[0]. The parsing cannot fail here,
		// because placeRow only runs for entries where isPlace has already parsed both
		// coordinates.
		Location.distanceBetween(origin[0], origin[1], Double.parseDouble(place.latitude), Double.parseDouble(place.longitude), result);
		// Under 1000 m the value is rounded to whole metres, so 849.6 gives "850m".
		if (result[0] < 1000)
			return Math.round(result[0]) + "m";
		// From 1000 m it is rounded to tenths of a km. For 2345 m: round(23.45) = 23, then 23 /
		// 10.0 = 2.3, giving "2.3km". Exactly 1000 gives "1.0km".
		return Math.round(result[0] / 100) / 10.0 + "km";
	}

	/** True when entry has numeric coordinates. */
	public static boolean isPlace(ListItemData entry)
	{
		// Both coordinates must parse. Any exception, such as a null detail, location or
		// coordinate, or non-numeric text, makes the entry a card row.
		try
		{
			Double.parseDouble(entry.detail.location.latitude);
			Double.parseDouble(entry.detail.location.longitude);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Runs the default (else first) action of entry; actionId 16 opens the business card of its place. */
	public static void open(Activity activity, ListItemData entry)
	{
		// A null entry, or one with no actions, does nothing.
		ActionItem action = entry == null ? null : defaultAction(entry);
		if (action == null)
			return;
		// The card screen receives the place itself as the "mapitem" extra, with "isExtends" set
		// to true.
		if (action.actionId == 16)
		{
			Intent intent = new Intent(activity, MapCardActivity.class);
			intent.putExtra("isExtends", true);
			intent.putExtra("mapitem", entry.detail.location);
			activity.startActivity(intent);
			return;
		}
		ActionDispatcher.dispatch(activity, action, null);
	}

	/** The entry's default action, else its first, else null. */
	public static ActionItem defaultAction(ListItemData entry)
	{
		// A null list and an empty list both give null, which buildView and open treat as no
		// action.
		if (entry.actions == null || entry.actions.size() == 0)
			return null;
		for (ActionItem action : entry.actions)
			if (action.isDefault)
				return action;
		// Without any entry marked default, the first action wins. When several are marked, the
		// earliest marked one is returned.
		return entry.actions.get(0);
	}
}
