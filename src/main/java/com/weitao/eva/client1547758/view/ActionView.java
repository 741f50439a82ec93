/*
 * Hosts an action form loaded from the server. init shows a progress dialog and runs the
 * ActionHost runnable on a thread, and bindData then rebuilds every row from the ActionData. The
 * view registers itself as the activity's result handler, so image and file picks return here. It
 * keeps the row holders, text box, image uri and file path that launchItem reads when an action is
 * sent. Static accessors let helper listeners reach this state and close the progress dialog.
 */
package com.weitao.eva.client1547758.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ActionData;
import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionHost;
import unnamed.ActionInputView;
import unnamed.ActionItem;
import unnamed.ActionItemView;
import unnamed.ActionViewEditorListener;
import unnamed.ActivityResultHandler;
import unnamed.ApiConstants;
import unnamed.AttachFileClickListener;
import unnamed.CharCounterWatcher;
import unnamed.CheckableItemView;
import unnamed.ChoiceClickListener;
import unnamed.ClearImageClickListener;
import unnamed.DialogFactory;
import unnamed.ImageOpenClickListener;
import unnamed.ItemHolder;
import unnamed.ItemInfo;
import unnamed.ItemSelectClickListener;

/**
 * An action form loaded from the server: checkable rows (with pictures that open in the image
 * viewer), an optional text box with a 140 character counter, optional image and file
 * attachments, and a "more" menu of the form's actions. "Send" runs the first action with the
 * form's values added to its query; on a form opened with an action group ("ApiFormShowList"
 * extra, e.g. after sharing) it runs the group's first item instead.
 */
public class ActionView extends LinearLayout implements ActivityResultHandler {
	/** Request code of the image picker; the file list uses 3. */
	private static final int PICK_IMAGE = 2;
	/**
	 * Request code for file picks; a result is used only when the form has a file label.
	 */
	private static final int PICK_FILE = 3;

	private BaseActivity activity;
	private ActionItem item;
	/** Action group handed over in the "ApiFormShowList" extra (after sharing), or null. */
	private ActionGroup group;
	private ProgressDialog progressDialog;
	private final ActionHost host = new ActionHost(this);
	/**
	 * The last data bound, failed ones included; the "more" menu builds its entries from it.
	 */
	private ActionData currentData;
	private Uri imageUri;
	private String filePath;
	private final LinearLayout rowsLayout;
	/**
	 * One holder per checkable row, in row order; launchItem reads their checked state.
	 */
	private final ArrayList<ItemHolder> holders = new ArrayList<ItemHolder>();
	private ActionInputView inputView;
	private ImageView attachPreview;
	private ImageView clearButton;
	private TextView fileLabel;

	public ActionView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		ScrollView scroll = new ScrollView(context);
		rowsLayout = new LinearLayout(context);
		rowsLayout.setOrientation(VERTICAL);
		scroll.addView(rowsLayout);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Loads the form item names (actionId, sourceId, params). */
	public void init(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.item = item;
		group = (ActionGroup) activity.getIntent().getSerializableExtra("ApiFormShowList");
		// Registering here routes picker results from this activity to onActivityResult below.
		activity.setActivityResultHandler(this);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		progressDialog.show();
		// The load runs off the UI thread, and setLoadFinished(true) dismisses the dialog.
		new Thread(host).start();
	}

