package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on this machine that
 * answers the app's JSON-over-HTTP calls from in-memory state. Paths are matched without their
 * page extension ("/passport/UserLogin.aspx" -> "/passport/UserLogin"); every reply carries a
 * "StatusInfo" object {Success, Message, Actions, RetryDisabled}. A picture path (".png", ".jpg") is
 * answered with the photo uploaded under it, else with a small solid-colour PNG drawn for it.
 */
public class StubServer
{
	/**
	 * One API call: the query (URL-decoded; a POST body is read as a query too, a multipart body is
	 * kept whole, as ISO-8859-1 text, under "@body") in, reply out.
	 */
	public interface Route
	{
		JSONObject answer(Map<String, String> query) throws Exception;
	}

	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final HttpServer http;
	/** Accounts by user name: password, and the login string handed out for it. */
	final Map<String, String[]> accounts = new HashMap<String, String[]>();
	/** Uploaded photos by their path. */
	final Map<String, byte[]> pictures = new HashMap<String, byte[]>();

	public StubServer(int port) throws Exception
	{
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		LaunchRoutes.register(this);
		AccountRoutes.register(this);
		WeShopUserRoutes.register(this);
		ListRoutes.register(this);
		PageRoutes.register(this);
		WebRoutes.register(this);
		ShopRoutes.register(this);
		SocialRoutes.register(this);
	}

	/** Makes an account (or replaces its password) and returns its new login string. */
	public synchronized String addAccount(String name, String password)
	{
		String login = "L" + Integer.toHexString((name + System.nanoTime()).hashCode());
		accounts.put(name, new String[] { password, login });
		return login;
	}

	/** The user name whose login string the query carries ("loginstr"), or null. */
	public synchronized String userOf(Map<String, String> query)
	{
		String login = query.get("loginstr");
		for (Map.Entry<String, String[]> account : accounts.entrySet())
			if (login != null && login.equals(account.getValue()[1]))
				return account.getKey();
		return null;
	}

	public void route(String path, Route route)
	{
		routes.put(path, route);
	}

	/** Starts serving; returns the base URL to point the app at. */
	public String start()
	{
		http.start();
		return base();
	}

	/** The base URL of the server. */
	public String base()
	{
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop()
	{
		http.stop(0);
	}

	private void handle(HttpExchange exchange)
	{
		try
		{
			String path = exchange.getRequestURI().getPath(), picturePath = path.matches(".*\\.(png|jpg)") ? path : null;
			int dot = path.lastIndexOf('.');
			if (dot > path.lastIndexOf('/'))
				path = path.substring(0, dot);
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] sent = readAll(exchange.getRequestBody());
			if (type != null && type.startsWith("multipart/"))
				query.put("@body", new String(sent, StandardCharsets.ISO_8859_1));
			else
				query.putAll(parse(new String(sent, StandardCharsets.UTF_8)));
			Route route = routes.get(path);
			byte[] body;
			int code = 200;
			if (picturePath != null)
				body = pictures.getOrDefault(picturePath, picture(picturePath));
			else if (route == null)
			{
				code = 404;
				body = status(false, "No such call: " + path).toString().getBytes(StandardCharsets.UTF_8);
			}
			else
				body = route.answer(query).toString().getBytes(StandardCharsets.UTF_8);
			if (picturePath == null)
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(code, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			try
			{
				exchange.sendResponseHeaders(500, -1);
			}
			catch (Exception ignored)
			{
			}
		}
		finally
		{
			exchange.close();
		}
	}

	static Map<String, String> parse(String raw) throws Exception
	{
		Map<String, String> query = new HashMap<String, String>();
		if (raw == null || raw.isEmpty())
			return query;
		for (String pair : raw.split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return query;
	}

	static byte[] readAll(InputStream in) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	/** A 16x16 PNG of one colour, picked by path. */
	static byte[] picture(String path) throws Exception
	{
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 256; i++)
			image.setRGB(i % 16, i / 16, path.hashCode());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** A reply with just its StatusInfo. */
	public static JSONObject status(boolean success, String message) throws Exception
	{
		JSONObject status = new JSONObject();
		status.put("Success", success);
		status.put("Message", message);
		status.put("Actions", new JSONArray());
		return new JSONObject().put("StatusInfo", status);
	}

	/** An action as ActionItem reads it. */
	public static JSONObject action(int actionId, String title, String params) throws Exception
	{
		return new JSONObject().put("ActionId", actionId).put("Title", title).put("Params", params);
	}

	/** Runs the server on the port given (default 18080) until stopped. */
	public static void main(String[] args) throws Exception
	{
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("Stand-in server at " + server.start());
	}
}
