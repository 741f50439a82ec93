/*
 * Shows an order's payment methods in a ListView through a PayListAdapter built with this
 * activity. onCreate reads the methods and the pay action from the intent. Other code reaches the
 * progress dialog, the pay order result and the pay callback through the static accessors. The
 * callback handler runs on the main thread, closes the progress dialog and shows any message it is
 * sent.
 */
package com.weitao.eva.client1547758;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayListAdapter;
import unnamed.PayOrderResult;

/**
 * The payment methods of an order (extra "PayTypeList"); tapping one fetches the pay order for the
 * action of extra "ActionItem" and hands it to the payment service. Payment outcomes arrive at the
 * pay callback.
 */
public class PaylistActivity extends Activity
{
	/** The payment methods (PaylistItem). */
	public ArrayList items = new ArrayList();
	/** The action the pay order is fetched for. */
	public ActionItem payInfo;

	private ProgressDialog progressDialog;
	private PayOrderResult payOrderResult;
	private final Handler payCallback = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The dialog is closed for every message, with or without text. A message with no obj
			// shows no toast, and otherwise obj's toString is the toast text.
			stopLoading();
			if (msg.obj != null)
				Toast.makeText(PaylistActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.shop_pay_title);
		// Without the extra, items keeps its empty list, so no methods are shown.
		ArrayList types = (ArrayList)getIntent().getSerializableExtra("PayTypeList");
		if (types != null)
			items = types;
		// Read before the adapter is built, so payInfo is set by the time a method is tapped.
		payInfo = readPayInfo();
		ListView list = new ListView(this);
		list.setAdapter(new PayListAdapter(this, this));
		setContentView(list);
	}

	/** The action of extra "ActionItem" (an empty action when there is none). */
	protected ActionItem readPayInfo()
	{
		ActionItem item = (ActionItem)getIntent().getSerializableExtra("ActionItem");
		return item == null ? new ActionItem() : item;
	}

	/** Closes the progress dialog, if one is showing. */
	public void stopLoading()
	{
		// Does nothing when no dialog was set or when it has already closed.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/** Where the payment service reports the outcome of a payment. */
	public static Handler getPayCallback(PaylistActivity activity)
	{
		return activity.payCallback;
	}

	public static PayOrderResult getPayOrderResult(PaylistActivity activity)
	{
		return activity.payOrderResult;
	}

	public static void setPayOrderResult(PaylistActivity activity, PayOrderResult result)
	{
		activity.payOrderResult = result;
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog)
	{
		activity.progressDialog = dialog;
	}
}
