/*
 * Gives every Robolectric test a fresh StubServer, publishes its address under the "eva.server"
 * system property, and clears the stored login so each test signs in on its own. After each test
 * it releases main's latch and waits until no other thread runs app code. Only then does it stop
 * the server and remove the property. waitFor is the shared polling helper that subclasses use to
 * step the main looper until a condition holds.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weitao.eva.client1547758.main;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Starts the stand-in server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase
{
	protected StubServer server;

	@Before
	public void startServer() throws Exception
	{
		// Port 0 lets the system pick a free port, so tests never clash over a fixed one; the
		// string start() returns is what gets published.
		server = new StubServer(0);
		System.setProperty("eva.server", server.start());
		ApiConstants.loginString = null;
	}

	/**
	 * Lets the work this test set going finish inside it, so that it shows nothing in the next one:
	 * a home load still waiting for its login goes on at once, and every thread that runs the app's
	 * code ends (but the detail page's auto scroll, which runs until its page is left).
	 */
	@After
	public void stopServer() throws InterruptedException
	{
		// A home load blocked on this latch would otherwise keep its thread alive and make the
		// wait below time out.
		main.getLatch().countDown();
		// The current thread is excluded because it always runs test code in unnamed. A thread
		// counts as busy only if some frame belongs to unnamed. or com.weitao. and no frame is
		// DetailAutoScrollTask.
		waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey() != Thread.currentThread()
				&& Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("unnamed.") || frame.getClassName().startsWith("com.weitao."))
				&& Arrays.stream(thread.getValue()).noneMatch(frame -> frame.getClassName().equals(DetailAutoScrollTask.class.getName()))));
		// The server stops only after the app's threads end, so none of them runs into a closed
		// server.
		server.stop();
		System.clearProperty("eva.server");
	}

	/** Runs the main looper until done holds (background tasks post back to it); fails after 10 s. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		// 200 rounds with a 50 ms sleep give the 10 s bound. The check comes after idling, so
		// results that background threads post back to the main looper are already applied.
		for (int i = 0; i < 200; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		// One last check after the loop lets a condition that turned true during the final sleep
		// still pass.
		assertTrue("timed out", done.getAsBoolean());
	}
}
