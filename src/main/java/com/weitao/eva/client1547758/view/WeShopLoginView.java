/*
 * Builds a phone-login form in code: a phone field, a code field beside a request button, a login
 * button and two order links, each given a listener that holds this view. The listeners do the
 * work and reach the fields, the keyboard manager, the handler and the activity through the static
 * accessors, so init must run before they need the activity.
 */
package com.weitao.eva.client1547758.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionItem;
import unnamed.LoginDialogClickListener;
import unnamed.LoginSubmitClickListener;
import unnamed.PhoneCodeClickListener;
import unnamed.PrimaryOrderClickListener;
import unnamed.SecondaryOrderClickListener;

/**
 * Phone-number login: the user asks for an SMS code, types it in and logs in. Two links below
 * open the configured order pages.
 */
public class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Bound to the main looper, so work a listener posts from any thread runs on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final InputMethodManager inputMethodManager;
	private final EditText phoneInput;
	private final EditText codeInput;
	private final Button countdownButton;

	public WeShopLoginView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Looked up once from the context and handed out by getInputMethodManager.
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		phoneInput = new EditText(context);
		phoneInput.setHint(R.string.weshop_phone_hint);
		// Brings up the phone keypad.
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		addView(phoneInput);

		LinearLayout codeRow = new LinearLayout(context);
		codeInput = new EditText(context);
		codeInput.setHint(R.string.weshop_code_hint);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Zero width with weight 1 gives the code field whatever width the button leaves in the
		// row.
		codeRow.addView(codeInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		countdownButton = new Button(context);
		countdownButton.setText(R.string.weshop_get_code);
		countdownButton.setOnClickListener(new PhoneCodeClickListener(this));
		codeRow.addView(countdownButton);
		addView(codeRow);

		Button loginButton = new Button(context);
		loginButton.setText(R.string.weshop_login);
		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
		addView(loginButton);

		TextView primaryOrders = new TextView(context);
		primaryOrders.setText(R.string.weshop_primary_orders);
		primaryOrders.setOnClickListener(new PrimaryOrderClickListener(this));
		addView(primaryOrders);
		TextView secondaryOrders = new TextView(context);
		secondaryOrders.setText(R.string.weshop_secondary_orders);
		secondaryOrders.setOnClickListener(new SecondaryOrderClickListener(this));
		addView(secondaryOrders);
	}

	/** Keeps the activity; the item carries nothing this page needs. */
	public void init(BaseActivity activity, ActionItem item) {
		// The constructor does not take the activity from the context, so getActivity returns null
		// until this runs.
		this.activity = activity;
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopLoginView view) {
		return view.handler;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		return view.inputMethodManager;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static Button getCountdownButton(WeShopLoginView view) {
		return view.countdownButton;
	}

	/** Shows a server message in a dialog with one OK button. */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// Built on the activity passed in rather than the stored one; the OK button gets a
		// LoginDialogClickListener for this view.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(android.R.string.ok, new LoginDialogClickListener(view)).show();
	}
}
