/*
 * A photo picker that keeps the picks in picList and the device gallery in picData; picList always
 * ends with a type 3 add cell, so its size minus one is the pick count. The constructor builds the
 * bar and a 4-column grid and shows an empty selection, and init then loads the caller's picks,
 * registers the camera result listener and queries MediaStore. refresh recomputes the count, label
 * and button state from picList, so it must run after every change to that list. The helper
 * classes in the unnamed package reach the view's state only through the static accessors.
 */
package com.weitao.eva.client1547758.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.AlbumActivityResultListener;
import unnamed.AlbumCancelClickListener;
import unnamed.AlbumConfirmClickListener;
import unnamed.AlbumCoverClickListener;
import unnamed.AlbumGridAdapter;
import unnamed.PhotoEntry;

/**
 * The photo picker (action 200007): a grid of the device's photos with a camera tile first, up to
 * 9 picks. The picks travel in and out as the "SelectedPics" list, whose last entry is the
 * "add photo" cell (type 3) of the caller; the screen closes with result code 50000.
 */
public class WeShopAlbumView extends LinearLayout {

	/** Most photos that can be picked. */
	public static final int MAX_PICS = 9;

	private BaseActivity activity;
	private final Handler handler = new Handler();
	private final Dialog loadingDialog;
	private ArrayList<PhotoEntry> picList = new ArrayList<PhotoEntry>();
	private final PicData picData = new PicData();
	private final String tempPath;
	/**
	 * Cached pick count written by refresh through updatePicCount; it is not counted anew on read.
	 */
	private int pickState;
	private final TextView countText;
	private final Button previewButton;
	private final Button confirmButton;
	private final AlbumGridAdapter gridAdapter;

	public WeShopAlbumView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		if (context instanceof BaseActivity) {
			activity = (BaseActivity) context;
		}
		// Falls back to internal cache when external storage has no cache dir, so tempPath is
		// always set.
		File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		tempPath = new File(dir, "camera.jpg").getAbsolutePath();

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button cancelButton = new Button(context);
		cancelButton.setText(R.string.album_cancel);
		cancelButton.setOnClickListener(new AlbumCancelClickListener(this));
		bar.addView(cancelButton);
		countText = new TextView(context);
		countText.setGravity(Gravity.CENTER);
		bar.addView(countText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		previewButton = new Button(context);
		previewButton.setText(R.string.album_preview);
		previewButton.setOnClickListener(new AlbumCoverClickListener(this));
		bar.addView(previewButton);
		confirmButton = new Button(context);
		confirmButton.setText(R.string.album_confirm);
		confirmButton.setOnClickListener(new AlbumConfirmClickListener(this));
		bar.addView(confirmButton);
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		GridView grid = new GridView(context);
		grid.setNumColumns(4);
		gridAdapter = new AlbumGridAdapter(this);
		grid.setAdapter(gridAdapter);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(false);
		loadingDialog = dialog;
		// Seeds the trailing add cell; without it refresh would show -1 picks.
		picList.add(addCell());
		refresh();
	}

