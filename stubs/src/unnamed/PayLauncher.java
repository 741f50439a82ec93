package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Plain stand-in for the launcher of the payment (billing) service, which is not part of this
 * project: nothing is launched and nothing is ever reported paid, so pay answers false. Only a
 * test's own call to setLaunchedForTest may set otherwise; even then no "paid" reply is sent.
 */
public class PayLauncher
{
	private static boolean launched;

	public PayLauncher()
	{
	}

	/**
	 * Would start paying the trade and later send message what to callback; the stand-in starts
	 * nothing and says false (not launched).
	 */
	public boolean pay(String tradeNumber, Handler callback, int what, Activity activity)
	{
		return launched;
	}

	/** For tests only. */
	public static void setLaunchedForTest(boolean value)
	{
		launched = value;
	}
}
