/*
 * Builds a review form in code: a rating bar, a text field, a four-column photo grid and a submit
 * button, with the grid's list kept ending in a type-3 cell by the constructor and
 * onActivityResult. init stores the action under review and registers the view as the activity's
 * result handler. onActivityResult then rebuilds the photo list from the album's answer, keeping
 * entries already known and starting one PhotoUploadTask per new entry, given its index in that
 * list. Listeners and tasks hold only this view and reach its state through the static accessors.
 */
package com.weitao.eva.client1547758.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.DismissDialogClickListener;
import unnamed.EvaluationImageAdapter;
import unnamed.EvaluationSubmitClickListener;
import unnamed.PhotoEntry;
import unnamed.PhotoUploadTask;
import unnamed.UploadResult;

/**
 * Review of an order with photos: a star rating, a text and up to 9 photos picked in the album
 * screen (action 200007, answering request 60234 with result 50000). Each new photo is uploaded
 * at once; the review is sent with the uploaded photos' ids.
 */
public class WeShopEvaluationView extends LinearLayout implements ActivityResultHandler {

	/**
	 * Taken from the context when that is a BaseActivity, otherwise null until init; the adapter
	 * is only created once an activity is known.
	 */
	private BaseActivity activity;
	/**
	 * Starts as an empty item, so the action and the cover list never hold null when init gets a
	 * null item.
	 */
	private ActionItem actionItem = new ActionItem();
	private final Handler handler = new Handler();
	/**
	 * The adapter gets this same list, so it is only changed in place (cleared and refilled),
	 * never replaced.
	 */
	private final ArrayList<PhotoEntry> photos = new ArrayList<PhotoEntry>();
	private final ArrayList<UploadResult> uploadResults = new ArrayList<UploadResult>();
	/**
	 * Holds exactly one element, the current action, after each init.
	 */
	private final ArrayList<ActionItem> coverInfos = new ArrayList<ActionItem>();
	private EvaluationImageAdapter adapter;
	private final GridView grid;
	private final RatingBar ratingBar;
	private final EditText contentEdit;
	private final Dialog loadingDialog;

