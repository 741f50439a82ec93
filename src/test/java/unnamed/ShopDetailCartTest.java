/*
 * Opens the item detail (action 311), commodity web page (310) and cart (250) screens, and drives
 * their views by child index. It checks what StubServer's data produces: texts, the cart badge,
 * and the screens and extras they start. Screens are reached through ActionDispatcher.dispatch
 * from a throwaway Activity, and the intent started is built into a BaseActivity. Each screen's
 * started intents are consumed in order, so every assert reads the next launch. The helpers are
 * static so other tests can reuse them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.ShareActivity;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: item detail, commodity page and cart against the stand-in server. */
public class ShopDetailCartTest extends ServerTestBase
{
	static ActionItem item(int actionId, String params)
	{
		// Only actionId and params are set; url stays unset unless a test assigns it, which
		// decides the commodity page's outcome below.
		ActionItem item = new ActionItem();
		item.actionId = actionId;
		item.params = params;
		return item;
	}

	/** Signs in as demo, whose cart holds 2 green teas and a tea cup. */
	static void login(ServerTestBase test)
	{
		// Setting ApiConstants.loginString signs in without a login screen; ServerTestBase clears
		// it again before the next test.
		ApiConstants.loginString = test.server.addAccount("demo", "123456");
	}

	/** The next screen from opens, once it has been started. */
	static Intent nextIntent(Activity from) throws InterruptedException
	{
		// A one-element array lets the lambda keep the intent, since a lambda may capture only
		// effectively final locals.
		Intent[] started = new Intent[1];
		// getNextStartedActivity consumes the intent, so the one found is kept rather than read a
		// second time.
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Runs the action from a screen as the app does and builds the screen it opens. */
	static BaseActivity open(ActionItem item) throws InterruptedException
	{
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionDispatcher.dispatch(from, item, null);
		// The dispatched intent is always built as a BaseActivity, whatever component it names.
		return Robolectric.buildActivity(BaseActivity.class, nextIntent(from)).setup().get();
	}

	static String text(View parent, int index)
	{
		// Throws ClassCastException unless parent is a ViewGroup whose child at index is a
		// TextView.
		return ((TextView)((ViewGroup)parent).getChildAt(index)).getText().toString();
	}

	/** Waits for an alert showing text. */
	static void assertMessage(String text) throws InterruptedException
	{
		// Polls because the alert comes only after the server replies. The latest dialog is
		// re-read each round, so an earlier alert with other text does not end the wait.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& text.equals(((TextView)ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()));
	}

	private static WeShopDetailPageView detail(String params) throws InterruptedException
	{
		WeShopDetailPageView page = (WeShopDetailPageView)open(item(311, params)).contentView;
		// The page is usable only once its detail model has loaded.
		waitFor(() -> WeShopDetailPageView.getDetailModel(page) != null);
		return page;
	}

	private static ViewGroup content(WeShopDetailPageView page)
	{
		// The page wraps one layout whose children the tests address by index: 1 title, 2 price, 5
		// buttons, 6 links, 7 tabs, and 8 and 9 the tab bodies.
		return (ViewGroup)((ViewGroup)page.getChildAt(0)).getChildAt(0);
	}

	private static ActionItem started(Activity from) throws InterruptedException
	{
		return (ActionItem)nextIntent(from).getSerializableExtra("ActionItem");
	}

	@Test
	public void itemDetailPage() throws Exception
	{
		login(this);
		WeShopDetailPageView page = detail("ItemId=1");
		BaseActivity screen = WeShopDetailPageView.getActivity(page);
		ViewGroup content = content(page);
		assertEquals("Green tea", text(content, 1));
		TextView badge = WeShopDetailPageView.getCountView(page);
		// The badge shows the cart count: 3 for demo's two green teas and one cup.
		waitFor(() -> "3".equals(badge.getText().toString()));

		Gallery gallery = WeShopDetailPageView.getGallery(page);
		// The gallery must settle on position 1 before the tap. The screen the tap starts gets all
		// three picture paths in order.
		waitFor(() -> gallery.getSelectedItemPosition() == 1);
		gallery.performItemClick(null, 1, 1);
		assertArrayEquals(new String[] { "/pics/1a.jpg", "/pics/1b.jpg", "/pics/1c.jpg" }, nextIntent(screen).getStringArrayExtra("piclist"));

		ViewGroup tabs = (ViewGroup)content.getChildAt(7);
		// Tab 1 shows body 9 and tab 0 shows body 8.
		tabs.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, content.getChildAt(9).getVisibility());
		tabs.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, content.getChildAt(8).getVisibility());