	/** Builds the form from data; a failed status is shown as an error instead. */
	public void bindData(final ActionData data) {
		currentData = data;
		// Clearing views and holders first lets bindData run again on reload without duplicate
		// rows or stale Checked ids.
		rowsLayout.removeAllViews();
		holders.clear();
		// On failure, the form stays empty after the error is shown.
		if (!data.status.success) {
			ActionDispatcher.showError(activity, data.status.message, data.status);
			return;
		}
		if (data.title.length() > 0)
			activity.setHeaderTitle(data.title, null);
		Context context = getContext();

		// The first row is always the "more" button, which opens the action chooser.
		ActionItemView bar = new ActionItemView(this, context);
		bar.button.setText(R.string.label_more);
		bar.button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showChoiceDialog();
			}
		});
		rowsLayout.addView(bar);

		for (int i = 0; i < data.rows.size(); i++) {
			ItemInfo info = data.rows.get(i);
			CheckableItemView row = new CheckableItemView(this, context);
			row.checkBox.setText(info.title);
			row.checkBox.setChecked(info.checked);
			// A row with a picture gets an 80×80 thumbnail, requested at that size, that opens the
			// picture on tap.
			if (info.imageUrl.length() > 0) {
				ImageView picture = new ImageView(context);
				activity.imageLoader.loadImage(activity, DialogFactory.buildImageUrl(activity, info.imageUrl, 80, 80),
						picture, activity.imageCache, 80, 80, null, 0);
				picture.setOnClickListener(new ImageOpenClickListener(this, info));
				row.addView(picture, new LayoutParams(80, 80));
			}
			rowsLayout.addView(row);
			holders.add(new ItemHolder(info, row, i));
		}

		if (data.input) {
			inputView = new ActionInputView(this, context);
			inputView.editText.setHint(data.inputHint);
			inputView.editText.addTextChangedListener(new CharCounterWatcher(this, inputView));
			inputView.editText.setOnEditorActionListener(new ActionViewEditorListener(this));
			// The counter starts at 0 followed by the maximum-length label.
			inputView.counter.setText("0" + getResources().getString(R.string.label_counter_max));
			inputView.button.setText(R.string.label_send);
			// A non-empty action group takes over Send; otherwise Send runs the form's first
			// action, and it does nothing when the form has no actions.
			if (group != null && group.items.size() > 0)
				inputView.button.setOnClickListener(new ItemSelectClickListener(this, group));
			else
				inputView.button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (data.items.size() > 0)
							launchItem(ActionView.this, activity, data.items.get(0), data.extra);
					}
				});
			rowsLayout.addView(inputView);
		}

		if (data.attachImage) {
			attachPreview = new ImageView(context);
			attachPreview.setImageResource(android.R.drawable.ic_menu_gallery);
			// Tapping the placeholder opens the system content picker for images, and the result
			// returns with PICK_IMAGE.
			attachPreview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					activity.startActivityForResult(intent, PICK_IMAGE);
				}
			});
			rowsLayout.addView(attachPreview);
			clearButton = new ImageView(context);
			clearButton.setOnClickListener(new ClearImageClickListener(this));
			// The preview of the chosen image stays hidden until setImageUri receives a uri.
			clearButton.setVisibility(View.GONE);
			rowsLayout.addView(clearButton, new LayoutParams(160, 160));
		}

		if (data.attachFile) {
			Button attach = new Button(context);
			attach.setText(R.string.label_attach_file);
			attach.setOnClickListener(new AttachFileClickListener(this));
			rowsLayout.addView(attach);
			fileLabel = new TextView(context);
			rowsLayout.addView(fileLabel);
		}
	}

	/** Offers the form's actions, then "reload" when more can be loaded, then "close". */
	private void showChoiceDialog() {
		int count = currentData.items.size();
		// Adds one slot for close, plus one for reload when the data is incomplete: with 3 actions
		// and complete false there are 5 entries, with reload at index 3 and close at index 4.
		CharSequence[] entries = new CharSequence[count + (currentData.complete ? 1 : 2)];
		for (int i = 0; i < count; i++)
			entries[i] = currentData.items.get(i).title;
		if (!currentData.complete)
			entries[count] = activity.getString(R.string.label_reload);
		entries[entries.length - 1] = activity.getString(R.string.label_close);
		new AlertDialog.Builder(activity).setItems(entries, new ChoiceClickListener(this, currentData, entries)).show();
	}

	/** Picked image (code 2) and picked file (code 3, extra "FilePath"). */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and results without data are ignored, so earlier choices stay in place.
		if (resultCode != Activity.RESULT_OK || data == null)
			return;
		if (requestCode == PICK_IMAGE)
			setImageUri(this, data.getData());
		else if (requestCode == PICK_FILE && fileLabel != null) {
			filePath = data.getStringExtra("FilePath");
			fileLabel.setText(filePath);
		}
	}

	/**
	 * Runs a copy of item whose query also carries extra and the form's values: Text (text box),
	 * Checked (source ids of checked rows, comma separated), Image and File.
	 */
	public static void launchItem(ActionView view, Activity activity, ActionItem item, String extra) {
		ActionItem launched;
		try {
			// Rebuilds the item from its own JSON so that setting params leaves the form's item
			// untouched; if that fails, the original item's params are overwritten.
			launched = new ActionItem(new JSONObject(item.getData()));
		} catch (Exception e) {
			launched = item;
		}
		// The query is built in this order: item params, extra, Text, Checked, Image, then File.
		StringBuilder params = new StringBuilder(item.params == null ? "" : item.params);
		params.append(extra == null ? "" : extra);
		if (view.inputView != null)
			params.append("&Text=").append(ApiConstants.encode(view.inputView.editText.getText().toString()));
		StringBuilder checked = new StringBuilder();
		for (ItemHolder holder : view.holders) {
			if (((CheckableItemView) holder.view).checkBox.isChecked())
				checked.append(checked.length() > 0 ? "," : "").append(holder.info.sourceId);
		}
		// Checked is sent whenever the form has rows, even if none are ticked; rows with source
		// ids 4 and 9, both checked, give &Checked=4,9.
		if (view.holders.size() > 0)
			params.append("&Checked=").append(checked);
		if (view.imageUri != null)
			params.append("&Image=").append(ApiConstants.encode(view.imageUri.toString()));
		if (view.filePath != null)
			params.append("&File=").append(ApiConstants.encode(view.filePath));
		launched.params = params.toString();
		ActionDispatcher.dispatch(activity, launched, null);
	}

	/** Attaches an image (null removes it): the preview shows it and the attach button hides. */
	public static void setImageUri(ActionView view, Uri uri) {
		view.imageUri = uri;
		// A null uri only clears the stored value, and the preview and attach button keep their
		// current visibility.
		if (uri != null && view.clearButton != null) {
			view.clearButton.setImageURI(uri);
			view.clearButton.setVisibility(View.VISIBLE);
			view.attachPreview.setVisibility(View.GONE);
		}
	}

	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(ActionView view) {
		return view.item;
	}

	public static View getAttachPreview(ActionView view) {
		return view.attachPreview;
	}

	public static View getClearButton(ActionView view) {
		return view.clearButton;
	}

	public static ActionData getCurrentData(ActionView view) {
		return view.currentData;
	}

	public static ProgressDialog getProgressDialog(ActionView view) {
		return view.progressDialog;
	}

	public static Runnable getReloadTask(ActionView view) {
		return view.host;
	}

	/** A finished load closes the progress dialog. */
	public static void setLoadFinished(ActionView view, boolean finished) {
		// Passing false leaves the dialog open.
		if (finished)
			view.progressDialog.dismiss();
	}
}
