/*
 * Exercises the module page, content page, action form, post and person detail pages, and album
 * under Robolectric. Screens are opened through ActionDispatcher.dispatch from a throwaway
 * activity and built from the intent it started; ActionItem is filled through the item helper,
 * where sourceId picks which page the server returns. Web content is checked through the last
 * loadDataWithBaseURL the WebView shadow recorded, polled with waitFor until the expected text
 * appears. Failure handling is driven by failingOpen, which points the shared "eva.server"
 * property at an unreachable address until the error dialog shows and then restores it, so the
 * button then pressed retries against the working server.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuItemImpl;
import com.weitao.eva.client1547758.AlbumActivity;
import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.FileListActivity;
import com.weitao.eva.client1547758.ImageViewDialogActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.ActionView;
import com.weitao.eva.client1547758.view.ContentShowView;
import com.weitao.eva.client1547758.view.ModulePageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

/** Issue 8: module page, content page, action form, detail pages and album against the stand-in server. */
public class PagesTest extends ServerTestBase
{
	/**
	 * Only actionId and sourceId are set; other fields keep the defaults of a new ActionItem.
	 */
	private static ActionItem item(int actionId, int sourceId)
	{
		ActionItem item = new ActionItem();
		item.actionId = actionId;
		item.sourceId = sourceId;
		return item;
	}