		// The first tap opens the quantity picker; 2 of them cost 25.00, and the next tap adds them.
		ViewGroup buttons = (ViewGroup)content.getChildAt(5);
		buttons.getChildAt(0).performClick();
		waitFor(() -> !WeShopDetailPageView.isExpanded(page));
		// The price is the unit price times the quantity. One tap on picker child 2 makes 2, and 2
		// × 12.50 gives 25.00.
		WeShopDetailPageView.getQuantityPicker(page).getChildAt(2).performClick();
		assertEquals("¥25.00", text(content, 2));
		buttons.getChildAt(0).performClick();
		// Adding the two raises the badge from 3 to 5.
		waitFor(() -> "5".equals(badge.getText().toString()));
		assertEquals("Added to the cart.", ShadowToast.getTextOfLatestToast());

		ViewGroup links = (ViewGroup)content.getChildAt(6);
		links.getChildAt(0).performClick();
		Intent share = nextIntent(screen);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("Green tea", share.getStringExtra("Title"));
		assertEquals("/pics/1a.jpg", share.getStringExtra("ImageURL"));
		links.getChildAt(1).performClick();
		// Chat and service links open actions whose url names the shop or the item.
		assertEquals("http://example.com/chat?ShopId=1", started(screen).url);
		links.getChildAt(2).performClick();
		assertEquals("http://example.com/service?ItemId=1", started(screen).url);
		// With no active network, the service link starts nothing.
		shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		links.getChildAt(2).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());

		buttons.getChildAt(1).performClick();
		Intent cart = nextIntent(screen);
		assertEquals(250, ((ActionItem)cart.getSerializableExtra("ActionItem")).actionId);
		// The cart button passes the cart result along; its count, 5, matches the badge.
		assertEquals(5, ((CartResult)cart.getSerializableExtra("ShopCartListInfo")).count);
	}

	/** Live threads whose name starts with prefix (an executor's own: "pool-"), or that run the class named prefix. */
	static Set<Thread> threads(String prefix)
	{
		// A thread matches by its name prefix or by any frame whose class name equals prefix
		// exactly.
		return Thread.getAllStackTraces().entrySet().stream().filter(thread -> thread.getKey().getName().startsWith(prefix)
				|| Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals(prefix))).map(Map.Entry::getKey).collect(Collectors.toSet());
	}

	@Test
	public void theItemPageKeepsNoThreadAfterItsLoadsNorItsPicturesAfterItIsLeft() throws Exception
	{
		login(this);
		String scroll = DetailAutoScrollTask.class.getName();
		// Threads already alive before the page opens are recorded, so only the ones this page
		// starts are judged.
		Set<Thread> before = threads(scroll);
		before.addAll(threads("pool-"));
		ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item(311, "ItemId=1"))).setup();
		TextView badge = WeShopDetailPageView.getCountView((WeShopDetailPageView)screen.get().contentView);
		// The page's auto scroll thread must have started by the time the badge has loaded.
		waitFor(() -> "3".equals(badge.getText().toString()) && !before.containsAll(threads(scroll)));
		// The executor threads must all end once their loads are done, even while the page stays
		// open.
		waitFor(() -> before.containsAll(threads("pool-")));
		// Pausing, stopping and destroying the page leaves it, which is what ends its auto scroll
		// thread.
		screen.pause().stop().destroy();
		waitFor(() -> before.containsAll(threads(scroll)));
	}

	@Test
	public void favouritesFollowTheServer() throws Exception
	{
		// The page is opened signed out, so the first heart tap is refused.
		WeShopDetailPageView page = detail("ItemId=1");
		ImageView heart = WeShopDetailPageView.getFavoriteIcon(page);
		Gallery fans = WeShopDetailPageView.getPicGallery(page);
		heart.performClick();
		assertMessage("Please log in first");

		// Signed in: the sixth favourite (the refusal left the count at 5, so no "more").
		login(this);
		heart.performClick();
		// The fan list grows from 5 to 6 with demo first, and the heart turns on.
		waitFor(() -> fans.getAdapter().getCount() == 6);
		assertEquals(R.drawable.shop_favorite_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
		assertEquals("demo", ((FavoriteItem)fans.getAdapter().getItem(0)).name);
		assertEquals(View.GONE, WeShopDetailPageView.getMoreView(page).getVisibility());
		heart.performClick();
		// A second tap removes the favourite: the list returns to 5 and the heart turns off.
		waitFor(() -> fans.getAdapter().getCount() == 5);
		assertEquals(R.drawable.shop_favorite_off, shadowOf(heart.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void commodityPageShowsTheItemOrClosesOnFailure() throws Exception
	{
		ActionItem item = item(310, "");
		// The url points at StubServer's item page, so the WebView loads it as given.
		item.url = System.getProperty("eva.server") + "/items/1.html";
		BaseActivity screen = open(item);
		// The WebView is the content view's first child; its last loaded url must equal the
		// action's.
		assertEquals(item.url, shadowOf((WebView)((ViewGroup)screen.contentView).getChildAt(0)).getLastLoadedUrl());

		// Without a url, the page shows an alert, and its OK button closes the screen.
		BaseActivity missing = open(item(310, ""));
		assertMessage("This item has no description page.");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(missing::isFinishing);
	}

	@Test
	public void cartShowsShopsItemsAndTheirActions() throws Exception
	{
		login(this);
		ActionItem action = item(250, "");
		action.url = "/orders?FilterType=12&Page=1";
		BaseActivity cart = open(action);
		// The rows sit two levels under the content view. Index 0 and 5 are shop headers, 3 and 8
		// item lines, and 1, 4 and 7 tap targets.
		ViewGroup rows = (ViewGroup)((ViewGroup)((ViewGroup)cart.contentView).getChildAt(0)).getChildAt(0);
		assertEquals("Tea House", text(rows, 0));
		// Each item line reads name, count and price: "Green tea x2  25.00".
		assertEquals("Green tea x2  25.00", text(rows, 3));
		assertEquals("Gift Corner", text(rows, 5));
		assertEquals("Tea cup x1  30.00", text(rows, 8));

		// The first and second actions carry the screen's filter, once however often they are tapped.
		rows.getChildAt(1).performClick();
		rows.getChildAt(1).performClick();
		// Both taps start a screen. The first intent is dropped and the second one checked, so a
		// filter appended on every tap would show twice.
		nextIntent(cart);
		assertEquals("http://example.com/orders?ShopId=1&FilterType=12", started(cart).url);
		rows.getChildAt(7).performClick();
		rows.getChildAt(7).performClick();
		nextIntent(cart);
		assertEquals("http://example.com/items?ShopId=2&FilterType=12", started(cart).url);

		rows.getChildAt(4).performClick();
		Intent order = nextIntent(cart);
		// The order screen gets the row's item with its buy count, 2 green teas.
		assertEquals(2, ((OrderResult)order.getSerializableExtra("WsOrderInfo")).item.buyCount);
		((ViewGroup)cart.contentView).getChildAt(1).performClick();
		// The content view's second child starts an action whose params name demo's cart.
		assertEquals("CartId=cart-demo", started(cart).params);
	}

	@Test
	public void refusalsShowTheServersMessage() throws Exception
	{
		login(this);
		WeShopDetailPageView page = detail("ItemId=1");
		ViewGroup buttons = (ViewGroup)content(page).getChildAt(5);
		buttons.getChildAt(0).performClick();
		waitFor(() -> !WeShopDetailPageView.isExpanded(page));
		// Each tap on picker child 2 raises the quantity by one, so the request asks for more than
		// the server lets demo add.
		for (int i = 0; i < 3; i++)
			WeShopDetailPageView.getQuantityPicker(page).getChildAt(2).performClick();
		buttons.getChildAt(0).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The server's refusal text is shown as a toast.
		assertEquals("Only 5 left", ShadowToast.getTextOfLatestToast());

		// An unknown item id gets the server's message in an alert instead of a page.
		open(item(311, "ItemId=9"));
		assertMessage("No such item");
	}
}
