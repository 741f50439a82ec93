/*
 * Exercises the social screens: friends' feed (200009), comments (312), reviews (313), the album
 * picker (200007) and the message list (317). Each opens as a BaseActivity from an ActionItem; the
 * main looper then advances in half-second steps while views, holders and the screens' static
 * getters are read. Photos is a ContentProvider under the "media" authority that serves the
 * device's picture files to the app. The @Before hook fills it with one small JPEG and signs in
 * before every test. Tests that sign out or stop the server reset ApiConstants.loginString or the
 * server themselves.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopAlbumCoverView;
import com.weitao.eva.client1547758.view.WeShopAlbumView;
import com.weitao.eva.client1547758.view.WeShopEvaluationView;
import com.weitao.eva.client1547758.view.WeShopFriendDynamicView;
import com.weitao.eva.client1547758.view.WeShopMessageLastListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Friends' feed, comments, reviews with photos, the album picker and messages, against the stand-in server. */
public class SocialTest extends ServerTestBase
{
	/** The device's photos: their files, by MediaStore id (from 1). */
	public static class Photos extends ContentProvider
	{
		/**
		 * Static, so the provider Robolectric creates and the tests share one list; id i maps to
		 * index i - 1.
		 */
		static final List<String> files = new ArrayList<String>();

		@Override
		public boolean onCreate()
		{
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order)
		{
			// Each row carries one column, the first requested: the id when "_id" is asked for,
			// else the file path.
			MatrixCursor cursor = new MatrixCursor(columns);
			for (int i = 1; i <= files.size(); i++)
				if (args == null || args[0].equals(i + ""))
					cursor.addRow(new Object[] { columns[0].equals("_id") ? i : files.get(i - 1) });
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			files.add("camera");
			// An output stream is registered for the new uri so the app can write the imported
			// picture there under Robolectric.
			shadowOf(getContext().getContentResolver()).registerOutputStream(ContentUris.withAppendedId(uri, files.size()), new ByteArrayOutputStream());
			// The new id is the list size: 2 after the one photo from @Before, which is why the
			// camera photo's id is "2" below.
			return ContentUris.withAppendedId(uri, files.size());
		}

