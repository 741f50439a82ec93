/*
 * Static settings shared by every request. getBaseUrl picks the server and strips trailing
 * slashes. getCommonParams builds the query tail, loading the login string from preferences on
 * first use, and encode URL-encodes each value. loginString and location are plain static fields,
 * so a write such as AccountUpdateTask's shows up in the next getCommonParams call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.weitao.eva.client1547758.R;

import java.net.URLEncoder;

/**
 * Where the server is and what every request carries: the base URL (string resource server_url,
 * or the system property "eva.server" when set), the page extension of API paths, and the common
 * query tail with the login string and device details.
 */
public class ApiConstants
{
	/** Extension of API pages, as in "/weshop/order/WsOrderConfirm.aspx". */
	public static String pageExtension = "aspx";
	/** The login string of the signed-in user; stored as "loginstr" in the "login" preferences. */
	public static String loginString;
	/** Last known position as "latitude,longitude", or null. */
	public static String location;
	/** Application id the server knows this client by. */
	public static final String APP_ID = "1547758";

	/**
	 * Base URL without a trailing slash. A non-empty apiHost that is a full URL wins; otherwise the
	 * system property "eva.server", otherwise the server_url resource.
	 */
	public static String getBaseUrl(Context context, String apiHost)
	{
		String url;
		// Only an apiHost starting with "http" is used here; a bare host name falls through to the
		// property or the resource.
		if (apiHost != null && apiHost.startsWith("http"))
			url = apiHost;
		else if (System.getProperty("eva.server") != null && System.getProperty("eva.server").length() > 0)
			url = System.getProperty("eva.server");
		else
			url = context.getString(R.string.server_url);
		while (url.endsWith("/"))
			url = url.substring(0, url.length() - 1);
		return url;
	}

	/**
	 * Query tail starting with "&": loginstr, appid, os, osver, model and (when known) location,
	 * each URL-encoded.
	 */
	public static String getCommonParams(Context context)
	{
		// Preferences are read only while loginString is null. After this an empty stored value
		// stays "", so later calls skip the read.
		if (loginString == null)
		{
			SharedPreferences prefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
			loginString = prefs.getString("loginstr", "");
		}
		StringBuilder params = new StringBuilder();
		params.append("&loginstr=").append(encode(loginString));
		params.append("&appid=").append(APP_ID);
		params.append("&os=android");
		params.append("&osver=").append(encode(Build.VERSION.RELEASE));
		params.append("&model=").append(encode(Build.MODEL));
		// Location is added only when it is set and non-empty.
		if (location != null && location.length() > 0)
			params.append("&location=").append(encode(location));
		return params.toString();
	}

	/** URL-encodes in UTF-8; null gives "". */
	public static String encode(String value)
	{
		if (value == null)
			return "";
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (Exception e)
		{
			// On an encoding failure the value is returned unencoded.
			return value;
		}
	}
}
