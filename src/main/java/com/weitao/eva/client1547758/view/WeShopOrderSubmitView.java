/*
 * Builds the order screen in code: a tappable receiver block, the item line, a tappable quantity,
 * a remark input and a fees line inside a scroll view, with the total, an optional confirm button
 * and the submit button below. init reads the serialized order from the intent and bindOrder fills
 * the views and computes the total. Fees and totals live in fields: setShippingFee and setDiscount
 * redraw the fees line, while setTotalPrice, addFee and deductFee change only the number and leave
 * totalPriceText to the caller. The listener classes all take this view and use the static
 * accessors; those reading order, and the fee setters, need bindOrder to have run.
 */
package com.weitao.eva.client1547758.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionItem;
import unnamed.CheckoutClickListener;
import unnamed.ConfirmOrderClickListener;
import unnamed.DialogDismissListener;
import unnamed.FetchResult;
import unnamed.LoadingDialog;
import unnamed.OrderItem;
import unnamed.OrderResult;
import unnamed.QuantityPickerClickListener;
import unnamed.ReceiverResultListener;
import unnamed.SubmitOrderClickListener;

/**
 * Order confirmation of one item bought now: the receiver (tap to choose), the item with its
 * quantity (tap to change), a remark, shipping, discount and total, and the submit button.
 */
public class WeShopOrderSubmitView extends LinearLayout
{
	private BaseActivity activity;
	private OrderResult order;
	private FetchResult fetchResult;
	/**
	 * Main-looper handler that the listener classes get through getHandler for work that must end
	 * on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;
	/**
	 * Held here so the listener classes can store and later reach the quantity dialog through the
	 * accessors.
	 */
	private Dialog quantityDialog;
	/**
	 * Starts as the loaded buyCount and is changed through setQuantity.
	 */
	private int currentQuantity;
	/**
	 * Stays 0 until a loaded order has a receiver or setReceiverId is called.
	 */
	private long receiverId;
	/** The area the fees were fetched for (the receiver's area). */
	private int areaId;
	private double shippingFee;
	private double discount;
	private double totalPrice;
	/**
	 * Separate from remarkInput's text; it changes only through setRemark.
	 */
	private String remark = "";

	private final LinearLayout receiverLayout;
	private final TextView receiverNameText;
	private final TextView receiverPhoneText;
	private final TextView receiverAddressText;
	private final TextView receiverEmptyView;
	private final TextView itemText;
	private final TextView quantityText;
	private final EditText remarkInput;
	private final TextView feeText;
	private final TextView totalPriceText;
	private final Button confirmButton;

	public WeShopOrderSubmitView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		ScrollView scroll = new ScrollView(context);
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(VERTICAL);
		scroll.addView(page);
		// Zero height with weight 1 lets the scroll view take all the height the bottom bar does
		// not.
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout receiverRow = new LinearLayout(context);
		receiverRow.setOrientation(VERTICAL);
		receiverRow.setOnClickListener(new CheckoutClickListener(this));
		receiverEmptyView = new TextView(context);
		receiverEmptyView.setText(R.string.shop_add_receiver);
		receiverRow.addView(receiverEmptyView);
		receiverLayout = new LinearLayout(context);
		receiverLayout.setOrientation(VERTICAL);
		// Hidden until a receiver is known; receiverEmptyView shows the add prompt meanwhile.
		receiverLayout.setVisibility(View.GONE);
		receiverNameText = new TextView(context);
		receiverLayout.addView(receiverNameText);
		receiverPhoneText = new TextView(context);
		receiverLayout.addView(receiverPhoneText);
		receiverAddressText = new TextView(context);
		receiverLayout.addView(receiverAddressText);
		receiverRow.addView(receiverLayout);
		page.addView(receiverRow);

		itemText = new TextView(context);
		page.addView(itemText);
		quantityText = new TextView(context);
		quantityText.setOnClickListener(new QuantityPickerClickListener(this));
		page.addView(quantityText);
		remarkInput = new EditText(context);
		remarkInput.setHint(R.string.shop_remark_hint);
		page.addView(remarkInput);
		feeText = new TextView(context);
		page.addView(feeText);

