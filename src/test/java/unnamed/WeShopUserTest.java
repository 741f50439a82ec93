/*
 * Drives the login, user-info, personal-center and order-finished screens under Robolectric. Each
 * test dispatches an ActionItem from a bare activity, builds the screen from the intent that
 * activity started, and clicks views picked by child-index paths. The @Before hook runs every
 * AsyncTask on its own recorded thread, so tests use waitFor to poll for server or UI effects. The
 * @After hook interrupts those threads until they exit. Static application fields such as
 * MyApplication.userToken and secondaryOrderUrl are set inside the tests that depend on them, so
 * each check starts from a known value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.main;
import com.weitao.eva.client1547758.view.WeShopLoginView;
import com.weitao.eva.client1547758.view.WeShopPersonalCenterView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.WeShopUserRoutes;

/** Phone login, user info, personal center and order finished pages against the stand-in server. */
public class WeShopUserTest extends ServerTestBase
{
	/**
	 * Eleven digits, the length the code button accepts; the ten-digit number in
	 * getCodeNeedsElevenDigitsThenCountsDown is rejected.
	 */
	private static final String PHONE = "13812345678";
	/**
	 * Every thread the overridden executor started, in start order. JUnit builds a new test
	 * instance per test, so the emptiness check after the rejected phone numbers sees only that
	 * test's tasks.
	 */
	private final List<Thread> tasks = new ArrayList<Thread>();
	/**
	 * The launching activity for every dispatch; its shadow queues the started intents that open
	 * and next read.
	 */
	private Activity from;

