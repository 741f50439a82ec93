/*
 * Tests the web and media screens by building each activity under Robolectric and driving its
 * WebView through the shadow's clients. shown feeds the history and page-finished callbacks,
 * pickFile answers a file chooser, and touch sends synthetic motion events. Screens start either
 * straight from an Intent (open) or through ActionDispatcher from a throwaway activity (dispatch).
 * Background work is awaited with waitFor or by idling the main looper, sometimes for a set
 * Duration so delayed hides can run. The PhoneGap tests rely on the LastAdvPopupDate value in the
 * login preferences, so the order in which screens open inside one test matters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.HtmlModeActivity;
import com.weitao.eva.client1547758.MediaPlayerActivity;
import com.weitao.eva.client1547758.PhoneGap;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.ShareActivity;
import com.weitao.eva.client1547758.view.InnerWebView;

import java.time.Duration;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** In-app browser, HTML mode, PhoneGap page, media player and share against the stand-in server. */
public class WebMediaTest extends ServerTestBase
{
	private static <T extends Activity> T open(Class<T> screen, Intent intent)
	{
		// setClass retargets the given intent to the screen class, so callers only supply extras.
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Opens the screen of an action with a url as the app does (the in-app browser for 10). */
	private static <T extends Activity> T dispatch(Class<T> screen, int actionId, String url)
	{
		// A new bare activity per call, so the started-intent queue read below holds only this
		// dispatch.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionId = actionId;
		item.url = url;
		ActionDispatcher.dispatch(from, item, null);
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static BaseActivity browser(String url)
	{
		return dispatch(BaseActivity.class, 10, url);
	}

	/** What the web view reports once it has shown url. */
	private static void shown(WebView web, String url)
	{
		// History is updated before page-finished, as a loading page would report them. Idling
		// then runs anything those callbacks posted, such as the back/forward icon update.
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.doUpdateVisitedHistory(web, url, false);
		client.onPageFinished(web, url);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int drawable(ImageView view)
	{
		// Icons are compared by the resource id their drawable was created from.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static void touch(View view, int action, int y)
	{
		// Event at x 5 and the given y, with zero times and meta state; only y varies between
		// calls.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
	}

	private static String dialogText()
	{
		return ((TextView)ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
	}

	/** Answers a page file input through the chrome client; returns what the page received. */
	private static Uri[] pickFile(Activity activity, WebView web)
	{
		// One-element array so the callback lambda can store what it receives.
		Uri[][] picked = new Uri[1][];
		shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Replies RESULT_OK with a content uri. The activity's result handling must pass it to the
		// chrome callback, which fills picked[0].
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
		return picked[0];
	}

	@Test
	public void browserGoesBackAndForwardRoutesLinksAndPicksFiles() throws Exception
	{
		BaseActivity screen = browser("http://web.test/a");
		InnerWebView view = (InnerWebView)screen.contentView;
		WebView web = view.webView;
		shown(web, "http://web.test/a");
		WebViewClient client = shadowOf(web).getWebViewClient();
		// false means an ordinary http link loads in the same web view.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://web.test/b"));
		web.loadUrl("http://web.test/b");
		shown(web, "http://web.test/b");
		// After moving to b nothing lies ahead, so forward shows the inactive icon; after going
		// back it turns active.
		assertEquals(R.drawable.ic_media_forward, drawable(view.forward));

		view.back.performClick();
		assertEquals("http://web.test/a", shadowOf(web).getLastLoadedUrl());
		shown(web, "http://web.test/a");
		assertEquals(R.drawable.ic_media_forward_active, drawable(view.forward));
		view.forward.performClick();
		assertEquals("http://web.test/b", shadowOf(web).getLastLoadedUrl());
		shown(web, "http://web.test/b");
		assertEquals(R.drawable.ic_media_forward, drawable(view.forward));

		// true means the app handles the actiongroup: link itself. It fetches group 8 in the
		// background and starts its action, hence the wait.
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:8"));
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(307, ((ActionItem)shadowOf(screen).getNextStartedActivity().getSerializableExtra("ActionItem")).actionId);

		assertEquals("content://files/1", pickFile(screen, web)[0].toString());
	}

	@Test
	public void browserCancelsBadCertificatesAndToastsLoadErrors() throws Exception
	{
		BaseActivity screen = browser("http://web.test/a");
		WebView web = ((InnerWebView)screen.contentView).webView;
		boolean[] cancelled = new boolean[1];
		// The handler records cancel; the SslError argument is null, so the client must cancel
		// without reading it.
		shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
			public void cancel() { cancelled[0] = true; }
		}, null);
		assertTrue(cancelled[0]);

		// The error description ends up in the toast once the looper runs the posted work.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "http://web.test/a");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Page failed to load: net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
		// An action group the server doesn't have shows its message.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:99");
		// The dialog message comes from the server's reply for the unknown group.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("No such group", dialogText());
	}

	@Test
	public void htmlModeButtonsDragAndTapAndFileInputsPickAFile() throws Exception
	{
		// The url extra is loaded when the activity is created.
		HtmlModeActivity html = open(HtmlModeActivity.class, new Intent().putExtra("url", "http://web.test/app"));
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = html.webView;
		assertEquals("http://web.test/app", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://web.test/app");
		// 100 ms of looper time lets the fade view's delayed hide after page-finished run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, HtmlModeActivity.getFadeView(html).getVisibility());

		View back = HtmlModeActivity.getBackButton(html);
		int top = back.getTop();
		// Down at 200, move to 150 and up: the button and panel both rise by 50, and the drag
		// counts as no tap, so no dialog opens.
		touch(back, MotionEvent.ACTION_DOWN, 200);
		touch(back, MotionEvent.ACTION_MOVE, 150);
		touch(back, MotionEvent.ACTION_UP, 150);
		assertEquals(top - 50, back.getTop());
		assertEquals(top - 50, HtmlModeActivity.getPanel(html).getTop());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Down and up at the same y counts as a tap. With no back history it asks to exit; with
		// history it calls goBack once.
		touch(back, MotionEvent.ACTION_DOWN, 150);
		touch(back, MotionEvent.ACTION_UP, 150);
		assertEquals("Exit the app?", dialogText());
		shadowOf(web).setCanGoBack(true);
		touch(back, MotionEvent.ACTION_DOWN, 150);
		touch(back, MotionEvent.ACTION_UP, 150);
		assertEquals(1, shadowOf(web).getGoBackInvocations());

		View handle = HtmlModeActivity.getSlideHandle(html);
		View menu = HtmlModeActivity.getMenuView(html);
		top = handle.getTop();
		// Dragging the handle down 60 moves the slide bar by 60 and leaves the menu hidden. A tap
		// then shows the menu and hides the bar.
		touch(handle, MotionEvent.ACTION_DOWN, 200);
		touch(handle, MotionEvent.ACTION_MOVE, 260);
		touch(handle, MotionEvent.ACTION_UP, 260);
		assertEquals(top + 60, HtmlModeActivity.getSlideBar(html).getTop());
		assertEquals(View.GONE, menu.getVisibility());
		touch(handle, MotionEvent.ACTION_DOWN, 260);
		touch(handle, MotionEvent.ACTION_UP, 260);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getSlideBar(html).getVisibility());

		assertEquals("content://files/1", pickFile(html, web)[0].toString());
	}

	private static PhoneGap phoneGap()
	{
		// Action 323 opens a local asset page in the PhoneGap screen.
		return dispatch(PhoneGap.class, 323, "file:///android_asset/www/shop.html");
	}

	private static void pageLoaded(PhoneGap gap) throws Exception
	{
		// The page loads some time after the web view exists, so both conditions are polled.
		waitFor(() -> PhoneGap.getWebView(gap) != null && shadowOf(PhoneGap.getWebView(gap)).getLastLoadedUrl() != null);
		assertEquals("file:///android_asset/www/shop.html", shadowOf(PhoneGap.getWebView(gap)).getLastLoadedUrl());
	}

	@Test
	public void phoneGapShowsThePromotionThenLoadsThePageWithThePlugin() throws Exception
	{
		PhoneGap gap = phoneGap();
		// While the promotion shows, the web view exists but has loaded nothing yet.
		waitFor(() -> PhoneGap.shouldShowAd(gap) && PhoneGap.getWebView(gap) != null);
		assertEquals(View.VISIBLE, PhoneGap.getAdView(gap).getVisibility());
		assertTrue(PhoneGap.getImageView(gap).getDrawable() != null);
		assertNull(shadowOf(PhoneGap.getWebView(gap)).getLastLoadedUrl());
		// A page's call into the app's plugin opens the action it names.
		PhoneGap.getWebView(gap).pluginManager.getPlugin("PhoneGapZhuiPlugin").execute("dispatch", new JSONArray().put(new JSONObject().put("ActionId", 307)), new CallbackContext());
		assertEquals(307, ((ActionItem)shadowOf(gap).getNextStartedActivity().getSerializableExtra("ActionItem")).actionId);

		// Tapping the image opens the promotion's action, hides the promotion, and lets the page
		// load.
		PhoneGap.getImageView(gap).performClick();
		assertEquals("Spring sale", ((ActionItem)shadowOf(gap).getNextStartedActivity().getSerializableExtra("ActionItem")).title);
		assertEquals(View.GONE, PhoneGap.getAdView(gap).getVisibility());
		pageLoaded(gap);
	}

	@Test
	public void promotionHidesAfterItsDelayAndShowsOncePerInterval() throws Exception
	{
		PhoneGap gap = phoneGap();
		waitFor(() -> PhoneGap.getWebView(gap) != null);
		// Still visible at 2900 ms but gone after 100 ms more, so the hide is due between 2.9 s
		// and 3 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(View.VISIBLE, PhoneGap.getAdView(gap).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, PhoneGap.getAdView(gap).getVisibility());
		pageLoaded(gap);

		// A second open right away creates no promotion view at all, because the last popup time
		// was just saved.
		PhoneGap again = phoneGap();
		pageLoaded(again);
		assertNull(PhoneGap.getAdView(again));

		// An old LastAdvPopupDate puts the interval back in the past, so the next open shows the
		// promotion again. A touch down on it hides it.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("LastAdvPopupDate", "2000-01-01 00:00:00").commit();
		PhoneGap later = phoneGap();
		waitFor(() -> PhoneGap.getWebView(later) != null);
		touch(PhoneGap.getAdView(later), MotionEvent.ACTION_DOWN, 10);
		assertEquals(View.GONE, PhoneGap.getAdView(later).getVisibility());
		pageLoaded(later);
	}

	@Test
	public void mediaPlayerPlaysPausesSeeksShowsTheTimeAndCloses() throws Exception
	{
		String video = "http://web.test/film.mp4";
		// A 60 000 ms clip with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityController<MediaPlayerActivity> screen = Robolectric.buildActivity(MediaPlayerActivity.class, new Intent().putExtra("url", video)).setup();
		MediaPlayerActivity player = screen.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(() -> MediaPlayerActivity.getTimeView(player).getText().toString().equals("0:05 / 1:00"));
		// At 5 s of 60 s the bar reads 83 ± 1, since 5/60 × 1000 ≈ 83. So the bar runs 0 to 1000,
		// and each step is 60 ms, as checked after seeking.
		assertEquals(83, MediaPlayerActivity.getSeekBar(player).getProgress(), 1);

		ImageView play = MediaPlayerActivity.getPlayButton(player);
		play.performClick();
		assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(R.drawable.ic_mp_play_btn, drawable(play));
		// DPAD right moves the bar a step; its change listener must seek the player to progress ×
		// 60 ms.
		MediaPlayerActivity.getSeekBar(player).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MediaPlayerActivity.getSeekBar(player).getProgress() * 60, MediaPlayerActivity.getPlayer(player).getCurrentPosition());
		play.performClick();
		assertTrue(MediaPlayerActivity.getPlayer(player).isPlaying());
		assertEquals(R.drawable.ic_mp_pause_btn, drawable(play));

		((ViewGroup)MediaPlayerActivity.getTitleView(player).getParent()).getChildAt(1).performClick();
		// The view next to the title closes the player by finishing the activity.
		assertTrue(player.isFinishing());
		// Runs the teardown lifecycle after finish.
		screen.destroy();
	}

	private static ShareActivity share(ActionItem item)
	{
		// The image url keeps its query string unchanged, as the sent item shows.
		return open(ShareActivity.class, new Intent().putExtra("Title", "Red tea").putExtra("ImageURL", "http://img.test/p.png?w=1&h=2")
				.putExtra("Description", "description").putExtra("ActionItem", item));
	}

	private static ListView targets(ShareActivity activity)
	{
		// The target list is the second child of the layout's root view.
		return (ListView)((ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
	}

	@Test
	public void shareSendsTheTargetAndOpensTheFormButWeChatNeedsWeChat() throws Exception
	{
		ActionItem item = new ActionItem();
		item.actionId = 310;
		ShareActivity activity = share(item);
		ListView list = targets(activity);
		// Three targets; the third is labelled Weibo.
		assertEquals(3, list.getAdapter().getCount());
		TextView label = list.getAdapter().getView(2, null, list).findViewById(R.id.SharePageListItemText);
		assertEquals("Weibo", label.getText().toString());

		// The first target requires an app that is not installed here, so a dialog explains that
		// and nothing is sent.
		list.performItemClick(null, 0, 0);
		assertEquals("WeChat is not installed", dialogText());

		// The third target posts the share and then opens the form with action 3 and ShareType 3.
		// It carries an ActionGroup whose first item holds the title and image url, and the share
		// screen finishes afterwards.
		list.performItemClick(null, 2, 2);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent form = shadowOf(activity).getNextStartedActivity();
		assertEquals(3, ((ActionItem)form.getSerializableExtra("ActionItem")).actionId);
		assertEquals(3, form.getIntExtra("ShareType", 0));
		ActionItem send = ((ActionGroup)form.getSerializableExtra("ApiFormShowList")).items.get(0);
		assertEquals("Red tea", send.title);
		assertEquals("http://img.test/p.png?w=1&h=2", send.iconUrl);
		waitFor(activity::isFinishing);
	}

	@Test
	public void aRefusedOrFailedShareShowsWhy() throws Exception
	{
		// An empty ActionItem makes the server refuse the share. Its message is shown and the
		// loading dialog is dismissed.
		ShareActivity activity = share(new ActionItem());
		targets(activity).performItemClick(null, 2, 2);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Nothing to share", dialogText());
		assertFalse(ShareActivity.getLoadingDialog(activity).isShowing());

		ShadowAlertDialog.reset();
		// Port 1 on localhost refuses the connection, so the network error text is shown instead.
		System.setProperty("eva.server", "http://127.0.0.1:1");
		targets(activity).performItemClick(null, 2, 2);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Connection refused", dialogText());
		assertFalse(ShareActivity.getLoadingDialog(activity).isShowing());
	}

	@Test
	public void downloadsAskFirstAndScriptAlertsShowAsDialogs()
	{
		// The same checks run on the browser (i = 0) and on HTML mode (i = 1).
		for (int i = 0; i < 2; i++)
		{
			Activity activity = i == 0 ? browser("http://web.test/a") : open(HtmlModeActivity.class, new Intent().putExtra("url", "http://web.test/app"));
			shadowOf(Looper.getMainLooper()).idle();
			WebView web = i == 0 ? ((InnerWebView)((BaseActivity)activity).contentView).webView : ((HtmlModeActivity)activity).webView;
			shadowOf(web).getDownloadListener().onDownloadStart("http://web.test/f.zip", "", "", "application/zip", 10);
			assertEquals("Download this file?", dialogText());
			// Declining starts nothing; accepting starts an intent whose data is the file url.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(activity).getNextStartedActivity());
			shadowOf(web).getDownloadListener().onDownloadStart("http://web.test/f.zip", "", "", "application/zip", 10);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("http://web.test/f.zip", shadowOf(activity).getNextStartedActivity().getDataString());

			// onJsAlert returns true, meaning it handled the alert: it shows the message and
			// cancels the JsResult.
			JsResult result = new JsResult(null);
			assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "http://web.test/a", "Saved", result));
			assertEquals("Saved", dialogText());
			assertTrue(shadowOf(result).wasCancelled());
		}
		// The last alert dialog, from HTML mode, cannot be dismissed by cancelling.
		assertFalse(shadowOf((AlertDialog)ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
	}
}
