package stubserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The stand-in server's calls for one area of the app (see StubServer). */
final class AccountRoutes
{
	static void register(StubServer server)
	{
		/** Phone and email by user name. */
		Map<String, String[]> details = new HashMap<String, String[]>();
		server.addAccount("demo", "123456");
		details.put("demo", new String[] { "13800000000", "demo@example.com" });
		server.route("/passport/UserLogin", q -> {
			String[] account = server.accounts.get(q.get("u"));
			if (account == null || !account[0].equals(q.get("p")))
				return StubServer.status(false, "Wrong user name or password");
			return StubServer.status(true, "").put("LoginString", account[1]);
		});
		server.route("/passport/UserReg", q -> {
			String name = q.get("UserName");
			if (server.accounts.containsKey(name))
				return StubServer.status(false, "User name taken: " + name);
			details.put(name, new String[] { q.get("UserPhone"), q.get("UserEmail") });
			return StubServer.status(true, "").put("LoginString", server.addAccount(name, q.get("PassWord")));
		});
		server.route("/passport/UserChangeName", q -> {
			String user = server.userOf(q);
			String name = q.get("UserName");
			if (user == null || server.accounts.containsKey(name))
				return StubServer.status(false, user == null ? "Not logged in" : "User name taken: " + name);
			server.accounts.put(name, server.accounts.remove(user));
			details.put(name, details.getOrDefault(user, new String[2]));
			return StubServer.status(true, "");
		});
		server.route("/passport/UserChangePwd", q -> {
			String user = server.userOf(q);
			if (user == null || !server.accounts.get(user)[0].equals(q.get("OldPassWord")))
				return StubServer.status(false, "Wrong password");
			return StubServer.status(true, "").put("LoginString", server.addAccount(user, q.get("PassWord")));
		});
		server.route("/passport/UserInfo", q -> {
			String user = server.userOf(q);
			if (user == null)
				return StubServer.status(false, "Not logged in");
			String[] detail = details.getOrDefault(user, new String[2]);
			return StubServer.status(true, "").put("UserName", user).put("Phone", detail[0]).put("Email", detail[1]);
		});
	}
}