	/** Each AsyncTask gets its own thread, so the 61 s countdown blocks nothing. */
	@Before
	public void ownThreads()
	{
		from = Robolectric.buildActivity(Activity.class).setup().get();
		// The lambda serves as the executor: each submitted runnable starts right away on a new
		// thread. The thread is recorded before start, so endTasks finds it even if it ends at
		// once.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			Thread thread = new Thread(r);
			tasks.add(thread);
			thread.start();
		});
	}

	/** Cuts every sleep of the tasks still running (the countdown) until they end. */
	@After
	public void endTasks() throws Exception
	{
		// Interrupts again after each 5 ms join, because a task that survives an interrupted sleep
		// can go on to sleep again. getCodeNeedsElevenDigitsThenCountsDown also calls this
		// mid-test to cut the countdown short.
		for (Thread thread : tasks)
			while (thread.isAlive())
			{
				thread.interrupt();
				thread.join(5);
			}
	}

	/**
	 * Only actionId is set; url, params and title keep their field defaults.
	 */
	private static ActionItem item(int actionId)
	{
		ActionItem item = new ActionItem();
		item.actionId = actionId;
		return item;
	}

	/** The screen the activity started last, opened. */
	private static BaseActivity open(Activity activity)
	{
		// getNextStartedActivity removes the intent from the shadow's queue, so each started
		// intent can be opened or read once; a later call sees the next one.
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	/** The action of the screen the activity started last. */
	private static ActionItem next(Activity activity)
	{
		// Reads the dispatched ActionItem from the intent extra without building the screen. It
		// also consumes the intent.
		return (ActionItem)shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	private WeShopLoginView login()
	{
		// Action 314 yields a screen whose contentView is the login view.
		ActionDispatcher.dispatch(from, item(314), null);
		return (WeShopLoginView)open(from).contentView;
	}

	/**
	 * Descends by child index, so child(view, 0, 1) is the second child of the first child. Every
	 * step but the last must be a ViewGroup or the cast throws.
	 */
	private static View child(View view, int... path)
	{
		for (int i : path)
			view = ((ViewGroup)view).getChildAt(i);
		return view;
	}

	@Test
	public void phoneLoginGetsACodeLogsInAndOpensTheOrderLinks() throws Exception
	{
		// Cleared so the final assertNotNull can only pass if this login set the token.
		MyApplication.userToken = null;
		// The order links come with the home data.
		from.getSharedPreferences("login", 0).edit().putString("loginstr", server.addAccount("ann", "pw")).commit();
		LaunchTest.grid(Robolectric.buildActivity(main.class).setup().get());
		WeShopLoginView view = login();
		child(view, 3).performClick();
		ActionItem page = next(WeShopLoginView.getActivity(view));
		// Child 3 opens the primary order url in action 10, the in-app browser action.
		assertEquals(10, page.actionId);
		assertEquals("http://example.com/orders", page.url);
		child(view, 4).performClick();
		assertEquals("http://example.com/orders?all=1", next(WeShopLoginView.getActivity(view)).url);
		// With secondaryOrderUrl null, child 4 shows a toast instead of starting a screen.
		MyApplication.secondaryOrderUrl = null;
		child(view, 4).performClick();
		assertEquals("This order page is not set up yet.", ShadowToast.getTextOfLatestToast());

		WeShopLoginView.getPhoneInput(view).setText(PHONE);
		// Requesting a code makes the server store it in WeShopUserRoutes.codes under the phone,
		// so the test waits on that map rather than on the UI.
		WeShopLoginView.getCountdownButton(view).performClick();
		waitFor(() -> WeShopUserRoutes.codes.containsKey(PHONE));
		WeShopLoginView.getCodeInput(view).setText(WeShopUserRoutes.codes.get(PHONE));
		// Child 2 submits phone and code. A successful login finishes the activity, so isFinishing
		// marks completion.
		child(view, 2).performClick();
		waitFor(() -> WeShopLoginView.getActivity(view).isFinishing());
		assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
		assertNotNull(MyApplication.userToken);
	}

	@Test
	public void userInfoShowsTheUserAndOpensItsLinks() throws Exception
	{
		// Here the account comes from ApiConstants.loginString rather than from the saved
		// preference used in the first test.
		ApiConstants.loginString = server.addAccount("ann", "pw");
		ActionDispatcher.launchWithAccountFlag(from, item(260), "1", null, null);
		BaseActivity screen = open(from);
		View view = screen.contentView;
		TextView name = (TextView)child(view, 0, 1);
		// The name is filled when the user request returns; the wait also requires the view to be
		// scrolled back to the top before clicking.
		waitFor(() -> name.getText().length() > 0 && view.getScrollY() == 0);
		assertEquals("ann", name.getText().toString());
		// The avatar's tag carries its image url with a width of 70 appended.
		assertTrue(child(view, 0, 0).getTag().toString().contains("/img/ann.png?w=70"));
		name.performClick();
		assertEquals("&hpUid=ann", next(screen).params);
		child(view, 0, 0).performClick();
		assertEquals(321, next(screen).actionId);
		child(view, 1).performClick();
		// Child 1 is started for result and carries HideAccount true.
		assertTrue(shadowOf(screen).getNextStartedActivityForResult().intent.getBooleanExtra("HideAccount", false));
		// The five filter rows map by index to FilterType 3, 4, 5, 6 and 8; for example i = 4
		// reads charAt(4) = '8', so no row uses 7.
		for (int i = 0; i < 5; i++)
		{
			child(view, 2, i).performClick();
			assertEquals("FilterType=" + "34568".charAt(i), next(screen).params);
		}
		child(view, 3).performClick();
		assertEquals(262, next(screen).actionId);
	}

	@Test
	public void personalCenterShowsTheSignedInAccount() throws Exception
	{
		ApiConstants.loginString = server.addAccount("bob", "pw");
		ActionDispatcher.dispatch(from, item(321), null);
		WeShopPersonalCenterView view = (WeShopPersonalCenterView)open(from).contentView;
		// The loading view going GONE marks the end of the load. Only then are the texts and the
		// cached snapshot read.
		waitFor(() -> WeShopPersonalCenterView.getLoadingView(view).getVisibility() == View.GONE);
		assertEquals("Refresh count: 0", WeShopPersonalCenterView.getInfoText(view).getText().toString());
		assertEquals("Up to date", WeShopPersonalCenterView.getStatusText(view).getText().toString());
		// The snapshot holds the account name and a visit count, which is 1 on the first open.
		assertEquals("bob, visit 1", WeShopPersonalCenterView.getState(view).cachedSnapshot);
	}

	@Test
	public void orderFinishedOpensOrdersSellerAndHomeAndHandsBackResultOne()
	{
		// Action 200003 with buyok true and seller uid 42, which reappears as the &toUID=42 param
		// on the seller action.
		Intent intent = new Intent(from, BaseActivity.class).putExtra("ActionItem", item(200003)).putExtra("buyok", true).putExtra("toUID", "42");
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		// The result is already 1 after setup, before any click.
		assertEquals(1, shadowOf(screen).getResultCode());
		View view = screen.contentView;
		child(view, 1).performClick();
		// The order list is started for result, so its answer can change this screen's result
		// further down.
		Intent orders = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals("FilterType=0", ((ActionItem)orders.getSerializableExtra("ActionItem")).params);
		child(view, 3).performClick();
		ActionItem seller = next(screen);
		assertEquals(240, seller.actionId);
		assertEquals("&toUID=42", seller.params);
		child(view, 2).performClick();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Exactly these two flags and no others: the existing main screen is reused and everything
		// above it is cleared.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

		// Reset to 0 so the next steps show which returned code matters: 3 leaves 0, while 4 sets
		// 1 again.
		screen.setResult(0);
		shadowOf(screen).receiveResult(orders, 3, null);
		assertEquals(0, shadowOf(screen).getResultCode());
		shadowOf(screen).receiveResult(orders, 4, null);
		assertEquals(1, shadowOf(screen).getResultCode());
	}

	@Test
	public void getCodeNeedsElevenDigitsThenCountsDown() throws Exception
	{
		WeShopLoginView view = login();
		TextView button = WeShopLoginView.getCountdownButton(view);
		button.performClick();
		// An empty phone and a ten-digit phone each give their own toast and start no task, as the
		// empty tasks list confirms.
		assertEquals("Please enter your phone number.", ShadowToast.getTextOfLatestToast());
		WeShopLoginView.getPhoneInput(view).setText("1381234567");
		button.performClick();
		assertEquals("The phone number must have 11 digits.", ShadowToast.getTextOfLatestToast());
		assertTrue(tasks.isEmpty());

		WeShopLoginView.getPhoneInput(view).setText(PHONE);
		button.performClick();
		// The button stays disabled while counting; the first tick shows 59.
		assertFalse(button.isEnabled());
		waitFor(() -> button.getText().toString().equals("Resend in 59 s"));
		// Interrupting the countdown ends it early instead of waiting out the full minute. The
		// button comes back enabled with the resend text.
		endTasks();
		waitFor(button::isEnabled);
		assertEquals("Send the code again", button.getText().toString());
		assertTrue(WeShopUserRoutes.codes.containsKey(PHONE));
	}

	@Test
	public void onlyThatPhonesCodeLogsIn() throws Exception
	{
		MyApplication.userToken = null;
		WeShopLoginView view = login();
		WeShopLoginView.getPhoneInput(view).setText(PHONE);
		WeShopLoginView.getCountdownButton(view).performClick();
		waitFor(() -> WeShopUserRoutes.codes.containsKey(PHONE));
		String code = WeShopUserRoutes.codes.get(PHONE);
		// Guarantees a code that differs from the one sent: 000001 if the real code is 000000,
		// otherwise 000000.
		WeShopLoginView.getCodeInput(view).setText(code.equals("000000") ? "000001" : "000000");
		child(view, 2).performClick();
		waitFor(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()));
		// The correct code paired with a different phone must fail as well, so codes are bound to
		// their phone.
		WeShopLoginView.getPhoneInput(view).setText("13800000000");
		WeShopLoginView.getCodeInput(view).setText(code);
		// Without this reset the wait below would pass on the toast left by the first wrong
		// attempt.
		ShadowToast.reset();
		child(view, 2).performClick();
		waitFor(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()));
		// Neither failed attempt finished the screen or set a token.
		assertFalse(WeShopLoginView.getActivity(view).isFinishing());
		assertNull(MyApplication.userToken);
	}
}