		LinearLayout bottom = new LinearLayout(context);
		totalPriceText = new TextView(context);
		bottom.addView(totalPriceText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		confirmButton = new Button(context);
		// Hidden until an order with a titled confirm action is bound.
		confirmButton.setVisibility(View.GONE);
		confirmButton.setOnClickListener(new ConfirmOrderClickListener(this));
		bottom.addView(confirmButton);
		Button submitButton = new Button(context);
		submitButton.setText(R.string.shop_submit_order);
		submitButton.setOnClickListener(new SubmitOrderClickListener(this));
		bottom.addView(submitButton);
		addView(bottom);
	}

	/** Shows the order the screen was opened with (extra "WsOrderInfo"), if any. */
	public void init(BaseActivity activity, ActionItem item)
	{
		// getSerializableExtra returns null when the extra is absent; the page then stays empty
		// with order null.
		OrderResult result = (OrderResult)activity.getIntent().getSerializableExtra("WsOrderInfo");
		this.activity = activity;
		if (result != null)
			bindOrder(activity, result);
	}

	/** Binds a loaded order confirmation; receiver choices come back through the activity. */
	public void bindOrder(BaseActivity activity, OrderResult result)
	{
		this.activity = activity;
		this.order = result;
		// A new loading dialog on every bind; it is only created here.
		loadingDialog = LoadingDialog.create(activity);
		activity.setActivityResultHandler(new ReceiverResultListener(this));
		if (result.receiver != null)
		{
			receiverLayout.setVisibility(View.VISIBLE);
			receiverEmptyView.setVisibility(View.GONE);
			receiverNameText.setText(result.receiver.name);
			// Mobile is preferred and phone used only when mobile is empty.
			receiverPhoneText.setText(result.receiver.mobile.length() > 0 ? result.receiver.mobile : result.receiver.phone);
			receiverAddressText.setText(result.receiver.address);
			receiverId = result.receiver.id;
			// The area is taken with the receiver id so later fee fetches use the receiver's area.
			areaId = result.receiver.areaId;
		}
		itemText.setText(result.item.title + "  " + result.item.price.format());
		currentQuantity = result.item.buyCount;
		quantityText.setText("" + result.item.buyCount);
		// order and activity are set above because showFees, called by both setters, reads them.
		setShippingFee(this, result.shippingFee);
		setDiscount(this, result.discount);
		// An empty amount counts as 0; any other text is parsed and throws NumberFormatException
		// when it is not a number.
		double price = result.item.price.amount.length() > 0 ? Double.parseDouble(result.item.price.amount) : 0;
		// price "10.00", buyCount 3, discount 2 and shippingFee 5 give 10 × 3 − 2 + 5 = 33, shown
		// as "33.00" after the symbol.
		totalPrice = price * result.item.buyCount - discount + shippingFee;
		totalPriceText.setText(result.priceSymbol + String.format("%.2f", totalPrice));
		// The confirm button appears only when the action exists and has a non-empty title.
		if (result.confirmAction != null && result.confirmAction.title.length() > 0)
		{
			confirmButton.setText(result.confirmAction.title);
			confirmButton.setVisibility(View.VISIBLE);
		}
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view)
	{
		return view.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView view)
	{
		return view.handler;
	}

	public static Dialog getLoadingDialog(WeShopOrderSubmitView view)
	{
		return view.loadingDialog;
	}

	/** The order confirmation being shown. */
	public static OrderResult getOrder(WeShopOrderSubmitView view)
	{
		return view.order;
	}

	public static OrderItem getOrderItem(WeShopOrderSubmitView view)
	{
		// Needs bindOrder to have run; order is null before it.
		return view.order.item;
	}

	public static String getShippingType(WeShopOrderSubmitView view)
	{
		return view.order.shippingType;
	}

	public static String getPriceSymbol(WeShopOrderSubmitView view)
	{
		return view.order.priceSymbol;
	}

	/** True when a new quantity changes the fees, so they are fetched again. */
	public static boolean needsFreightUpdate(WeShopOrderSubmitView view)
	{
		return view.order.needsFreightUpdate;
	}

	/** Keeps the latest fetched fees. */
	public static void applyFetchResult(WeShopOrderSubmitView view, FetchResult result)
	{
		view.fetchResult = result;
	}

