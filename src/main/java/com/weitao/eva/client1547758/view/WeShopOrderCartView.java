/*
 * Builds its whole layout in code: a tappable receiver block, a list that fills the remaining
 * height, the buyer message and invoice inputs, and a bottom bar with the total and the submit
 * button. init loads the confirmation on a worker thread and posts it to the main-thread handler,
 * where show fills the receiver, rebuilds the rows, the per-item comments and the freight groups,
 * then sets the adapter and the total. The listener and adapter classes all take this view and
 * reach its private state through the static accessors. show must have run before cartData, the
 * rows or the adapter exist.
 */
package com.weitao.eva.client1547758.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;
import unnamed.DialogFactory;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartComment;
import unnamed.OrderCartFreightInfo;
import unnamed.OrderCartItem;
import unnamed.OrderCartReceiverClickListener;
import unnamed.OrderCartResult;
import unnamed.OrderCartSubmitClickListener;
import unnamed.ReceiverSelectResultListener;

/**
 * Order confirmation of the shopping cart: the receiver (tap to choose), the cart rows grouped by
 * shop with their freight and a comment box per item, buyer message, invoice title, total and the
 * submit button. The confirmation is loaded for the page's action when the view is initialised.
 */
public class WeShopOrderCartView extends LinearLayout
{
	/** Seller comments, one per item row. */
	public ArrayList<OrderCartComment> comments = new ArrayList<OrderCartComment>();
	/** Freight entries per shop group; a group row's freightIndex picks one. */
	public ArrayList<ArrayList<OrderCartFreightInfo>> freightGroups = new ArrayList<ArrayList<OrderCartFreightInfo>>();

	/**
	 * Set in init and null until then; show, the toast and the listeners all use it.
	 */
	private BaseActivity activity;
	private OrderCartResult cartData;
	/**
	 * Bound to the main looper, so runnables posted from the loading thread run where views may be
	 * touched.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;
	/** The CartID query value; seller comments are appended to it as "&sellerComment_<id>=..". */
	private String cartId = "";
	/**
	 * show sets both receiver ids from the loaded receiver, and both stay 0 when it has none;
	 * their separate setters let them differ later.
	 */
	private long receiverId;
	private long selectedReceiverId;
	/**
	 * Starts at the loaded total; addFreight and setTotalPrice change only this number, and
	 * callers must refresh totalPriceText themselves.
	 */
	private double totalPrice;
	/**
	 * The same list instance is handed to the adapter; show clears and refills it rather than
	 * replacing it.
	 */
	private final ArrayList<OrderCartItem> rows = new ArrayList<OrderCartItem>();
	private OrderCartAdapter adapter;

	private final ListView list;
	private final TextView receiverNameText;
	private final TextView receiverDetailText;
	private final TextView addPrompt;
	private final EditText buyerMessageInput;
	private final EditText invoiceTitleInput;
	private final TextView totalPriceText;

	public WeShopOrderCartView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		LinearLayout receiverRow = new LinearLayout(context);
		receiverRow.setOrientation(VERTICAL);
		receiverRow.setOnClickListener(new OrderCartReceiverClickListener(this));
		addPrompt = new TextView(context);
		addPrompt.setText(R.string.shop_add_receiver);
		receiverRow.addView(addPrompt);
		receiverNameText = new TextView(context);
		receiverNameText.setVisibility(View.GONE);
		receiverRow.addView(receiverNameText);
		receiverDetailText = new TextView(context);
		receiverDetailText.setVisibility(View.GONE);
		receiverRow.addView(receiverDetailText);
		addView(receiverRow);

		list = new ListView(context);
		// Lets focusable views inside list rows take focus instead of the whole row.
		list.setItemsCanFocus(true);
		// Zero height with weight 1 makes the list take whatever height the receiver block, inputs
		// and bottom bar leave.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		buyerMessageInput = new EditText(context);
		buyerMessageInput.setHint(R.string.shop_buyer_message_hint);
		addView(buyerMessageInput);
		invoiceTitleInput = new EditText(context);
		invoiceTitleInput.setHint(R.string.shop_invoice_title_hint);
		addView(invoiceTitleInput);
		LinearLayout bottom = new LinearLayout(context);
		totalPriceText = new TextView(context);
		bottom.addView(totalPriceText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button submitButton = new Button(context);
		submitButton.setText(R.string.shop_submit_order);
		submitButton.setOnClickListener(new OrderCartSubmitClickListener(this));
		bottom.addView(submitButton);
		addView(bottom);
	}