	/** Takes the caller's picks and receives the camera result (request 50001). */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		ArrayList<PhotoEntry> selected = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
		if (selected != null && selected.size() > 0) {
			// An empty or missing extra keeps the seeded list, so the add cell is never lost; a
			// non-empty extra must carry its own trailing add cell, since refresh subtracts one
			// for it.
			picList = selected;
		}
		activity.setActivityResultHandler(new AlbumActivityResultListener(this));
		// Runs the MediaStore query on the calling thread and marks the caller's picks as checked.
		notifyPicChanged(this, picData, picList);
		refresh();
	}

	private static PhotoEntry addCell() {
		PhotoEntry cell = new PhotoEntry();
		cell.type = 3;
		return cell;
	}

	private void refresh() {
		// Example: three photos plus the add cell give size 4, so the count is 3 and the label
		// reads "3/9".
		updatePicCount(this, picList.size() - 1);
		countText.setText(picList.size() - 1 + "/" + MAX_PICS);
		// Both buttons stay disabled until at least one photo is picked.
		updateButtonState(this, checkPickState(this, getPickState(this)));
		gridAdapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopAlbumView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopAlbumView view) {
		return view.handler;
	}

	public static Dialog getLoadingDialog(WeShopAlbumView view) {
		return view.loadingDialog;
	}

	public static ArrayList<PhotoEntry> getPicList(WeShopAlbumView view) {
		return view.picList;
	}

	public static PicData getPicData(WeShopAlbumView view) {
		return view.picData;
	}

	/** Where the camera writes its photo. */
	public static String getTempPath(WeShopAlbumView view) {
		return view.tempPath;
	}

	public static TextView getCountText(WeShopAlbumView view) {
		return view.countText;
	}

	public static AlbumGridAdapter getGridAdapter(WeShopAlbumView view) {
		return view.gridAdapter;
	}

	/** The number of photos picked. */
	public static int getPickState(WeShopAlbumView view) {
		return view.pickState;
	}

	public static void updatePicCount(WeShopAlbumView view, int count) {
		view.pickState = count;
	}

	/** True when count photos may be confirmed, that is at least one. */
	public static boolean checkPickState(WeShopAlbumView view, int count) {
		return count > 0;
	}

	/** Enables or disables the preview and confirm buttons. */
	public static void updateButtonState(WeShopAlbumView view, boolean enabled) {
		view.previewButton.setEnabled(enabled);
		view.confirmButton.setEnabled(enabled);
	}

	/**
	 * Reloads the device photo ids into data (camera tile first) and marks those in picList as
	 * checked.
	 */
	public static void notifyPicChanged(WeShopAlbumView view, PicData data, ArrayList<PhotoEntry> picList) {
		// Both lists are rebuilt in step so index i of imageIds and checkedStates always describes
		// the same grid cell.
		data.imageIds.clear();
		data.checkedStates.clear();
		// Index 0 is the camera tile, never checked, matching what the PicData constructor seeds.
		data.imageIds.add(0);
		data.checkedStates.add(Boolean.FALSE);
		Cursor cursor = null;
		try {
			cursor = view.getContext().getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] {MediaStore.Images.Media._ID}, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				int id = cursor.getInt(0);
				data.imageIds.add(id);
				// MediaStore ids are ints but entry ids are strings, so the id is turned into text
				// before comparing.
				data.checkedStates.add(isPicked(picList, id + ""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		view.gridAdapter.notifyDataSetChanged();
	}

	private static boolean isPicked(ArrayList<PhotoEntry> picList, String id) {
		for (PhotoEntry entry : picList) {
			// Only type 1 entries count, so the add cell never marks a photo as checked.
			if (entry.type == 1 && id.equals(entry.id)) {
				return true;
			}
		}
		return false;
	}

	/** Reads at most maxBytes from in and closes it. */
	public static byte[] readStreamToBytes(WeShopAlbumView view, InputStream in, int maxBytes) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[8192];
			int n;
			// Each read asks for at most the bytes still allowed, so the result never exceeds
			// maxBytes; with maxBytes 10000 the reads ask for 8192 and then 1808. The loop ends at
			// end of stream, on a read of zero, or at the cap, and a maxBytes of 0 or less returns
			// an empty array.
			while (out.size() < maxBytes && (n = in.read(buffer, 0, Math.min(buffer.length, maxBytes - out.size()))) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			// The stream is closed even when a read throws, and that exception still reaches the
			// caller.
			in.close();
		}
		return out.toByteArray();
	}

	/** The grid's data: photo ids (0 for the camera tile) and whether each is picked. */
	public static class PicData {
		public final ArrayList<Integer> imageIds = new ArrayList<Integer>();
		public final ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();

		public PicData() {
			// Seeds the camera tile so the grid has one cell before notifyPicChanged first runs.
			imageIds.add(0);
			checkedStates.add(Boolean.FALSE);
		}
	}
}
