package unnamed;

import com.weitao.eva.client1547758.PaylistActivity;

/**
 * Plain stand-in for the pay client check of the payment (billing) service, which is not part of
 * this project: it answers "not installed", so pay type 1 never starts. Only a test's own call to
 * setInstalledForTest may set otherwise.
 */
public class PayChecker
{
	private static boolean installed;

	private PaylistActivity activity;

	public PayChecker(PaylistActivity activity)
	{
		this.activity = activity;
	}

	/** True when the pay client is installed and usable; the stand-in says false. */
	public boolean check()
	{
		return installed;
	}

	/** For tests only. */
	public static void setInstalledForTest(boolean value)
	{
		installed = value;
	}
}
