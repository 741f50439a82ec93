/*
 * Opens order screens through action items built by ShopDetailCartTest.item (319 for a single
 * item, 318 for a cart, 320 for an order's detail, 315 for logistics) and opens the pay screen. It
 * then checks prices, freight and navigation against the server's data for the logged-in user.
 * Forms are read by fixed child positions, so page, submitButton and the indexes in the tests
 * mirror the form layouts. A receiver is chosen on a separate address screen whose result is
 * handed back by hand; totals then change asynchronously and are waited for.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ShopDetailCartTest.item;
import static unnamed.ShopDetailCartTest.login;
import static unnamed.ShopDetailCartTest.assertMessage;
import static unnamed.ShopDetailCartTest.nextIntent;
import static unnamed.ShopDetailCartTest.open;
import static unnamed.ShopDetailCartTest.text;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.PaylistActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.WeShopPayActivity;
import com.weitao.eva.client1547758.component.MyRange;
import com.weitao.eva.client1547758.view.InnerWebView;
import com.weitao.eva.client1547758.view.WeShopLogisticView;
import com.weitao.eva.client1547758.view.WeShopOrderCartView;
import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 12: checkout, payment, order detail and logistics against the stand-in server. */
public class CheckoutTest extends ServerTestBase
{
	/** Chooses saved receiver index on the address screen (action 210) that tapping row opens. */
	private static void chooseReceiver(BaseActivity screen, View row, int index) throws InterruptedException
	{
		row.performClick();
		// The tap must start the address picker, action 210, as an intent the test builds itself.
		Intent choose = nextIntent(screen);
		assertEquals(210, ((ActionItem)choose.getSerializableExtra("ActionItem")).actionId);
		BaseActivity address = Robolectric.buildActivity(BaseActivity.class, choose).setup().get();
		ListView list = (ListView)address.container.getChildAt(0);
		// The row view the adapter makes for index is passed along, so a handler that reads the
		// clicked view sees the right receiver.
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
		assertTrue(address.isFinishing());
		// Robolectric does not return results by itself. This feeds the picker's result code and
		// data to the order screen's onActivityResult, after which the form recomputes freight.
		shadowOf(screen).receiveResult(choose, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
	}

	/** The scrolled part of an order form (receiver, item, quantity, remark, fees). */
	private static ViewGroup page(View form)
	{
		// Child 0 of the form holds the scrolling content, whose first child holds the rows: 0
		// receiver, 1 item, 2 quantity, 4 shipping and discount.
		return (ViewGroup)((ViewGroup)((ViewGroup)form).getChildAt(0)).getChildAt(0);
	}

	private static View submitButton(View form)
	{
		// The third child of the form's second child, the bottom bar.
		return ((ViewGroup)((ViewGroup)form).getChildAt(1)).getChildAt(2);
	}

	@Test
	public void singleItemOrder() throws Exception
	{
		login(this);
		BaseActivity screen = open(item(319, "?ItemId=1&BuyCount=1"));
		WeShopOrderSubmitView form = (WeShopOrderSubmitView)screen.contentView;
		ViewGroup page = page(form);
		TextView total = WeShopOrderSubmitView.getTotalPriceText(form);
		// Quantity 1: 12.50 plus 5.00 shipping with no discount gives 17.50.
		assertEquals("Green tea  ¥12.50", text(page, 1));
		assertEquals("Shipping ¥5.00, discount ¥0.00", text(page, 4));
		assertEquals("¥17.50", total.getText().toString());

		// Four (of 5 in stock) earn the 5.00 coupon: 4 x 12.50 - 5.00 + 5.00.
		page.getChildAt(2).performClick();
		Dialog picker = WeShopOrderSubmitView.getQuantityDialog(form);
		MyRange range = picker.findViewById(R.id.weshop_order_quantity_range);
		// Six taps on plus stop at 5, the stock, so the range clamps instead of counting past it.
		for (int i = 0; i < 6; i++)
			range.getChildAt(2).performClick();
		assertEquals(5, range.getValue());
		// Child 0 is minus, bringing the count back to 4.
		range.getChildAt(0).performClick();
		picker.findViewById(R.id.weshop_ordre_picker_confirm).performClick();
		waitFor(() -> "¥50.00".equals(total.getText().toString()));
		assertEquals("4", text(page, 2));
		assertEquals("Shipping ¥5.00, discount ¥5.00", text(page, 4));

		// Han Mei lives in Beijing: freight 12.00.
		chooseReceiver(screen, page.getChildAt(0), 1);
		// 4 × 12.50 − 5.00 discount + 12.00 freight = 57.00.
		waitFor(() -> "¥57.00".equals(total.getText().toString()));
		assertEquals("Han Mei", WeShopOrderSubmitView.getReceiverNameText(form).getText().toString());
		assertEquals("Shipping ¥12.00, discount ¥5.00", text(page, 4));

		// Submitting goes to payment with the payee the server named for this order.
		submitButton(form).performClick();
		Intent pay = nextIntent(screen);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("payee1", pay.getStringExtra("toUID"));
	}

	/**
	 * The tall screen lets the list lay out all four rows, so getChildAt reaches each of them.
	 */
	@Test
	@Config(qualifiers = "h2000dp")
	public void cartCheckout() throws Exception
	{
		login(this);
		BaseActivity screen = open(item(318, "CartId=cart-demo"));
		WeShopOrderCartView form = (WeShopOrderCartView)screen.contentView;
		ListView list = (ListView)form.getChildAt(1);
		TextView total = WeShopOrderCartView.getTotalPriceText(form);
		// Row 0 is the shop header, row 1 the green tea and row 3 the 30.00 item.
		waitFor(() -> list.getChildCount() == 4);
		assertEquals("Tea House", ((TextView)list.getChildAt(0).findViewById(R.id.order_cart_title)).getText().toString());
		assertEquals("¥30.00", ((TextView)list.getChildAt(3).findViewById(R.id.order_cart_price)).getText().toString());
		// Goods 55.00 and two parcels to Hangzhou at 5.00.
		assertEquals("¥65.00", total.getText().toString());
		((EditText)list.getChildAt(1).findViewById(R.id.order_cart_comment)).setText("gift wrap");

		// To Beijing the parcels cost 12.00; back to Hangzhou the freight is replaced, not added.
		chooseReceiver(screen, form.getChildAt(0), 1);
		// 55.00 goods + 2 × 12.00 = 79.00.
		waitFor(() -> "¥79.00".equals(total.getText().toString()));
		ViewGroup freight = list.getChildAt(0).findViewById(R.id.order_cart_freight);
		// The row's freight box holds a single option, which is replaced on each receiver change.
		waitFor(() -> freight.getChildCount() == 1 && "Express ¥12.00".equals(text(freight, 0)));
		// Suzhou's free delivery comes without a fee.
		chooseReceiver(screen, form.getChildAt(0), 3);
		waitFor(() -> "¥55.00".equals(total.getText().toString()) && "Free delivery ".equals(text(freight, 0)));
		chooseReceiver(screen, form.getChildAt(0), 0);
		// Hangzhou again: 55.00 + 2 × 5.00 = 65.00, so no Beijing freight was kept.
		waitFor(() -> "¥65.00".equals(total.getText().toString()));

		((EditText)form.getChildAt(2)).setText("Call before 6 pm");
		((ViewGroup)form.getChildAt(4)).getChildAt(1).performClick();
		Intent pay = nextIntent(screen);
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		// TIDs is comma-separated with one order id per parcel, two here.
		String[] tids = pay.getStringExtra("TIDs").split(",");
		assertEquals(2, tids.length);
		// The first order's detail must show, inside its item line, the remark typed into row 1
		// earlier.
		ViewGroup order = (ViewGroup)((ViewGroup)((ViewGroup)open(item(320, "OrderId=" + tids[0])).contentView).getChildAt(0)).getChildAt(0);
		waitFor(() -> order.getChildCount() == 4);
		assertEquals("Green tea (gift wrap)  x2  ¥12.50", text(order, 2));
	}

	@Test
	public void quantityPickerReopensAtTheOrderedCount() throws Exception
	{
		login(this);
		WeShopOrderSubmitView form = (WeShopOrderSubmitView)open(item(319, "?ItemId=1&BuyCount=1")).contentView;
		View quantity = page(form).getChildAt(2);
		quantity.performClick();
		// The test keeps this dialog and its plus button across the reopen, so it depends on the
		// form showing the same dialog again.
		Dialog picker = WeShopOrderSubmitView.getQuantityDialog(form);
		View plus = ((MyRange)picker.findViewById(R.id.weshop_order_quantity_range)).getChildAt(2);
		plus.performClick();
		picker.findViewById(R.id.weshop_order_picker_cancel).performClick();
		// The cancelled 2 is dropped: from 1 again, one more makes 2 (2 x 12.50 + 5.00).
		quantity.performClick();
		plus.performClick();
		picker.findViewById(R.id.weshop_ordre_picker_confirm).performClick();
		// 2 × 12.50 + 5.00 = 30.00. Keeping the cancelled value would have given 3 and 42.50.
		waitFor(() -> "¥30.00".equals(WeShopOrderSubmitView.getTotalPriceText(form).getText().toString()));
		assertEquals("2", text(page(form), 2));
	}

	@Test
	@Config(qualifiers = "h2000dp")
	public void recycledCommentBoxKeepsToItsItem() throws Exception
	{
		login(this);
		BaseActivity screen = open(item(318, "CartId=cart-demo"));
		WeShopOrderCartView form = (WeShopOrderCartView)screen.contentView;
		ListView list = (ListView)form.getChildAt(1);
		waitFor(() -> list.getChildCount() == 4);
		EditText box = list.getChildAt(1).findViewById(R.id.order_cart_comment);
		box.setText("gift wrap");
		// Scrolled on, the list hands the green tea's row to the tea cup.
		list.getAdapter().getView(3, list.getChildAt(1), list);
		// The box now belongs to item 3, so the green tea's text must not show in it.
		assertEquals("", box.getText().toString());
		box.setText("fragile");
		((ViewGroup)form.getChildAt(4)).getChildAt(1).performClick();
		String[] tids = nextIntent(screen).getStringExtra("TIDs").split(",");
		for (int i = 0; i < 2; i++)
		{
			ViewGroup order = (ViewGroup)((ViewGroup)((ViewGroup)open(item(320, "OrderId=" + tids[i])).contentView).getChildAt(0)).getChildAt(0);
			waitFor(() -> order.getChildCount() == 4);
			// Order 0 keeps the remark typed before the recycling and order 1 gets the one typed
			// after, so each remark follows its item, not the view.
			assertEquals(i == 0 ? "Green tea (gift wrap)  x2  ¥12.50" : "Tea cup (fragile)  x1  ¥30.00", text(order, 2));
		}
	}

	@Test
	public void paymentList() throws Exception
	{
		login(this);
		// PayTypeList is read from an inline JSON object, so the screen lists exactly these two
		// types.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class).putExtra("TID", "T100").putExtra("toUID", "payee2")
				.putExtra("PayTypeList", PaylistItem.readList(new JSONObject("{PayTypes:[{Type:1,Label:'Pay client'},{Type:2,Label:'Bank card'}]}"), "PayTypes"));
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
		ListView list = (ListView)shadowOf(pay).getContentView();
		waitFor(() -> list.getChildCount() == 2);
		View row = list.getChildAt(1);
		assertEquals("Bank card", ((TextView)row.findViewById(R.id.pay_item_label)).getText().toString());
		// The icon resource is chosen by type, so type 2 shows paylogo_2.
		assertEquals(R.drawable.paylogo_2, shadowOf(((ImageView)row.findViewById(R.id.list_item_image)).getDrawable()).getCreatedFromResId());

		// Type 1 needs the pay client, which is not installed: nothing starts.
		list.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getPayOrderResult stays null: no pay order was fetched for type 1.
		assertNull(PaylistActivity.getPayOrderResult(pay));
		// Type 2 fetches the pay order, then finds no pay plugin: the order stays unpaid.
		row.performClick();
		assertMessage("The payment component is missing or out of date. Install it to pay this way.");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Declining the install prompt closes the pay screen.
		waitFor(pay::isFinishing);
	}

	@Test
	public void orderDetail() throws Exception
	{
		login(this);
		BaseActivity screen = open(item(320, "OrderId=T100"));
		ViewGroup page = (ViewGroup)screen.contentView;
		ViewGroup content = (ViewGroup)((ViewGroup)page.getChildAt(0)).getChildAt(0);
		// Once loaded there are four rows: row 1 the status, row 2 the item line, row 3 the total.
		waitFor(() -> content.getChildCount() == 4);
		assertEquals("Shipped", text(content, 1));
		assertEquals("Tea cup  x1  ¥30.00", text(content, 2));
		assertEquals("¥35.00", text(content, 3));
		ViewGroup buttons = (ViewGroup)page.getChildAt(1);
		// Pay opens the server's pay call for the order in the web view.
		buttons.getChildAt(0).performClick();
		String pay = shadowOf(((InnerWebView)Robolectric.buildActivity(BaseActivity.class, nextIntent(screen)).setup().get().contentView).webView).getLastLoadedUrl();
		// The pay URL must point at the server's PayGet call. Fetching it directly checks that the
		// reply carries the trade number for T100.
		assertTrue(pay, pay.startsWith(System.getProperty("eva.server") + "/pay/PayGet"));
		assertEquals("TN-T100-1", new PayOrderResult(HttpClient.request(screen, pay, 0, false, false)).tradeNumber);
		buttons.getChildAt(1).performClick();
		ActionItem second = (ActionItem)nextIntent(screen).getSerializableExtra("ActionItem");
		assertEquals(315, second.actionId);
		// Button 1 opens logistics as an action 315 item whose enabled flag is false.
		assertFalse(second.enabled);

		// The review is sent for the order; back from it (result 60235) the order is loaded again.
		buttons.getChildAt(2).performClick();
		Intent review = nextIntent(screen);
		BaseActivity reviewing = Robolectric.buildActivity(BaseActivity.class, review).setup().get();
		((EditText)((ViewGroup)reviewing.contentView).getChildAt(1)).setText("Fine");
		((ViewGroup)reviewing.contentView).getChildAt(3).performClick();
		waitFor(reviewing::isFinishing);
		// Recorded so the reload can be detected by the first row being replaced.
		View shown = content.getChildAt(0);
		// The review screen's result code is delivered by hand, and the detail answers by loading
		// the order again.
		shadowOf(screen).receiveResult(review, shadowOf(reviewing).getResultCode(), null);
		waitFor(() -> content.getChildAt(0) != shown);
	}

	@Test
	public void logistics() throws Exception
	{
		login(this);
		WeShopLogisticView view = (WeShopLogisticView)open(item(315, "OrderId=T100&Parcel=1")).contentView;
		ViewGroup tabs = (ViewGroup)view.getChildAt(0);
		ViewGroup traces = (ViewGroup)((ViewGroup)view.getChildAt(1)).getChildAt(0);
		// One tab per parcel, two here; the first parcel's traces show first.
		waitFor(() -> tabs.getChildCount() == 2);
		assertEquals("Arrived in Beijing", text(traces, 1));
		tabs.getChildAt(1).performClick();
		waitFor(() -> "Left Suzhou".equals(text(traces, 0)));
		// The selected tab is disabled, so tapping it again cannot reload the same parcel.
		assertFalse(tabs.getChildAt(1).isEnabled());
	}

	@Test
	public void rules() throws Exception
	{
		// Without a receiver the order is not sent.
		ApiConstants.loginString = server.addAccount("newbie", "pw");
		// The new account has no saved receiver, so item 3 opens with none chosen.
		BaseActivity screen = open(item(319, "?ItemId=3&BuyCount=1"));
		submitButton(screen.contentView).performClick();
		assertMessage("请填写收货地址！");

		// More than the stock is refused; a free order needs no payment.
		login(this);
		// Clears the recorded dialogs so the next message checked comes from a new dialog.
		ShadowAlertDialog.reset();
		// Dispatched directly: a buy count of 5 exceeds item 2's stock of 2, so no form opens and
		// the server's message is shown instead.
		ActionDispatcher.dispatch(screen, item(319, "?ItemId=2&BuyCount=5"), null);
		assertMessage("Only 2 left");
		screen = open(item(319, "?ItemId=3&BuyCount=1"));
		submitButton(screen.contentView).performClick();
		Intent done = nextIntent(screen);
		// Submitting the free order skips the pay screen and goes to action 200003 with buyok set.
		assertEquals(200003, ((ActionItem)done.getSerializableExtra("ActionItem")).actionId);
		assertTrue(done.getBooleanExtra("buyok", false));
		// A receiver the server does not deliver to is refused with its message.
		screen = open(item(319, "?ItemId=1&BuyCount=1"));
		chooseReceiver(screen, page(screen.contentView).getChildAt(0), 2);
		ShadowAlertDialog.reset();
		submitButton(screen.contentView).performClick();
		assertMessage("No delivery to this receiver");

		// Someone else's order cannot be paid for.
		ApiConstants.loginString = server.addAccount("newbie", "pw");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class).putExtra("TID", "T100")
				.putExtra("PayTypeList", PaylistItem.readList(new JSONObject("{PayTypes:[{Type:2}]}"), "PayTypes"));
		WeShopPayActivity pay = Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
		ListView list = (ListView)shadowOf(pay).getContentView();
		waitFor(() -> list.getChildCount() == 1);
		list.getChildAt(0).performClick();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		waitFor(() -> PaylistActivity.getPayOrderResult(pay) != null);
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		// The reply has arrived and the looper has been drained, yet the progress dialog is still
		// showing, so no payment step followed.
		assertTrue(progress.isShowing());
	}
}