	/** Opens the screen of item as the app does, from another screen. */
	private static BaseActivity open(ActionItem item)
	{
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionDispatcher.dispatch(from, item, null);
		return Robolectric.buildActivity(BaseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static String html(WebView web)
	{
		// With nothing loaded yet this returns an empty string, so waitFor conditions using
		// contains keep polling instead of throwing.
		ShadowWebView.LoadDataWithBaseURL load = shadowOf(web).getLastLoadDataWithBaseURL();
		return load == null ? "" : load.data;
	}

	/** Waits for an alert other than previous (progress dialogs aside) and returns it. */
	private static AlertDialog nextDialog(AlertDialog previous) throws InterruptedException
	{
		// ProgressDialog extends AlertDialog, so a loading spinner would otherwise count as the
		// awaited alert; with previous null any other dialog matches.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static int actionIdStarted(Activity activity)
	{
		return ((ActionItem)shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem")).actionId;
	}

	/** Opens item while the server is away, waits for the error dialog, then brings the server back. */
	private static BaseActivity failingOpen(ActionItem item) throws InterruptedException
	{
		String base = System.getProperty("eva.server");
		System.setProperty("eva.server", "http://127.0.0.1:1");
		// The earlier dialog is recorded so the wait matches only the error raised by this open.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		BaseActivity screen = open(item);
		nextDialog(before);
		// Restored before returning, so whatever the caller presses to retry reaches the working
		// server.
		System.setProperty("eva.server", base);
		return screen;
	}

	private static void click(int button)
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs work the button posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void modulePageShowsHtmlOrItsItemsAndHandsLinksOn() throws Exception
	{
		BaseActivity screen = open(item(301, 1));
		WebView web = ModulePageView.getWebView((ModulePageView)screen.contentView);
		// Source 1 returns HTML; the WebView is shown once it loads.
		waitFor(() -> html(web).contains("tel:5550100"));
		assertEquals(View.VISIBLE, web.getVisibility());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// A "tel:" link is handled by the screen, which starts an activity with that URI.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:5550100"));
		assertEquals("tel:5550100", shadowOf(screen).getNextStartedActivity().getDataString());
		// An http link returns false so the WebView loads it itself.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/"));
		// A download first asks for confirmation; the positive button opens the file URL.
		shadowOf(web).getDownloadListener().onDownloadStart("http://example.com/f.zip", "", "", "", 1);
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://example.com/f.zip", shadowOf(screen).getNextStartedActivity().getDataString());

		BaseActivity list = open(item(301, 2));
		// Source 2 returns items instead of HTML, shown in a ListView.
		ListView items = (ListView)ModulePageView.getWbContent((ModulePageView)list.contentView);
		waitFor(() -> items.getAdapter().getCount() == 2);
		// Tapping item 1 starts action 308.
		items.performItemClick(null, 1, 1);
		assertEquals(308, actionIdStarted(list));
	}

	@Test
	public void moduleFailuresOfferTheServersActionsOrExit() throws Exception
	{
		BaseActivity screen = open(item(301, 9));
		// The server's refusal comes with its own choices, which the dialog lists in order.
		AlertDialog refused = nextDialog(null);
		assertArrayEquals(new CharSequence[] { "Home", "Retry", "Cancel" }, shadowOf(refused).getItems());
		// "Home" starts action 301.
		shadowOf(refused).clickOnItem(0);
		assertEquals(301, actionIdStarted(screen));

		BaseActivity broken = failingOpen(item(301, 1));
		// After a network failure the negative button closes the screen.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(broken.isFinishing());
	}

	@Test
	public void contentPagePagesBackKeepsTheTextSizeAndOpensTheBrowser() throws Exception
	{
		BaseActivity screen = open(item(307, 1));
		ContentShowView content = (ContentShowView)screen.contentView;
		// In the content bar child 0 goes back, child 1 forward and child 2 opens a menu.
		ViewGroup bar = (ViewGroup)content.getChildAt(1);
		waitFor(() -> html(content.webView).contains("page 1"));
		bar.getChildAt(1).performClick();
		waitFor(() -> html(content.webView).contains("page 2"));
		bar.getChildAt(0).performClick();
		// Back from page 2 returns to page 1.
		waitFor(() -> html(content.webView).contains("page 1"));

		bar.getChildAt(2).performClick();
		((MenuItemImpl)ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0)).invoke();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(html(content.webView).contains("22px"));
		ContentShowView again = (ContentShowView)open(item(307, 1)).contentView;
		// A new screen for the same page also uses 22px, so the choice is kept beyond the screen.
		waitFor(() -> html(again.webView).contains("22px"));

		bar.getChildAt(2).performClick();
		((MenuItemImpl)ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(1)).invoke();
		waitFor(() -> html(content.webView).contains("original page 1"));
		bar.getChildAt(2).performClick();
		((MenuItemImpl)ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(2)).invoke();
		assertEquals("http://example.com/a1?p=1", shadowOf(screen).getNextStartedActivity().getDataString());
		// Back on the first page closes the screen.
		bar.getChildAt(0).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void contentFailuresOfferRetry() throws Exception
	{
		open(item(307, 2));
		// A content error offers only Retry and Cancel.
		assertArrayEquals(new CharSequence[] { "Retry", "Cancel" }, shadowOf(nextDialog(null)).getItems());

		ContentShowView content = (ContentShowView)failingOpen(item(307, 1)).contentView;
		click(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> html(content.webView).contains("page 1"));
	}

	@Test
	public void actionFormCountsSendsAndOpensPictures() throws Exception
	{
		BaseActivity screen = open(item(3, 5));
		ActionView form = (ActionView)screen.contentView;
		waitFor(() -> ActionView.getCurrentData(form) != null);
		EditText text = form.findViewById(R.id.view_inputbox_editText);
		TextView counter = form.findViewById(R.id.view_inputbox_counter);
		// The counter shows typed characters out of 140.
		assertEquals("0/140", counter.getText().toString());
		// new String(new char[140]) is 140 NUL characters turned to 'x', so 146 characters are set
		// and only 140 kept.
		text.setText("hello " + new String(new char[140]).replace('\0', 'x'));
		assertEquals(140, text.length());
		assertEquals("140/140", counter.getText().toString());
		// At the limit the counter turns red.
		assertEquals(Color.RED, counter.getCurrentTextColor());
		text.setText("hello");
		// Sending starts a screen whose form lists the sent text.
		form.findViewById(R.id.view_inputbox_button).performClick();

		BaseActivity sent = Robolectric.buildActivity(BaseActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		ActionView board = (ActionView)sent.contentView;
		waitFor(() -> ActionView.getCurrentData(board) != null);
		CheckBox row = board.findViewById(R.id.view_item_checkBox);
		assertEquals("hello", row.getText().toString());
		((ViewGroup)row.getParent()).getChildAt(1).performClick();
		Intent picture = shadowOf(sent).getNextStartedActivity();
		assertEquals(1, picture.getIntExtra("SourceID", 0));
		ImageViewDialogActivity viewer = Robolectric.buildActivity(ImageViewDialogActivity.class, picture).setup().get();
		// A tap on the picture closes the viewer.
		viewer.contentView.performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void actionFormAttachesAndClearsAnImageAndAttachesAFile() throws Exception
	{
		BaseActivity screen = open(item(3, 5));
		ActionView form = (ActionView)screen.contentView;
		waitFor(() -> ActionView.getCurrentData(form) != null);
		ActionView.getAttachPreview(form).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		// Returning a picked image URI hides the attach preview and shows the clear button;
		// clearing reverses both.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
		assertEquals(View.VISIBLE, ActionView.getClearButton(form).getVisibility());
		assertEquals(View.GONE, ActionView.getAttachPreview(form).getVisibility());
		ActionView.getClearButton(form).performClick();
		assertEquals(View.VISIBLE, ActionView.getAttachPreview(form).getVisibility());

		// The file is created so the picker lists "note.txt".
		File note = new File(Environment.getExternalStorageDirectory(), "note.txt");
		note.getParentFile().mkdirs();
		note.createNewFile();
		ViewGroup rows = (ViewGroup)((ViewGroup)form.getChildAt(0)).getChildAt(0);
		// The second-last row of the form's rows starts the file picker for a result.
		rows.getChildAt(rows.getChildCount() - 2).performClick();
		ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
		FileListActivity files = Robolectric.buildActivity(FileListActivity.class, picker.intent).setup().get();
		ListView list = (ListView)files.contentView;
		list.performItemClick(null, ((ArrayAdapter<String>)list.getAdapter()).getPosition("note.txt"), 0);
		// The picker's result is handed back by hand, since Robolectric does not route it between
		// activities.
		shadowOf(screen).receiveResult(picker.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
		// The last row then shows the chosen file's absolute path.
		assertEquals(note.getAbsolutePath(), ((TextView)rows.getChildAt(rows.getChildCount() - 1)).getText().toString());
	}

	@Test
	public void actionFormChoicesAndLoadErrors() throws Exception
	{
		BaseActivity screen = open(item(3, 5));
		ActionView form = (ActionView)screen.contentView;
		waitFor(() -> ActionView.getCurrentData(form) != null);
		form.findViewById(R.id.view_navibar_button).performClick();
		ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The navibar button offers Send, Reload and Close.
		assertArrayEquals(new CharSequence[] { "Send", "Reload", "Close" }, choice.getItems());
		choice.clickOnItem(0);
		// Send starts action 3 again.
		assertEquals(3, actionIdStarted(screen));
		choice.clickOnItem(2);
		assertTrue(screen.isFinishing());

		open(item(3, 6));
		// An unknown form shows the server's message.
		assertEquals("No such form", shadowOf(nextDialog(null)).getMessage());

		ActionView retried = (ActionView)failingOpen(item(3, 5)).contentView;
		click(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> ActionView.getCurrentData(retried) != null);
	}

	@Test
	public void detailPagesShowThePostAndThePerson() throws Exception
	{
		ActionItem post = item(309, 0);
		// A post detail takes its id from name; the title becomes "Post 42".
		post.target = "post";
		post.name = "42";
		BaseActivity screen = open(post);
		waitFor(() -> html((WebView)((ViewGroup)screen.contentView).getChildAt(0)).contains("Viewed 1 times"));
		assertEquals("Post 42", screen.getTitle());

		BaseActivity person = open(item(308, 7));
		// The person's name becomes the title once loaded; the fourth child shows the profile
		// text.
		waitFor(() -> "Ann".equals(person.getTitle()));
		assertEquals("Writes about tea", ((TextView)((ViewGroup)person.contentView).getChildAt(3)).getText().toString());
	}

	@Test
	public void detailFailuresOfferRetry() throws Exception
	{
		open(item(308, 99));
		AlertDialog refused = nextDialog(null);
		// A missing user gives a dialog titled with the server's message that offers Retry and
		// Cancel.
		assertEquals("No such user", shadowOf(refused).getTitle());
		assertArrayEquals(new CharSequence[] { "Retry", "Cancel" }, shadowOf(refused).getItems());

		ActionItem post = item(309, 0);
		post.target = "post";
		ViewGroup page = (ViewGroup)failingOpen(post).contentView;
		// After the network failure Retry loads the post.
		click(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> html((WebView)page.getChildAt(0)).contains("Viewed 1 times"));
	}

	@Test
	public void albumShowsOnePictureAPageWithItsCounterAndATapCloses() throws Exception
	{
		// The middle path is empty to check how an empty cell is drawn.
		String[] pictures = { "/image/a.png", "", "/image/c.png" };
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("isExtends", true).putExtra("piclist", pictures);
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		TextView counter = album.findViewById(R.id.numbers);
		// The counter is one-based: position 0 of 3 shows "1/3".
		assertEquals("1/3", counter.getText().toString());
		album.gallery.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3/3", counter.getText().toString());
		assertEquals("/image/c.png", album.gallery.getSelectedItem());
		// An empty path gets an empty cell, also when handed a cell that shows a picture.
		ImageView picture = album.gallery.getSelectedView().findViewById(R.id.image);
		waitFor(() -> picture.getDrawable() != null);
		// The selected view is passed as the convert view, so the adapter must clear its drawable.
		View empty = album.gallery.getAdapter().getView(1, album.gallery.getSelectedView(), album.gallery);
		assertNull(((ImageView)empty.findViewById(R.id.image)).getDrawable());

		// A 60 pixel horizontal move counts as a swipe and leaves the album open.
		album.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		album.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160, 200, 0));
		assertFalse(album.isFinishing());
		// A move of 4 pixels on each axis counts as a tap and closes the album.
		album.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		album.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 104, 196, 0));
		assertTrue(album.isFinishing());
	}
}