	/** Keeps the activity and loads the cart confirmation for the item's action. */
	public void init(BaseActivity activity, final ActionItem item)
	{
		this.activity = activity;
		// Only created here; nothing in this class shows or dismisses it.
		loadingDialog = LoadingDialog.create(activity);
		// The load runs off the main thread, so the view stays responsive while the request is
		// made.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					final OrderCartResult result = DialogFactory.loadOrderCart(WeShopOrderCartView.this.activity, item);
					// Views may only be changed on the main thread, so the result is handed to
					// show through the main-looper handler.
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							show(result);
						}
					});
				}
				catch (Exception e)
				{
					// A failed load is only printed, so the page keeps the add-receiver prompt and
					// an empty list.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** Binds a loaded confirmation; an unsuccessful one only shows its message. */
	void show(OrderCartResult result)
	{
		// An unsuccessful result leaves every field and view as it was and only shows its message.
		if (!result.status.success)
		{
			showToast(this, activity, result.status.message);
			return;
		}
		cartData = result;
		cartId = result.cartId;
		totalPrice = result.totalPrice;
		if (result.receiver != null)
		{
			receiverId = result.receiver.id;
			selectedReceiverId = result.receiver.id;
			addPrompt.setVisibility(View.GONE);
			receiverNameText.setVisibility(View.VISIBLE);
			receiverDetailText.setVisibility(View.VISIBLE);
			// The mobile number is preferred and the phone is the fallback: mobile "" with phone
			// "5551234" gives "name  5551234".
			receiverNameText.setText(result.receiver.name + "  " + (result.receiver.mobile.length() > 0 ? result.receiver.mobile : result.receiver.phone));
			receiverDetailText.setText(result.receiver.address);
		}
		// Clearing first means a second load replaces the rows instead of adding duplicates.
		rows.clear();
		rows.addAll(result.rows);
		comments.clear();
		for (OrderCartItem row : rows)
		{
			// Rows without a name get no comment, so comments can be shorter than rows; with 3
			// rows of which one has a null name there are 2 comments, matched by itemId rather
			// than index.
			if (row.name == null)
				continue;
			OrderCartComment comment = new OrderCartComment(this);
			comment.itemId = row.itemId;
			comments.add(comment);
		}
		freightGroups.clear();
		// Each inner id list becomes one freight group, one entry per id with empty status texts,
		// so addFreightViews shows a single space per entry until those texts are set.
		for (ArrayList<Integer> ids : result.freightGroups)
		{
			ArrayList<OrderCartFreightInfo> group = new ArrayList<OrderCartFreightInfo>();
			for (Integer id : ids)
			{
				OrderCartFreightInfo info = new OrderCartFreightInfo(this);
				info.orderItemId = id.intValue();
				info.statusText = "";
				info.statusDetail = "";
				group.add(info);
			}
			freightGroups.add(group);
		}
		// A new adapter is built on every successful load and replaces the list's old one.
		adapter = new OrderCartAdapter(this, rows, activity);
		list.setAdapter(adapter);
		// Registered only after the adapter exists, because the listener is given both this view
		// and the adapter.
		activity.setActivityResultHandler(new ReceiverSelectResultListener(this, adapter));
		// Two decimals in the default locale: a total of 12.5 with symbol "$" shows "$12.50".
		totalPriceText.setText(result.currencySymbol + String.format("%.2f", totalPrice));
	}

	/** Fills container with one line per freight entry of a shop group. */
	public void addFreightViews(List infos, LinearLayout container)
	{
		// Old lines are removed first, so calling again for the same container replaces rather
		// than appends.
		container.removeAllViews();
		// A null group leaves the container empty.
		if (infos == null)
			return;
		for (Object entry : infos)
		{
			// The list is raw, so any entry that is not an OrderCartFreightInfo throws
			// ClassCastException here.
			OrderCartFreightInfo info = (OrderCartFreightInfo)entry;
			TextView line = new TextView(getContext());
			line.setText(info.statusText + " " + info.statusDetail);
			container.addView(line);
		}
	}

	/**
	 * These static accessors return the live fields and views, not copies, so changes made through
	 * them show on this page.
	 */
	public static BaseActivity getActivity(WeShopOrderCartView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderCartView view)
	{
		return view.handler;
	}

	public static Dialog getLoadingDialog(WeShopOrderCartView view)
	{
		return view.loadingDialog;
	}

	/** The loaded cart confirmation. */
	public static OrderCartResult getCartData(WeShopOrderCartView view)
	{
		return view.cartData;
	}

	public static String getCartId(WeShopOrderCartView view)
	{
		return view.cartId;
	}

	/** Appends a query parameter ("&name=value") to the CartID value. */
	public static void appendParam(WeShopOrderCartView view, String param)
	{
		// Appends only; "abc" with "&sellerComment_5=hi" becomes "abc&sellerComment_5=hi", and
		// repeated calls keep growing the value until show resets it.
		view.cartId = view.cartId + param;
	}

	public static String getBuyerMessage(WeShopOrderCartView view)
	{
		return view.buyerMessageInput.getText().toString();
	}

	public static String getInvoiceTitle(WeShopOrderCartView view)
	{
		return view.invoiceTitleInput.getText().toString();
	}

	public static String getCurrencySymbol(WeShopOrderCartView view)
	{
		// Safe before the first load, when cartData is still null.
		return view.cartData == null ? "" : view.cartData.currencySymbol;
	}

	public static long getReceiverId(WeShopOrderCartView view)
	{
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long id)
	{
		view.receiverId = id;
	}

	/** The receiver the freight was last calculated for. */
	public static long getSelectedReceiverId(WeShopOrderCartView view)
	{
		return view.selectedReceiverId;
	}

	public static void setSelectedReceiverId(WeShopOrderCartView view, long id)
	{
		view.selectedReceiverId = id;
	}

	public static TextView getReceiverNameText(WeShopOrderCartView view)
	{
		return view.receiverNameText;
	}

	public static TextView getReceiverDetailText(WeShopOrderCartView view)
	{
		return view.receiverDetailText;
	}

	/** The "add a receiver" prompt, hidden once a receiver is chosen. */
	public static View getAddPrompt(WeShopOrderCartView view)
	{
		return view.addPrompt;
	}

	public static double getTotalPrice(WeShopOrderCartView view)
	{
		return view.totalPrice;
	}

	public static void setTotalPrice(WeShopOrderCartView view, double total)
	{
		view.totalPrice = total;
	}

	/** total += freight */
	public static void addFreight(WeShopOrderCartView view, double freight)
	{
		// Only the number changes; the shown total stays until totalPriceText is set again.
		view.totalPrice += freight;
	}

	public static TextView getTotalPriceText(WeShopOrderCartView view)
	{
		return view.totalPriceText;
	}

	public static void showToast(WeShopOrderCartView view, Activity activity, String message)
	{
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
