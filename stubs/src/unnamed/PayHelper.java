package unnamed;

import android.app.Activity;

/**
 * Plain stand-in for the payment plugin helper of the payment (billing) service, which is not part
 * of this project: startPay answers -1 (plugin not installed), so nothing is paid. Only a test's
 * own call to setStartResultForTest may set otherwise.
 */
public class PayHelper
{
	private static int startResult = -1;

	/** Would start paying trade number tn in mode ("00" production); 0 = started, else not installed. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode)
	{
		return startResult;
	}

	/** For tests only. */
	public static void setStartResultForTest(int value)
	{
		startResult = value;
	}
}
