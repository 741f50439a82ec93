/*
 * Shows the picked photos as a vertical stack of full-width images under a confirm button, and on
 * a tap hands the same list back to the calling activity as the "SelectedPics" extra with result
 * 50000, then finishes that activity. setData must run first, because it supplies both the
 * activity to answer and the list to return; until then a tap does nothing.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

import unnamed.PhotoEntry;

/**
 * Full-width preview of the picked photos, with a button that returns them to the caller like
 * the album's confirm button does (result 50000 with "SelectedPics").
 */
public class WeShopAlbumCoverView extends LinearLayout {

	private BaseActivity activity;
	/**
	 * Starts empty so a tap before setData never sends a null list; setData replaces it.
	 */
	private ArrayList<PhotoEntry> picList = new ArrayList<PhotoEntry>();
	private final LinearLayout pictures;

	public WeShopAlbumCoverView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		Button done = new Button(context);
		done.setText(R.string.album_confirm);
		done.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (activity == null) {
					return;
				}
				Intent intent = new Intent();
				// Every entry goes back, of every type, not only the type 1 photos that setData
				// shows.
				intent.putParcelableArrayListExtra("SelectedPics", picList);
				activity.setResult(50000, intent);
				activity.finish();
			}
		});
		addView(done, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ScrollView scroll = new ScrollView(context);
		pictures = new LinearLayout(context);
		pictures.setOrientation(VERTICAL);
		scroll.addView(pictures);
		// Height 0 with weight 1 lets the scroll area fill whatever height the button leaves.
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Shows the photos (type 1 entries) of list. */
	public void setData(BaseActivity activity, ArrayList<PhotoEntry> list) {
		this.activity = activity;
		// Kept by reference, not copied, so the list returned on a tap is the very object passed
		// in.
		this.picList = list;
		// Clears the images of an earlier call so repeated calls do not stack duplicates.
		pictures.removeAllViews();
		for (PhotoEntry entry : list) {
			if (entry.type != 1) {
				continue;
			}
			ImageView image = new ImageView(getContext());
			// Adjusted bounds with a wrap-content height let each full-width image take the height
			// its aspect ratio needs.
			image.setAdjustViewBounds(true);
			image.setPadding(0, 0, 0, 8);
			pictures.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			activity.imageLoader.loadImage(activity, entry.id, image, activity.imageCache,
					activity.screenWidth, 0, null, 5);
		}
	}
}
