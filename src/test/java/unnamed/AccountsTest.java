/*
 * Drives the login, registration and account management screens through their widgets, then checks
 * what lands in the "login" shared preferences and in ApiConstants.loginString. Accounts are
 * created on the inherited server, whose addAccount returns the login string the server later
 * accepts. The manage screen is reached through row(), which clicks one of its list rows and
 * builds whichever screen that click started; rows 0 to 3 lead to renaming, the password change,
 * the login screen and the account info. Replies arrive asynchronously, so every assertion that
 * depends on one first waits for a visible effect.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.LoginActivity;
import com.weitao.eva.client1547758.ManageAccountActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.RegActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register and manage the account against the stand-in server's accounts. */
public class AccountsTest extends ServerTestBase
{
	/**
	 * Builds the screen with an explicit intent and runs setup(), which takes it through create,
	 * start and resume, so its views exist before the test touches them.
	 */
	private static <T extends Activity> T open(Class<T> screen)
	{
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	private static void fill(Activity activity, int id, String text)
	{
		((EditText)activity.findViewById(id)).setText(text);
	}

	private static SharedPreferences login()
	{
		// The preferences file the screens write the login to; mode 0 is MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
	}

	/** Clicks the manage screen's row and opens the screen it starts. */
	@SuppressWarnings("unchecked")
	private static BaseActivity row(int position) throws Exception
	{
		// A fresh manage screen is opened on each call, so rows can be used again after an earlier
		// screen has finished.
		ManageAccountActivity manage = open(ManageAccountActivity.class);
		manage.listView.performItemClick(null, position, position);
		// Robolectric records started intents instead of launching them. The next screen is
		// therefore built by hand from the recorded class name; that cast is unchecked, hence the
		// suppression on the method.
		Intent started = shadowOf(manage).getNextStartedActivity();
		return Robolectric.buildActivity((Class<BaseActivity>)Class.forName(started.getComponent().getClassName()), started).setup().get();
	}

	/** The n-th field or button of a form screen. */
	private static View field(BaseActivity screen, int n)
	{
		// Relies on the content view being a ViewGroup whose children are in form order, with the
		// submit button after the fields.
		return ((ViewGroup)screen.contentView).getChildAt(n);
	}

	@Test
	public void logInStoresTheLoginAndCloses() throws Exception
	{
		// addAccount returns the login string the server issued for ann, which the screen must
		// store once the login succeeds.
		String loginString = server.addAccount("ann", "pw1");
		LoginActivity activity = open(LoginActivity.class);
		fill(activity, R.id.txt_username, "ann");
		fill(activity, R.id.txt_password, "pw1");
		activity.findViewById(R.id.btn_login).performClick();
		// Finishing shows the reply was accepted; only then are the result code and preferences
		// checked.
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(loginString, login().getString("loginstr", null));
		assertEquals("ann", login().getString("username", null));
	}

	@Test
	public void registerStoresTheNewLoginAndCloses() throws Exception
	{
		RegActivity activity = open(RegActivity.class);
		fill(activity, R.id.RegUserName, "bob");
		fill(activity, R.id.RegPassord, "pw2");
		fill(activity, R.id.RegPhone, "555");
		activity.findViewById(R.id.RegButton).performClick();
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("bob", login().getString("username", null));
		// Registration also sets the static ApiConstants.loginString, and the stored copy must
		// equal it.
		assertEquals(ApiConstants.loginString, login().getString("loginstr", null));
		TextView info = (TextView)row(3).contentView;
		// (?s) lets the dot cross line breaks, so the name and the phone may sit on separate lines
		// of the info text, in that order.
		waitFor(() -> info.getText().toString().matches("(?s).*bob.*555.*"));
	}

	@Test
	public void manageTheAccountRenamesChangesThePasswordAndShowsTheInfo() throws Exception
	{
		// The manage screens are opened with this login string already in place.
		ApiConstants.loginString = server.addAccount("cat", "old");
		BaseActivity rename = row(0);
		((EditText)field(rename, 0)).setText("dog");
		field(rename, 1).performClick();
		waitFor(rename::isFinishing);
		assertEquals("dog", login().getString("username", null));

		BaseActivity password = row(1);
		((EditText)field(password, 0)).setText("old");
		((EditText)field(password, 1)).setText("new");
		field(password, 2).performClick();
		waitFor(password::isFinishing);
		// The password change yields a new login string, and the stored copy must match the static
		// one.
		assertEquals(ApiConstants.loginString, login().getString("loginstr", null));

		TextView info = (TextView)row(3).contentView;
		waitFor(() -> info.getText().toString().contains("dog"));
		// Row 2 starts the login screen instead of a form.
		assertEquals(LoginActivity.class, row(2).getClass());
	}

	@Test
	public void refusalsShowTheServersMessage() throws Exception
	{
		ApiConstants.loginString = server.addAccount("ann", "pw1");
		// bob exists only so that renaming ann to bob is refused.
		server.addAccount("bob", "pw2");
		LoginActivity activity = open(LoginActivity.class);
		fill(activity, R.id.txt_username, "ann");
		fill(activity, R.id.txt_password, "bad");
		activity.findViewById(R.id.btn_login).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
		// A refused login shows a toast and leaves the screen open.
		assertFalse(activity.isFinishing());

		BaseActivity rename = row(0);
		((EditText)field(rename, 0)).setText("bob");
		field(rename, 1).performClick();
		// Toasts accumulate across the test, so each refusal is recognised by the count reaching
		// its place in the sequence: 2 for the rename, 3 for the password change.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("User name taken: bob", ShadowToast.getTextOfLatestToast());

		BaseActivity password = row(1);
		((EditText)field(password, 0)).setText("bad");
		((EditText)field(password, 1)).setText("new");
		field(password, 2).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 3);
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());

		RegActivity reg = open(RegActivity.class);
		fill(reg, R.id.RegUserName, "ann");
		fill(reg, R.id.RegPassord, "pw3");
		reg.findViewById(R.id.RegButton).performClick();
		// Registration reports its refusal in a dialog instead of a toast.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
		assertEquals("User name taken: ann", message.getText().toString());
	}

	@Test
	public void emptyFieldsSendNothing() throws Exception
	{
		ApiConstants.loginString = server.addAccount("ann", "pw1");
		LoginActivity activity = open(LoginActivity.class);
		fill(activity, R.id.txt_username, "ann");
		// The password is left empty.
		activity.findViewById(R.id.btn_login).performClick();
		RegActivity reg = open(RegActivity.class);
		// The user name is left empty.
		fill(reg, R.id.RegPassord, "pw3");
		reg.findViewById(R.id.RegButton).performClick();
		BaseActivity password = row(1);
		((EditText)field(password, 1)).setText("new");
		field(password, 2).performClick();
		// There is no visible event to wait for. The test sleeps, then drains the main looper, so
		// any request wrongly sent would by now have shown a toast or dialog or closed its screen.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing() || reg.isFinishing() || password.isFinishing());
		assertNull(ShadowToast.getLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
