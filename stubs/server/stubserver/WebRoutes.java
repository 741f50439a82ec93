package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in server's calls for one area of the app (see StubServer). */
final class WebRoutes
{
	static void register(StubServer server) throws Exception
	{
		/** Action groups by id, as "actiongroup:<id>" links name them. */
		Map<String, JSONArray> groups = new HashMap<String, JSONArray>();
		groups.put("7", new JSONArray().put(StubServer.action(307, "Notes", "id=1")).put(StubServer.action(302, "Goods", "")));
		groups.put("8", new JSONArray().put(StubServer.action(307, "Notes", "id=2")));
		server.route("/action/ActionGroup", q -> {
			JSONArray items = groups.get(q.get("GroupID"));
			return items == null ? StubServer.status(false, "No such group") : StubServer.status(true, "").put("Items", items);
		});
		/** Shares made: target type and title. */
		List<String> shares = new ArrayList<String>();
		server.route("/content/share2aiidnew", q -> {
			if (new JSONObject(q.get("ActionItem")).optInt("ActionId") == 0)
				return StubServer.status(false, "Nothing to share");
			synchronized (shares)
			{
				shares.add(q.get("sharetype") + " " + q.get("title"));
				JSONObject send = StubServer.action(307, q.get("title"), "share=" + shares.size()).put("IconUrl", q.get("imgurl"));
				return StubServer.status(true, "").put("Items", new JSONArray().put(send));
			}
		});
		/** The promotion PhoneGap shows at start: at most hourly, for 3 s; a touch closes it, a tap on the image opens the sale. */
		JSONObject adv = new JSONObject().put("ImageUrl", "/image/adv.png").put("DisplayMode", 0).put("HideDelay", 3000).put("Interval", 60)
				.put("TouchClose", true).put("BackgroundColor", 0xff000000).put("Actions", new JSONArray().put(StubServer.action(307, "Spring sale", "id=3")));
		server.route("/app/AppAdv", q -> StubServer.status(true, "").put("Adv", adv));
	}
}
