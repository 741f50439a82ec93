/*
 * Drives LocalSettingsActivity through its preference rows and checks two things: the values saved
 * in the default SharedPreferences, and the CheckNewService stops and starts each change causes.
 * It then runs CheckNewService directly and watches the application's queue of started activities
 * for AlarmAlert as Robolectric time advances. The helpers share that queue and the preferences,
 * so each test reads launches in the order the service makes them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.weitao.eva.client1547758.AlarmAlert;
import com.weitao.eva.client1547758.CheckNewService;
import com.weitao.eva.client1547758.LocalSettingsActivity;
import com.weitao.eva.client1547758.main;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Local settings, the new-content checks and the alarm screen, against the stand-in server. */
public class SettingsTest extends ServerTestBase
{
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The settings screen saves into this file, as the asserts below show, so the tests seed and
	 * read values here.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	/** Taps a settings row; a list setting then gets its choice'th entry. */
	private static CharSequence choose(LocalSettingsActivity activity, int row, int choice)
	{
		// The row index serves as both position and id. Tapping a list setting opens an
		// AlertDialog.
		activity.getListView().performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// A negative choice is for on/off rows (0 and 4 below), which change on the tap itself and
		// open no dialog.
		if (choice >= 0)
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The shown summary is returned, e.g. "Every 15 minutes" after choosing entry 0 of row 1.
		return activity.getPreferenceScreen().getPreference(row).getSummary();
	}

	private static String started(Intent intent)
	{
		return intent.getComponent().getClassName();
	}

	/** Lets time pass for the checking service; the alarm it brought up (awaited if expected, else a second), or null. */
	private Intent alarmAfter(Duration time, boolean expected) throws Exception
	{
		// idleFor advances the looper clock, so posts due within time run. The loop then polls up
		// to 10 s when an alarm is expected or 1 s when not. It only peeks, so the entry stays
		// queued.
		shadowOf(Looper.getMainLooper()).idleFor(time);
		for (int i = 0; i < (expected ? 200 : 20) && shadowOf(app).peekNextStartedActivity() == null; i++)
			Thread.sleep(50);
		// get consumes the entry, so a later call sees the next launch or null.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Notices may come from `from` hours after the current hour, for `hours` hours. */
	private void noticeHours(int from, int hours)
	{
		// The modulo wraps past midnight. At 23:00, noticeHours(2, 1) stores "1" and "2".
		int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		prefs.edit().putString("starttime", "" + (now + from) % 24).putString("endtime", "" + (now + from + hours) % 24).commit();
	}

	@Test
	public void settingsAreSavedShownAndStartOrStopTheChecks() throws Exception
	{
		LocalSettingsActivity activity = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		// The first tap turns row 0 from on to off and stops CheckNewService; the second turns it
		// back on and starts the service again.
		assertEquals("Off", choose(activity, 0, -1));
		assertFalse(prefs.getBoolean("bgnotification", true));
		assertEquals(CheckNewService.class.getName(), started(shadowOf(app).getNextStoppedService()));
		assertEquals("On", choose(activity, 0, -1));
		assertEquals(CheckNewService.class.getName(), started(shadowOf(app).getNextStartedService()));

		// A new interval restarts the service: one stop followed by one start.
		assertEquals("Every 15 minutes", choose(activity, 1, 0));
		assertEquals("15", prefs.getString("interval", null));
		assertEquals(CheckNewService.class.getName(), started(shadowOf(app).getNextStoppedService()));
		assertEquals(CheckNewService.class.getName(), started(shadowOf(app).getNextStartedService()));

		// Entry 1 of the start list and entry 6 of the end list are saved as bare hour strings,
		// "6" and "20".
		assertEquals("6:00", choose(activity, 2, 1));
		assertEquals("6", prefs.getString("starttime", null));
		assertEquals("20:00", choose(activity, 3, 6));
		assertEquals("20", prefs.getString("endtime", null));
		assertEquals("Off", choose(activity, 4, -1));
		assertFalse(prefs.getBoolean("vibrate", true));
	}

	@Test
	public void aNewNoticeBringsUpTheAlarmWhichOpensMainOrCloses() throws Exception
	{
		// The checking service is given a signed-in login through the "login" preferences file.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", server.addAccount("ann", "pw")).commit();
		// Notices are allowed from the current hour for two hours, so the first check does not
		// fall in quiet hours.
		noticeHours(0, 2);
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		// The first check runs at start, so no looper time is needed, only the polling wait.
		Intent alarm = alarmAfter(Duration.ZERO, true);
		assertEquals(AlarmAlert.class.getName(), started(alarm));

		AlarmAlert opened = Robolectric.buildActivity(AlarmAlert.class, alarm).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New arrivals in the shop", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(opened).getNextStartedActivity();
		assertEquals(main.class.getName(), started(home));
		// The alarm passes the newest notice id, 2, on to main as NewLastID.
		assertEquals(2, home.getLongExtra("NewLastID", 0));
		assertTrue(opened.isFinishing());
		// Once the home has loaded, it opens the notice's action.
		main activity = Robolectric.buildActivity(main.class, home).setup().get();
		// Main starts the notice's action only after its grid has loaded, which is why the grid is
		// awaited first.
		LaunchTest.grid(activity);
		ActionItem notice = (ActionItem)shadowOf(activity).getNextStartedActivity().getSerializableExtra("ActionItem");
		assertEquals(307, notice.actionId);
		assertEquals(1, notice.sourceId);

		// The same alarm intent builds a second screen to test the negative button, which finishes
		// without starting anything.
		AlarmAlert closed = Robolectric.buildActivity(AlarmAlert.class, alarm).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(closed).getNextStartedActivity());
		assertTrue(closed.isFinishing());
	}

	@Test
	public void checksComeAtTheSetIntervalAndNotInQuietHours() throws Exception
	{
		// The service reads a 15-minute period from here when it is created below.
		prefs.edit().putString("interval", "15").commit();
		noticeHours(0, 2);
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		assertEquals(AlarmAlert.class.getName(), started(alarmAfter(Duration.ZERO, true)));
		// Seen notices don't come again; forgetting them lets the next check bring one.
		assertNull(alarmAfter(Duration.ofMinutes(15), false));
		prefs.edit().putLong("NewLastID", 0).commit();
		// Once NewLastID is cleared, the next check is due at minute 30, 15 after the last.
		// Nothing shows at minute 29, and the alarm comes one minute later.
		assertNull(alarmAfter(Duration.ofMinutes(14), false));
		assertEquals(AlarmAlert.class.getName(), started(alarmAfter(Duration.ofMinutes(1), true)));

		// The window now starts two hours from the current hour. The check at minute 45 falls in
		// quiet hours, so no alarm comes even though NewLastID was cleared.
		noticeHours(2, 1);
		prefs.edit().putLong("NewLastID", 0).commit();
		assertNull(alarmAfter(Duration.ofMinutes(15), false));
	}
}
