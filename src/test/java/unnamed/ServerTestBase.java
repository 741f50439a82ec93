package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
		server = new StubServer(0);
		System.setProperty("eva.server", server.start());
		ApiConstants.loginString = null;
	}

	/** Lets work still in flight finish inside this test, so that it shows nothing in the next one. */
	@After
	public void stopServer() throws InterruptedException
	{
		for (int i = 0; i < 10; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		server.stop();
		System.clearProperty("eva.server");
	}

	/** Runs the main looper until done holds (background tasks post back to it); fails after 10 s. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(50);
		}
		assertTrue("timed out", done.getAsBoolean());
	}
}