	public static Dialog getQuantityDialog(WeShopOrderSubmitView view)
	{
		return view.quantityDialog;
	}

	public static void setQuantityDialog(WeShopOrderSubmitView view, Dialog dialog)
	{
		view.quantityDialog = dialog;
	}

	/** The picked quantity; it becomes the order's buyCount once prices are fetched for it. */
	public static int getCurrentQuantity(WeShopOrderSubmitView view)
	{
		return view.currentQuantity;
	}

	public static void setQuantity(WeShopOrderSubmitView view, int quantity)
	{
		view.currentQuantity = quantity;
	}

	public static TextView getQuantityText(WeShopOrderSubmitView view)
	{
		return view.quantityText;
	}

	/** While prices are being fetched the total is shown as out of date. */
	public static void setLoading(WeShopOrderSubmitView view, boolean loading)
	{
		// A disabled text view is drawn dimmed, marking the total as stale until loading is turned
		// off again.
		view.totalPriceText.setEnabled(!loading);
	}

	public static long getReceiverId(WeShopOrderSubmitView view)
	{
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderSubmitView view, long id)
	{
		view.receiverId = id;
	}

	public static int getAreaId(WeShopOrderSubmitView view)
	{
		return view.areaId;
	}

	public static void setAreaId(WeShopOrderSubmitView view, int id)
	{
		view.areaId = id;
	}

	public static View getReceiverLayout(WeShopOrderSubmitView view)
	{
		return view.receiverLayout;
	}

	public static TextView getReceiverNameText(WeShopOrderSubmitView view)
	{
		return view.receiverNameText;
	}

	public static TextView getReceiverPhoneText(WeShopOrderSubmitView view)
	{
		return view.receiverPhoneText;
	}

	public static TextView getReceiverAddressText(WeShopOrderSubmitView view)
	{
		return view.receiverAddressText;
	}

	/** The "add a receiver" prompt, hidden once a receiver is set. */
	public static View getReceiverEmptyView(WeShopOrderSubmitView view)
	{
		return view.receiverEmptyView;
	}

	public static EditText getRemarkInput(WeShopOrderSubmitView view)
	{
		return view.remarkInput;
	}

	public static String getRemark(WeShopOrderSubmitView view)
	{
		return view.remark;
	}

	public static void setRemark(WeShopOrderSubmitView view, String remark)
	{
		view.remark = remark;
	}

	public static double getShippingFee(WeShopOrderSubmitView view)
	{
		return view.shippingFee;
	}

	public static void setShippingFee(WeShopOrderSubmitView view, double fee)
	{
		view.shippingFee = fee;
		// Every new shipping fee redraws the fees line at once.
		view.showFees();
	}

	/** The fees line follows each new shipping fee or discount. */
	private void showFees()
	{
		// Both amounts use two decimals in the default locale, are prefixed with the order's
		// symbol and go into the string resource's two placeholders.
		feeText.setText(activity.getString(R.string.shop_shipping_discount, order.priceSymbol + String.format("%.2f", shippingFee),
				order.priceSymbol + String.format("%.2f", discount)));
	}

	/** The coupon discount. */
	public static double getDiscount(WeShopOrderSubmitView view)
	{
		return view.discount;
	}

	public static void setDiscount(WeShopOrderSubmitView view, double discount)
	{
		view.discount = discount;
		view.showFees();
	}

	public static double getTotalPrice(WeShopOrderSubmitView view)
	{
		return view.totalPrice;
	}

	public static void setTotalPrice(WeShopOrderSubmitView view, double total)
	{
		view.totalPrice = total;
	}

	/** total += value */
	public static void addFee(WeShopOrderSubmitView view, double value)
	{
		// Only the number changes; the caller must set totalPriceText to show it.
		view.totalPrice += value;
	}

	/** total -= value */
	public static void deductFee(WeShopOrderSubmitView view, double value)
	{
		// Like addFee, the shown total is not refreshed here.
		view.totalPrice -= value;
	}

	public static TextView getTotalPriceText(WeShopOrderSubmitView view)
	{
		return view.totalPriceText;
	}

	/** Shows a message in a dialog with one OK button. */
	public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message)
	{
		// The OK button's listener is built with this view.
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogDismissListener(view)).show();
	}
}