		@Override
		public String getType(Uri uri)
		{
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String where, String[] args)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args)
		{
			return 0;
		}
	}

	@Before
	public void signInWithOnePhotoOnTheDevice() throws Exception
	{
		ApiConstants.loginString = server.addAccount("ann", "pw");
		// The provider is registered before the static list is cleared and refilled, since the
		// list would otherwise keep entries from earlier tests.
		Robolectric.setupContentProvider(Photos.class, "media");
		Photos.files.clear();
		Photos.files.add(jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "device.jpg")));
	}

	static String jpeg(File file) throws Exception
	{
		FileOutputStream out = new FileOutputStream(file);
		// An 8×8 bitmap compressed at quality 90 gives a real JPEG file that decoders accept.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file.getPath();
	}

	static BaseActivity open(int actionId, String params)
	{
		ActionItem item = new ActionItem();
		item.actionId = actionId;
		item.params = params;
		// Builds the screen straight from an intent, without ActionDispatcher.
		return open(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item));
	}

	static BaseActivity open(Intent intent)
	{
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/** Runs the main looper, half a second at a time (the feed shows its pages after 2 s), until done holds. */
	static void until(BooleanSupplier done) throws InterruptedException
	{
		waitFor(() -> {
			// Each waitFor round runs 500 ms of looper time, then its own idle and 50 ms sleep.
			// Delayed work such as the feed's 2 s display therefore runs within four rounds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return done.getAsBoolean();
		});
	}

	/** The action of the screen activity opened last. */
	static ActionItem opened(Activity activity)
	{
		// Consumes the next started activity; if nothing was started, getNextStartedActivity gives
		// null and the call fails with NullPointerException.
		return (ActionItem)shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
	}

	/** Shows row position of list at the top; its holder. */
	static Object row(ListView list, int position)
	{
		// Selecting a position scrolls it to the top, which can trigger paging. Two seconds of
		// looper time let delayed posts and layout finish before child 0's tag is read.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return list.getChildAt(0).getTag();
	}

	@Test
	public void feedPagesByTwentyRefreshesOnAPullAndItsTapsRunTheirActions() throws Exception
	{
		BaseActivity activity = open(200009, "");
		WeShopFriendDynamicView feed = (WeShopFriendDynamicView)activity.contentView;
		ListView list = (ListView)feed.getChildAt(1);
		// The first page holds 20 posts. Showing row 19 loads 20 more; showing row 39 loads the
		// last 5, so the total is 45.
		until(() -> WeShopFriendDynamicView.getFeedItems(feed).size() == 20);
		row(list, 19);
		until(() -> WeShopFriendDynamicView.getFeedItems(feed).size() == 40);
		row(list, 39);
		until(() -> WeShopFriendDynamicView.getFeedItems(feed).size() == 45);

		row(list, 0);
		// A drag from y 10 down to y 300 with the list at its top is a pull, which reloads the
		// first page and drops the feed back to 20.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
		until(() -> WeShopFriendDynamicView.getFeedItems(feed).size() == 20);

		TextDynamicViewHolder text = (TextDynamicViewHolder)row(list, 0);
		text.avatar.performClick();
		// Each tap's action carries params naming its target: the avatar gives hpUid, the header a
		// link, the tag a code under action 200010, and images "pic=" row and image number.
		assertEquals("&hpUid=3", opened(activity).params);
		text.headerContainer.performClick();
		assertEquals("&link=1", opened(activity).params);
		text.tagView.performClick();
		ActionItem code = opened(activity);
		assertEquals(200010, code.actionId);
		assertEquals("&code=1", code.params);
		((MultiImageDynamicViewHolder)row(list, 1)).thirdImageView.performClick();
		assertEquals("&pic=2.3", opened(activity).params);
		((ImageDynamicViewHolder)row(list, 2)).secondImageView.performClick();
		assertEquals("&pic=3.2", opened(activity).params);
		((LayoutImageViewHolder)row(list, 3)).headerContainer.performClick();
		assertEquals("&link=4", opened(activity).params);
		// A simple post's text starts with its author, as in "@Friend 1: Post 5".
		assertEquals("@Friend 1: Post 5", ((SimpleDynamicViewHolder)row(list, 4)).contentView.getText().toString());
	}

	@Test
	public void approvingACommentRaisesItsCountAndTheCommenterOpensTheirProfile() throws Exception
	{
		BaseActivity activity = open(312, "&itemId=7");
		ListView list = (ListView)((ViewGroup)activity.contentView).getChildAt(0);
		// The list is read only once all 4 comments are in.
		until(() -> list.getCount() == 4);
		CommentViewHolder comment = (CommentViewHolder)list.getChildAt(0).getTag();
		// Approving the first comment raises its likes from 1 to 2.
		comment.replyLayout.performClick();
		until(() -> "Approved".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Likes 2", comment.replyCountText.getText().toString());
		// The name opens the commenter's feed, action 200009, with their hpUid.
		comment.nameText.performClick();
		ActionItem profile = opened(activity);
		assertEquals(200009, profile.actionId);
		assertEquals("&hpUid=2", profile.params);
	}

	/** Adds the photos of the device's MediaStore ids as the album screen hands them back. */
	static void pick(BaseActivity activity, String... ids)
	{
		GridView grid = (GridView)((ViewGroup)activity.contentView).getChildAt(2);
		// The last grid cell holds the view that starts the album (200007), handing it the current
		// picks.
		grid.getChildAt(grid.getChildCount() - 1).findViewById(2131362358).performClick();
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(200007, ((ActionItem)album.getSerializableExtra("ActionItem")).actionId);
		// The picks are copied so they can be changed. New photos go before the last entry, which
		// the album also keeps at the end (type 3 below).
		ArrayList<PhotoEntry> picks = new ArrayList<PhotoEntry>(album.getParcelableArrayListExtra("SelectedPics"));
		for (String id : ids)
		{
			PhotoEntry photo = new PhotoEntry();
			photo.type = 1;
			photo.id = id;
			picks.add(picks.size() - 1, photo);
		}
		// 50000 is the code the album itself returns, as the album test shows, so the review
		// screen takes this as a real pick.
		shadowOf(activity).receiveResult(album, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", picks));
	}

	static View cell(BaseActivity activity, int position, int id)
	{
		// Lets the grid lay out and apply posted updates before the cell is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return ((GridView)((ViewGroup)activity.contentView).getChildAt(2)).getChildAt(position).findViewById(id);
	}

	@Test
	public void aReviewUploadsItsPhotosAndIsSubmitted() throws Exception
	{
		BaseActivity activity = open(313, "&orderId=5&itemId=7");
		WeShopEvaluationView view = (WeShopEvaluationView)activity.contentView;
		pick(activity, "1");
		// The screen uploads each picked photo once, and the server names the first one "P1".
		until(() -> WeShopEvaluationView.getUploadResults(view).size() == 1);
		assertEquals("P1", WeShopEvaluationView.getUploadResults(view).get(0).picId);
		// The cell's progress view hides once its upload has succeeded.
		assertEquals(View.GONE, cell(activity, 0, 2131362356).getVisibility());
		((EditText)view.getChildAt(1)).setText("Fine");
		// Child 3 submits the text and the uploaded photo, and the screen finishes when the server
		// accepts them.
		view.getChildAt(3).performClick();
		until(() -> activity.isFinishing());
		assertEquals(60235, shadowOf(activity).getResultCode());
	}

	@Test
	public void albumShowsTheDevicesPhotosImportsACameraPhotoFirstAndHandsBackThePicks() throws Exception
	{
		BaseActivity activity = open(200007, "");
		WeShopAlbumView album = (WeShopAlbumView)activity.contentView;
		LinearLayout bar = (LinearLayout)album.getChildAt(0);
		GridView grid = (GridView)album.getChildAt(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two cells: the camera cell at 0 and the one device photo.
		assertEquals(2, grid.getChildCount());
		grid.getChildAt(1).findViewById(2131362228).performClick();
		assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(2131362229).getVisibility());
		// Selecting the photo shows its mark and sets the counter to 1 of 9.
		assertEquals("1/9", ((TextView)bar.getChildAt(1)).getText().toString());

		grid.getChildAt(0).findViewById(2131362228).performClick();
		Intent camera = shadowOf(activity).getNextStartedActivity();
		// A JPEG is written to the album's temp path before RESULT_OK is returned, as a camera
		// would leave one.
		jpeg(new File(WeShopAlbumView.getTempPath(album)));
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		// The import inserts through Photos, so the camera photo gets id 2 and is selected first,
		// making 2/9.
		until(() -> "2/9".equals(((TextView)bar.getChildAt(1)).getText().toString()));
		assertEquals("2", WeShopAlbumView.getPicList(album).get(0).id);

		bar.getChildAt(2).performClick();
		// Bar child 2 swaps the container's content to the cover view.
		assertEquals(WeShopAlbumCoverView.class, activity.container.getChildAt(0).getClass());
		bar.getChildAt(3).performClick();
		assertEquals(50000, shadowOf(activity).getResultCode());
		ArrayList<PhotoEntry> picks = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("SelectedPics");
		// The picks come back in selection order, camera photo first, then the device photo, then
		// the type-3 entry.
		assertEquals("2", picks.get(0).id);
		assertEquals("1", picks.get(1).id);
		assertEquals(3, picks.get(2).type);
		// Rebinding position 0 into cell 1's view must clear the selection mark, so a recycled
		// view never shows a stale check.
		View recycled = grid.getAdapter().getView(0, grid.getChildAt(1), grid);
		assertEquals(View.GONE, recycled.findViewById(2131362229).getVisibility());
	}

	@Test
	public void aCameraPhotoThatFailsToImportClosesTheLoadingDialog() throws Exception
	{
		BaseActivity activity = open(200007, "");
		WeShopAlbumView album = (WeShopAlbumView)activity.contentView;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		((GridView)album.getChildAt(1)).getChildAt(0).findViewById(2131362228).performClick();
		// Deleting the temp file before returning from the camera makes the import fail.
		new File(WeShopAlbumView.getTempPath(album)).delete();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		// The failure is shown as a toast, the loading dialog is closed, and only the device photo
		// remains.
		assertFalse(WeShopAlbumView.getLoadingDialog(album).isShowing());
		assertEquals(1, WeShopAlbumView.getPicList(album).size());
	}

	@Test
	public void lastMessagesPageOnScrollingAndAHistoryLoadsEarlierOnesAndSlidesOut() throws Exception
	{
		BaseActivity activity = open(317, "");
		ListView list = (ListView)((ViewGroup)activity.contentView).getChildAt(0);
		// Each page adds 10 rows and the last adds 5. Showing the last loaded row fetches the next
		// page, so the list grows 11, 21, 26 and stops at page 3.
		until(() -> list.getCount() == 11);
		row(list, 9);
		until(() -> list.getCount() == 21);
		row(list, 19);
		until(() -> list.getCount() == 26);
		row(list, 24);
		assertEquals(3, WeShopMessageLastListView.getCurrentPage((WeShopMessageLastListView)activity.contentView));
		row(list, 0);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The history screen is built from the intent the row tap started.
		BaseActivity history = open(shadowOf(activity).getNextStartedActivity());
		LinearLayout container = (LinearLayout)((ViewGroup)history.contentView).getChildAt(0);
		ListView messages = (ListView)container.getChildAt(1);
		until(() -> messages.getCount() == 11);
		View earlier = messages.getChildAt(0);
		// The first history row loads earlier messages. It shows its loading text at once, then
		// hides when 3 more arrive and the count reaches 14.
		earlier.performClick();
		assertEquals(View.VISIBLE, earlier.findViewById(R.id.message_last_list_load_text).getVisibility());
		until(() -> messages.getCount() == 14);
		assertEquals(View.GONE, earlier.getVisibility());
		assertEquals("Message 1", ((MessagePage.Message)messages.getItemAtPosition(1)).content);
		// Child 0 of the container closes the history by hiding the whole container.
		container.getChildAt(0).performClick();
		assertEquals(View.GONE, container.getVisibility());
	}

	@Test
	public void feedPagingStopsAtTheLastPageAndARefusedLoadEndsTheLoading() throws Exception
	{
		WeShopFriendDynamicView feed = (WeShopFriendDynamicView)open(200009, "").contentView;
		ListView list = (ListView)feed.getChildAt(1);
		until(() -> WeShopFriendDynamicView.getFeedItems(feed).size() == 20);
		// Signing out mid-feed makes the next page load fail. The footer then hides, the feed
		// keeps its 20 posts and the page count stays at 2.
		ApiConstants.loginString = "signed out";
		row(list, 19);
		View footer = list.getChildAt(list.getChildCount() - 1);
		until(() -> footer.getVisibility() == View.GONE);
		assertEquals(20, WeShopFriendDynamicView.getFeedItems(feed).size());
		assertEquals(2, WeShopFriendDynamicView.getCurrentPage(feed));

		WeShopFriendDynamicView friend = (WeShopFriendDynamicView)open(200009, "&hpUid=2").contentView;
		ListView posts = (ListView)friend.getChildAt(1);
		until(() -> WeShopFriendDynamicView.getFeedItems(friend).size() == 20);
		row(posts, 19);
		// This user has 22 posts, so the second page adds 2. Showing its last row again fetches no
		// third page.
		until(() -> WeShopFriendDynamicView.getFeedItems(friend).size() == 22);
		row(posts, 21);
		assertEquals(2, WeShopFriendDynamicView.getCurrentPage(friend));

		ApiConstants.loginString = "signed out";
		WeShopFriendDynamicView mine = (WeShopFriendDynamicView)open(200009, "").contentView;
		// Signed out from the start, the feed shows its first child instead of posts.
		until(() -> mine.getChildAt(0).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aFailedUploadShowsAndIsRetriedFromItsBadge() throws Exception
	{
		BaseActivity activity = open(313, "&orderId=5");
		List<UploadResult> uploads = WeShopEvaluationView.getUploadResults((WeShopEvaluationView)activity.contentView);
		// With the server down, the upload fails: its result is recorded as null and the progress
		// badge shows 0%.
		server.stop();
		pick(activity, "1");
		until(() -> uploads.size() == 1);
		assertNull(uploads.get(0));
		TextView progress = (TextView)cell(activity, 0, 2131362356);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals("0%", progress.getText().toString());
		// The new server may take a different port, so the property and login are set again and
		// the account is recreated on it.
		server = new StubServer(0);
		System.setProperty("eva.server", server.start());
		ApiConstants.loginString = server.addAccount("ann", "pw");
		// Threads alive before the retry are recorded so the retry's own pool threads can be told
		// apart.
		List<Thread> before = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
		// Tapping the cell's badge retries the upload, which adds a second result.
		cell(activity, 0, 2131362357).performClick();
		until(() -> uploads.size() == 2);
		assertEquals("P1", uploads.get(1).picId);
		assertEquals(View.GONE, cell(activity, 0, 2131362356).getVisibility());
		// The retry's pool ends with its upload.
		until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().startsWith("pool-") && !before.contains(thread)));
	}

	@Test
	public void aSecondApprovalAndAReviewWhenSignedOutAreRefused() throws Exception
	{
		ListView list = (ListView)((ViewGroup)open(312, "&itemId=7").contentView).getChildAt(0);
		until(() -> list.getCount() == 4);
		// The second comment starts at 2 likes. The first approval makes 3, and the second
		// approval is refused, leaving 3.
		CommentViewHolder comment = (CommentViewHolder)list.getChildAt(1).getTag();
		comment.replyLayout.performClick();
		until(() -> "Approved".equals(ShadowToast.getTextOfLatestToast()));
		comment.replyLayout.performClick();
		until(() -> "You approved this comment already".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Likes 3", comment.replyCountText.getText().toString());

		ApiConstants.loginString = "signed out";
		// Signed out, the review is refused: the server's alert appears and the screen stays open.
		BaseActivity review = open(313, "&orderId=5");
		((EditText)((ViewGroup)review.contentView).getChildAt(1)).setText("Fine");
		((ViewGroup)review.contentView).getChildAt(3).performClick();
		// The loading dialog is an AlertDialog too and shows at once: wait for the alert after it.
		Dialog loading = WeShopEvaluationView.getLoadingDialog((WeShopEvaluationView)review.contentView);
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != loading);
		assertEquals("Please sign in", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(review.isFinishing());
	}
}
