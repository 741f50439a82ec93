/*
 * Static HTTP helpers built on HttpURLConnection with 20-second connect and read timeouts. All
 * calls open through open and read through readReply, which rejects non-2xx statuses and always
 * disconnects. request can serve GET replies from cache-directory files named by the URL's hash.
 * upload streams a multipart body whose length is computed in advance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.weitao.eva.client1547758.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP over HttpURLConnection: text requests (with an optional file cache), bitmap
 * downloads, and multipart uploads that report their progress.
 */
public class HttpClient
{
	private static final int TIMEOUT = 20000;

	/**
	 * Fetches url and returns the reply body as UTF-8 text. With post set, the query part of url
	 * is sent as a form body instead. When useCache is set and cacheTime (seconds) is above 0, a
	 * reply younger than cacheTime is read from the cache directory.
	 */
	public static String request(Context context, String url, int cacheTime, boolean useCache, boolean post) throws Exception
	{
		File cacheFile = null;
		// POST requests and calls without a context never use the cache. A cacheTime of 0 disables
		// it as well.
		if (useCache && cacheTime > 0 && !post && context != null)
		{
			cacheFile = new File(context.getCacheDir(), "http_" + HashUtil.hash(url));
			// cacheTime is in seconds; for example, 60 keeps a file valid for 60,000 ms after it
			// was written. The long multiplier avoids int overflow.
			if (cacheFile.exists() && System.currentTimeMillis() - cacheFile.lastModified() < cacheTime * 1000L)
				return new String(readAll(new FileInputStream(cacheFile)), "UTF-8");
		}
		HttpURLConnection connection;
		if (post)
		{
			// Splits at the first '?': a?x=1&y=2 posts x=1&y=2 to a. A URL without '?' posts an
			// empty body.
			int mark = url.indexOf('?');
			String address = mark < 0 ? url : url.substring(0, mark);
			String body = mark < 0 ? "" : url.substring(mark + 1);
			connection = open(address);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		else
		{
			connection = open(url);
		}
		// readReply throws on a non-2xx status before anything is written, so error replies never
		// reach the cache file.
		byte[] data = readReply(connection);
		if (cacheFile != null)
		{
			FileOutputStream out = new FileOutputStream(cacheFile);
			out.write(data);
			out.close();
		}
		return new String(data, "UTF-8");
	}

	/** Downloads url and decodes it; throws when the data is not an image. */
	public static Bitmap downloadBitmap(Context context, String url) throws Exception
	{
		byte[] data = readReply(open(url));
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null)
			throw new IOException("not an image: " + url);
		return bitmap;
	}

	/**
	 * Posts files as multipart/form-data to url + "?" + params and returns the reply text. While
	 * writing, entry.progress goes from 0 to 99 and the adapter is refreshed through the handler;
	 * the caller sets 100 when done.
	 */
	public static String upload(BaseActivity activity, String url, String params, MultipartFile[] files, Handler handler, final EvaluationImageAdapter adapter, PhotoEntry entry) throws Exception
	{
		String boundary = "----EvaBoundary" + System.currentTimeMillis();
		// Headers and bodies are built in full first, so the exact byte count is known before
		// connecting. Every file is held in memory.
		byte[][] heads = new byte[files.length][];
		byte[][] bodies = new byte[files.length][];
		long total = 0;
		for (int i = 0; i < files.length; i++)
		{
			MultipartFile file = files[i];
			bodies[i] = file.data != null ? file.data : readAll(new FileInputStream(file.path));
			heads[i] = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file" + i + "\"; filename=\""
					+ file.fileName + "\"\r\nContent-Type: " + file.mimeType + "\r\n\r\n").getBytes("UTF-8");
			// The 2 counts the CRLF written after each body. For example, a 100-byte header and a
			// 1000-byte file add 1102.
			total += heads[i].length + bodies[i].length + 2;
		}
		byte[] tail = ("--" + boundary + "--\r\n").getBytes("UTF-8");
		total += tail.length;

		// Uses '&' when url already has a query, so params extend it rather than starting a second
		// '?'.
		String address = params == null || params.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + params;
		HttpURLConnection connection = open(address);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// Fixed-length mode requires total to equal the bytes written, so any change to the writes
		// below must be mirrored in total.
		connection.setFixedLengthStreamingMode((int)total);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = connection.getOutputStream();
		long written = 0;
		int lastPercent = -1;
		for (int i = 0; i < files.length; i++)
		{
			out.write(heads[i]);
			written += heads[i].length;
			for (int off = 0; off < bodies[i].length; off += 8192)
			{
				int len = Math.min(8192, bodies[i].length - off);
				out.write(bodies[i], off, len);
				written += len;
				// Scaled to 99 so the bar reaches 100 only when the caller sets it. For example,
				// 5,000 of 10,000 bytes gives 49.
				int percent = (int)(written * 99 / total);
				// Only changes of the whole percent are reported, limiting posts to about 100 per
				// upload. Nothing is reported when entry is null.
				if (percent != lastPercent && entry != null)
				{
					lastPercent = percent;
					entry.progress = percent;
					// notifyDataSetChanged is posted through the handler rather than called here,
					// so it runs on the handler's thread instead of the uploading one.
					if (handler != null && adapter != null)
						handler.post(new Runnable() {
							public void run()
							{
								adapter.notifyDataSetChanged();
							}
						});
				}
			}
			out.write("\r\n".getBytes("UTF-8"));
			written += 2;
		}
		out.write(tail);
		out.close();
		return new String(readReply(connection), "UTF-8");
	}

	private static HttpURLConnection open(String url) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		return connection;
	}

	/** Reads the whole reply; a status outside 200-299 throws. */
	private static byte[] readReply(HttpURLConnection connection) throws IOException
	{
		try
		{
			int code = connection.getResponseCode();
			if (code < 200 || code > 299)
				throw new IOException("HTTP " + code + " from " + connection.getURL());
			return readAll(connection.getInputStream());
		}
		finally
		{
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			return out.toByteArray();
		}
		finally
		{
			in.close();
		}
	}
}
