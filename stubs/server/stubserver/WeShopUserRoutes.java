package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/** The stand-in server's calls for one area of the app (see StubServer). */
public final class WeShopUserRoutes
{
	/** The code last sent to each phone, until a login uses it up (tests read it as the SMS). */
	public static final Map<String, String> codes = new ConcurrentHashMap<String, String>();

	static void register(StubServer server)
	{
		Random random = new Random();
		Map<String, Integer> visits = new HashMap<String, Integer>();
		codes.clear();
		server.route("/weshop/login/WsUserLoginSendPhoneCode", q -> {
			String phone = q.getOrDefault("phone", "");
			if (!phone.matches("\\d{11}"))
				return StubServer.status(false, "Not a phone number: " + phone);
			codes.put(phone, String.format("%06d", random.nextInt(1000000)));
			return StubServer.status(true, "Code sent");
		});
		server.route("/weshop/login/WsUserLoginByPhone", q -> {
			if (!codes.remove(q.getOrDefault("phone", ""), q.getOrDefault("code", "")))
				return StubServer.status(false, "Wrong code");
			return StubServer.status(true, "Logged in").put("token", "T" + Long.toHexString(random.nextLong()));
		});
		server.route("/weshop/user/WsPersonalCenter", q -> {
			String user = q.getOrDefault("uid", "").isEmpty() ? server.userOf(q) : q.get("uid");
			if (user == null || !server.accounts.containsKey(user))
				return StubServer.status(false, "Not logged in");
			return StubServer.status(true, "").put("snapshot", user + ", visit " + visits.merge(user, 1, Integer::sum));
		});
		server.route("/weshop/user/WsUserInfo", q -> {
			String user = server.userOf(q);
			if (user == null)
				return StubServer.status(false, "Not logged in");
			return StubServer.status(true, "").put("User", new JSONObject().put("Uid", user).put("Name", user).put("Avatar", "/img/" + user + ".png"))
					.put("Link", new JSONObject().put("Action", StubServer.action(321, "Personal center", "")));
		});
	}
}
