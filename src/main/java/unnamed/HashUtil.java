/*
 * Two static helpers. hash turns text into a stable hex string; HttpClient and ImageLoader use it
 * for cache file names. checkLogin ensures ApiConstants.loginString is filled, either from
 * SharedPreferences or by sending the user to LoginActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.weitao.eva.client1547758.LoginActivity;

import java.security.MessageDigest;

/**
 * Hashing for cache file names, and the stored-login check.
 */
public class HashUtil
{
	/** MD5 of the text as 32 lower-case hex digits. */
	public static String hash(String text)
	{
		try
		{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder out = new StringBuilder();
			for (byte b : bytes)
				out.append(String.format("%02x", b & 0xff));
			return out.toString();
		}
		catch (Exception e)
		{
			// Used if MD5 or UTF-8 is unavailable: a shorter hex of String.hashCode, still stable
			// for the same text.
			return Integer.toHexString(text.hashCode());
		}
	}

	/**
	 * True when a login string is held in memory or stored in the "login" preferences (it is
	 * then loaded into ApiConstants.loginString). Otherwise opens the login screen and answers
	 * false.
	 */
	public static boolean checkLogin(Context context)
	{
		if (ApiConstants.loginString != null && ApiConstants.loginString.length() > 0)
			return true;
		SharedPreferences prefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
		String stored = prefs.getString("loginstr", "");
		if (stored.length() == 0)
		{
			Intent intent = new Intent(context, LoginActivity.class);
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
			// otherwise Android throws.
			if (!(context instanceof Activity))
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return false;
		}
		ApiConstants.loginString = stored;
		return true;
	}
}
