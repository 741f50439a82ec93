/*
 * Starts the home activity main under Robolectric and drives it through its stages: a three-second
 * delay on the main looper, registration of a guest account when no login is stored, loading of
 * the menu grid and notices, then taps on cells, the header icon and the menu bar. The clock is
 * advanced with idleFor instead of sleeping, while replies are awaited with waitFor. Login state
 * lives both in the "login" preferences and in the static ApiConstants.loginString, and several
 * tests change both to reach the logged-out paths.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.LoginActivity;
import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.OptionListActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.main;
import com.weitao.eva.client1547758.view.BaseMenuBar;

import java.security.Permission;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The home screen `main` from launch to a chosen menu entry, against the stand-in server. */
public class LaunchTest extends ServerTestBase
{
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts main, with login stored when not null. */
	private main start(String login)
	{
		// Stored before the build so main finds it during setup.
		if (login != null)
			app.getSharedPreferences("login", 0).edit().putString("loginstr", login).commit();
		return Robolectric.buildActivity(main.class).setup().get();
	}

	/** Lets main's three-second wait pass; with a login stored the menu load then starts. */
	private static void waitThreeSeconds()
	{
		// Advances the looper clock, so delayed work posted by main runs without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** The menu cells, once loaded. */
	static GridView grid(main activity) throws Exception
	{
		waitThreeSeconds();
		GridView grid = (GridView)main.getMenuList(activity);
		// The adapter is set once the menu reply is handled. The extra idle then lets the grid lay
		// out its cells, so getChildAt returns them.
		waitFor(() -> grid.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		return grid;
	}

	private static BaseMenuBar menuBar(main activity)
	{
		// The menu bar is the sibling after the grid in the grid's parent.
		return (BaseMenuBar)((ViewGroup)main.getMenuList(activity).getParent()).getChildAt(1);
	}

	private static String message(AlertDialog dialog)
	{
		return shadowOf(dialog).getMessage().toString();
	}

	/** Waits for an open dialog whose message starts with text. */
	private static AlertDialog dialogSaying(String text) throws Exception
	{
		// The latest dialog may be an older one, so its message is checked as well as its
		// visibility.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message(ShadowAlertDialog.getLatestAlertDialog()).startsWith(text));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idling lets the handlers the click posts run before the test checks their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstRunRegistersShowsTheAccountLoadsTheMenuAndTheUpdateNotice() throws Exception
	{
		main activity = start(null);
		GridView grid = grid(activity);
		String user = app.getSharedPreferences("login", 0).getString("username", null);
		// With no login stored, main registers a guest. The stored name must be the one the server
		// ties to the new login string.
		assertEquals("guest1", user);
		assertEquals(server.userOf(Map.of("loginstr", ApiConstants.loginString)), user);
		String password = app.getSharedPreferences("login", 0).getString("password", null);
		// The first dialog shown gives the guest's name and the generated password, which is
		// stored as well.
		assertTrue(message((AlertDialog)ShadowDialog.getShownDialogs().get(0)).contains("User name：guest1\nPassword：" + password));
		assertEquals("Cart", ((TextView)grid.getChildAt(0).findViewById(R.id.main_cart_title)).getText());
		assertEquals(24, grid.getCount());
		ImageView icon = grid.getChildAt(2).findViewById(R.id.main_cart_icon);
		// Cell 2's icon is requested from a URL ending in its 64x64 icon path.
		assertTrue((String)icon.getTag(), ((String)icon.getTag()).endsWith("/icon/64x64/301.png"));

		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Version 2 is out", message(notice));
		// Accepting the notice records its id, 2, in the default preferences and opens its
		// download link in a viewer.
		click(notice, AlertDialog.BUTTON_POSITIVE);
		assertEquals("2", PreferenceManager.getDefaultSharedPreferences(app).getString("NotifyLastID", null));
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://example.com/eva-2.apk", link.getDataString());

		// A remembered notice is not shown again.
		grid(start(ApiConstants.loginString));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void headerIconIsDownloadedScaledAndCachedAndItsTapRunsItsFirstAction() throws Exception
	{
		main activity = start(server.addAccount("ann", "pw"));
		grid(activity);
		ImageView icon = (ImageView)activity.overlay.getChildAt(0);
		waitFor(() -> icon.getDrawable() != null);
		// The header image is scaled to 60% of the display width; a 480-pixel display gives 480 ×
		// 60 / 100 = 288 pixels.
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100, ((BitmapDrawable)icon.getDrawable()).getBitmap().getWidth());
		String url = DialogFactory.buildImageUrl(app, "/image/header.png", 0, 0);
		// The downloaded icon is cached in the app's files directory under a name built from the
		// image URL's cache key.
		assertTrue(app.getFileStreamPath("ZHUI_ICONCACHE_" + ImageCompressor.getCacheKey(url) + ".png").exists());
		icon.performClick();
		assertEquals(307, ((ActionItem)shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionId);
		// Tapping runs action 307 and hides the overlay.
		assertEquals(View.GONE, activity.overlay.getVisibility());
	}

	@Test
	public void aCellOrRowOpensItsActionAndTheOptionsCellTheOptionList() throws Exception
	{
		main activity = start(server.addAccount("ann", "pw"));
		GridView grid = grid(activity);
		grid.getChildAt(8).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals("Article", ((ActionItem)opened.getSerializableExtra("ActionItem")).title);
		grid.getChildAt(1).performClick();
		// Cell 1 opens the account screen with HideAccount set to "0".
		assertEquals("0", shadowOf(activity).getNextStartedActivity().getStringExtra("HideAccount"));

		ListView rows = (ListView)menuBar(activity).getBar().getChildAt(0);
		// Row 0 of the menu bar list opens a choice dialog, whose item 1 runs "Our website".
		rows.performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("Our website", ((ActionItem)shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).title);

		// Outside template 26 the last cell is the options entry; its Refresh loads the home again.
		AppData loaded = main.getAppData(activity);
		// The last cell's view is built after this change, so it is the options entry; row 4 of
		// the option list is Refresh.
		MyApplication.templateType = 0;
		grid.getAdapter().getView(grid.getCount() - 1, null, grid).performClick();
		Intent options = shadowOf(activity).getNextStartedActivityForResult().intent;
		OptionListActivity list = Robolectric.buildActivity(OptionListActivity.class, options).setup().get();
		list.listView.getAdapter().getView(4, null, list.listView).performClick();
		shadowOf(activity).receiveResult(options, shadowOf(list).getResultCode(), null);
		// A new AppData object shows the home was loaded again, not kept.
		waitFor(() -> main.getAppData(activity) != null && main.getAppData(activity) != loaded);

		// Logged out, the account cell asks for a login first.
		ApiConstants.loginString = null;
		// Both the static login and the stored one are cleared to reach the logged-out path.
		app.getSharedPreferences("login", 0).edit().clear().commit();
		grid.getChildAt(1).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** The texts of view and the views within. */
	private static String texts(View view)
	{
		// Depth first: each TextView adds its text and a line break, then a group adds its
		// children's texts in order.
		String all = view instanceof TextView ? ((TextView)view).getText() + "\n" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
			all += texts(((ViewGroup)view).getChildAt(i));
		return all;
	}

	@Test
	public void homeCellsOpenScreensWithContent() throws Exception
	{
		main activity = start(server.addAccount("demo", "123456"));
		GridView grid = grid(activity);
		// cells[i] pairs with shown[i], the text expected on the screen that cell opens.
		int[] cells = { 3, 4, 5, 6, 7, 10, 12, 13, 16, 17, 19, 20, 21 };
		String[] shown = { "News 1\n", "Animals", "Photo 1", "News 1 today", "Cafe 1", "Post 1", "Green tea", "Comment 1", "Arrived in Beijing",
				"Friend 2: Message", "Tea House", "Shipping ¥5.00", "Shipped" };
		for (int i = 0; i < cells.length; i++)
		{
			// The view is built through the adapter, so cells beyond the laid-out ones can be
			// tapped too.
			grid.getAdapter().getView(cells[i], null, grid).performClick();
			BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, ShopDetailCartTest.nextIntent(activity)).setup().get();
			String text = shown[i];
			// The title is searched along with the content, since some expected texts are screen
			// titles.
			waitFor(() -> (screen.getTitle() + "\n" + texts(screen.contentView)).contains(text));
		}
	}

	@Test
	public void homeBadgeShowsTheCartCount() throws Exception
	{
		GridView grid = grid(start(server.addAccount("demo", "123456")));
		TextView badge = grid.getChildAt(0).findViewById(R.id.main_cart_badge);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		// The demo account's cart count, 3, shows in cell 0's badge.
		assertEquals("3", badge.getText().toString());
	}

	@Test
	public void menuBarSlidesInAndOutAndTheExitPromptEndsTheApp() throws Exception
	{
		main activity = start(server.addAccount("ann", "pw"));
		BaseMenuBar bar = menuBar(activity);
		// Child 1 toggles the bar, and one second of looper time lets the slide finish.
		bar.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(bar.isMenuShown());
		bar.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, bar.getBar().getVisibility());

		activity.onBackPressed();
		// Exit is turned into a SecurityException so the test process survives. checkPermission
		// allows everything, so the manager can be removed afterwards.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {}
			public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try
		{
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling runs the posted exit, which must reach System.exit.
			assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle());
		}
		finally
		{
			System.setSecurityManager(null);
		}
		// Before exiting, main set RESULT_OK and finished.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aLocationFixIsRecordedAndStartsTheLoad() throws Exception
	{
		main activity = start(server.addAccount("ann", "pw"));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.5);
		// Robolectric's location manager delivers the fix to main's listener.
		shadowOf(main.getLocationManager(activity)).simulateLocation(fix);
		waitFor(() -> main.getAppData(activity) != null);
		// The fix is recorded as "latitude,longitude" and starts the load, so AppData appears.
		assertEquals("31.2,121.5", ApiConstants.location);
	}

	@Test
	public void aRefusedRegistrationShowsTheServersMessageAndOkCloses() throws Exception
	{
		// The first run registers guest1. With the login cleared, the second start registers
		// again, and the server refuses.
		grid(start(null));
		ApiConstants.loginString = null;
		app.getSharedPreferences("login", 0).edit().clear().commit();
		main again = start(null);
		click(dialogSaying("This device already has the account guest1"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(again.isFinishing());
	}

	@Test
	public void aFailedLoadOffersRetryAndClose() throws Exception
	{
		main stale = start("stale");
		waitThreeSeconds();
		// A stale login makes the load fail with a log-in prompt, and the negative button closes
		// main.
		click(dialogSaying("Please log in again"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(stale.isFinishing());

		main retried = start("stale");
		waitThreeSeconds();
		AlertDialog error = dialogSaying("Please log in again");
		// After a valid login is set, the positive button retries and loads the full menu.
		ApiConstants.loginString = server.addAccount("ann", "pw");
		click(error, AlertDialog.BUTTON_POSITIVE);
		assertEquals(24, grid(retried).getCount());
	}
}