	public WeShopEvaluationView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		if (context instanceof BaseActivity) {
			activity = (BaseActivity) context;
		}
		ratingBar = new RatingBar(context);
		ratingBar.setNumStars(5);
		ratingBar.setStepSize(1);
		ratingBar.setRating(5);
		addView(ratingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		contentEdit = new EditText(context);
		contentEdit.setHint(R.string.evaluation_hint);
		contentEdit.setMinLines(3);
		addView(contentEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		grid = new GridView(context);
		grid.setNumColumns(4);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		Button submit = new Button(context);
		submit.setText(R.string.evaluation_submit);
		submit.setOnClickListener(new EvaluationSubmitClickListener(this));
		addView(submit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		dialog.setCancelable(false);
		loadingDialog = dialog;
		PhotoEntry addCell = new PhotoEntry();
		addCell.type = 3;
		photos.add(addCell);
		if (activity != null) {
			adapter = new EvaluationImageAdapter(this, photos);
			grid.setAdapter(adapter);
		}
	}

	/** Keeps the action of the order under review and receives the album's answer. */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		if (item != null) {
			actionItem = item;
		}
		coverInfos.clear();
		coverInfos.add(actionItem);
		if (adapter == null) {
			adapter = new EvaluationImageAdapter(this, photos);
			grid.setAdapter(adapter);
		}
		// Registered after the adapter exists, because onActivityResult calls notifyDataSetChanged
		// on it.
		activity.setActivityResultHandler(this);
	}

	/** Takes the photos the album screen returns and uploads the new ones. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != BaseActivity.REQUEST_CODE || resultCode != 50000 || data == null) {
			return;
		}
		ArrayList<PhotoEntry> picked = data.getParcelableArrayListExtra("SelectedPics");
		if (picked == null) {
			return;
		}
		// Builds the new list in the album's order. An entry already shown as type 1 with the same
		// id is reused with all its fields. A new one gets deletable 1, progress 0 and, if it has
		// no path, its id as path, which resolvePath later looks up in MediaStore. For photos [A,
		// add] and an answer [A, B, add] this gives [A, B] with fresh [1], then the add cell at
		// the end.
		ArrayList<PhotoEntry> merged = new ArrayList<PhotoEntry>();
		ArrayList<Integer> fresh = new ArrayList<Integer>();
		PhotoEntry addCell = null;
		for (PhotoEntry entry : picked) {
			if (entry.type == 3) {
				addCell = entry;
				continue;
			}
			PhotoEntry known = findPhoto(entry.id);
			if (known != null) {
				merged.add(known);
			} else {
				if (entry.path == null) {
					entry.path = entry.id;
				}
				entry.deletable = 1;
				entry.progress = 0;
				// The index is taken before adding, and the add cell only goes after all photos,
				// so each index stays valid once merged is copied into photos.
				fresh.add(merged.size());
				merged.add(entry);
			}
		}
		// An answer without an add cell still leaves the list ending in one.
		if (addCell == null) {
			addCell = new PhotoEntry();
			addCell.type = 3;
		}
		merged.add(addCell);
		photos.clear();
		photos.addAll(merged);
		adapter.notifyDataSetChanged();
		for (int index : fresh) {
			// The thread pool runs the uploads side by side instead of one after another on the
			// default serial executor.
			new PhotoUploadTask(this, index).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Linear scan; only type 1 entries match, so the add cell and entries without an id are never
	 * returned.
	 */
	private PhotoEntry findPhoto(String id) {
		for (PhotoEntry entry : photos) {
			if (entry.type == 1 && entry.id != null && entry.id.equals(id)) {
				return entry;
			}
		}
		return null;
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopEvaluationView view) {
		return view.actionItem;
	}

	public static Handler getHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static EvaluationImageAdapter getAdapter(WeShopEvaluationView view) {
		return view.adapter;
	}

	public static Dialog getLoadingDialog(WeShopEvaluationView view) {
		return view.loadingDialog;
	}

	/** What the cover picker is told about: the action of the order under review. */
	public static ArrayList<ActionItem> getCoverInfos(WeShopEvaluationView view) {
		return view.coverInfos;
	}

	/** The photos, ending with the "add photo" cell. */
	public static ArrayList<PhotoEntry> getSelectedPics(WeShopEvaluationView view) {
		return view.photos;
	}

	/** Replies of the finished uploads; a failed upload adds null. */
	public static ArrayList<UploadResult> getUploadResults(WeShopEvaluationView view) {
		return view.uploadResults;
	}

	public static String getContentText(WeShopEvaluationView view) {
		return view.contentEdit.getText().toString();
	}

	/** The star rating, 1 to 5. */
	public static int getScore(WeShopEvaluationView view) {
		// Rounds the bar's rating and raises anything below 1 to 1: 0 gives 1 and 3.5 gives 4; the
		// bar's five stars keep it at most 5.
		return Math.max(1, Math.round(view.ratingBar.getRating()));
	}

	/**
	 * The file of a photo: a path is returned as it is, a MediaStore id is looked up. Unknown ids
	 * give null.
	 */
	public static String resolvePath(WeShopEvaluationView view, String path) {
		// null, or a path starting with "/", is returned unchanged; anything else is used as a
		// MediaStore image _ID, and the DATA column of the first match is returned.
		if (path == null || path.startsWith("/")) {
			return path;
		}
		Cursor cursor = null;
		try {
			cursor = view.getContext().getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] {MediaStore.Images.Media.DATA},
					MediaStore.Images.Media._ID + "=?", new String[] {path}, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} finally {
			// Closed on every way out, including the early return of the found value.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/** Shows message in an alert with one button that closes it. */
	public static void showError(WeShopEvaluationView view, BaseActivity activity, String message) {
		// The loading dialog is closed first, even when no alert follows, so a failure never
		// leaves it spinning.
		if (view.loadingDialog.isShowing()) {
			view.loadingDialog.dismiss();
		}
		if (activity == null || activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(R.string.alert_dialog_title)
				.setMessage(message == null ? "" : message)
				.setPositiveButton(R.string.alert_dialog_ok, new DismissDialogClickListener(view))
				.show();
	}
}
