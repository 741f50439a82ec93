/*
 * Checks the shared request helpers. ApiConstants builds the base URL and the common query tail,
 * HttpClient fetches a reply, LoadResult reads its status, and ActionDispatcher maps action ids to
 * screens and shows errors. The tests change the eva.server system property and the login
 * preferences, both of which ApiConstants reads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.MediaPlayerActivity;
import com.weitao.eva.client1547758.view.ContentShowView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The shared core against the stand-in server: URLs, query tail, replies, actions. */
public class CoreTest extends ServerTestBase
{
	@Test
	public void urlComesFromTheSettingAndTheQueryTailCarriesTheStoredLogin()
	{
		String base = System.getProperty("eva.server");
		// The trailing slash added here must be dropped: an empty argument gives the setting
		// without it, while a non-empty argument is returned as given.
		System.setProperty("eva.server", base + "/");
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(base, ApiConstants.getBaseUrl(app, ""));
		assertEquals("http://other:1", ApiConstants.getBaseUrl(app, "http://other:1"));
		// The tail form-encodes the stored login, turning the space into + and & into %26, so the
		// value cannot split the query.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", "a b&c").commit();
		String tail = ApiConstants.getCommonParams(app);
		assertTrue(tail, tail.startsWith("&loginstr=a+b%26c&"));
	}

	@Test
	public void repliesAreAcceptedRefusedOrUnreadable() throws Exception
	{
		// The route succeeds only when ok is "yes" and echoes the value in its message, e.g. "said
		// no".
		server.route("/echo", q -> StubServer.status("yes".equals(q.get("ok")), "said " + q.get("ok")));
		Application app = RuntimeEnvironment.getApplication();
		String url = ApiConstants.getBaseUrl(app, "") + "/echo." + ApiConstants.pageExtension + "?ok=";

		// Here LoadResult is built from the StatusInfo text instead of an object. Plain HTML
		// yields success false rather than an exception.
		LoadResult accepted = new LoadResult(new JSONObject(HttpClient.request(app, url + "yes", 0, true, false)).getString("StatusInfo"));
		assertTrue(accepted.success);
		LoadResult refused = new LoadResult(new JSONObject(HttpClient.request(app, url + "no", 0, true, false)).getString("StatusInfo"));
		assertFalse(refused.success);
		assertEquals("said no", refused.message);
		LoadResult unreadable = new LoadResult("<html>");
		assertFalse(unreadable.success);
	}

	@Test
	public void anActionOpensItsScreenAndAnErrorShowsTheServersMessage()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionId = 307;
		// Action 307 starts BaseActivity showing a ContentShowView; 325 starts the media player
		// screen instead.
		ActionDispatcher.dispatch(activity, item, null);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), started.getComponent().getClassName());
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class, started).setup().get();
		assertEquals(ContentShowView.class, screen.container.getChildAt(0).getClass());
		item.actionId = 325;
		ActionDispatcher.dispatch(activity, item, null);
		assertEquals(MediaPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// showError puts the given text in an alert as its message.
		ActionDispatcher.showError(activity, "out of stock", null);
		TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
		assertEquals("out of stock", message.getText().toString());
	}
}
