package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in server's calls for one area of the app (see StubServer). */
final class PageRoutes
{
	static void register(StubServer server)
	{
		// Module 1 is an HTML page, module 2 a list of actions; any other is refused with a way home.
		server.route("/module/ModuleContent", q -> {
			if ("1".equals(q.get("ModuleID")))
				return StubServer.status(true, "").put("Html", "<a href=\"tel:5550100\">Call us</a>");
			if ("2".equals(q.get("ModuleID")))
				return StubServer.status(true, "").put("BackgroundColor", "#ffeeeeee").put("Items", new JSONArray()
						.put(StubServer.action(307, "News", "").put("SourceId", 1)).put(StubServer.action(308, "Author", "").put("SourceId", 7)));
			JSONObject refused = StubServer.status(false, "No module " + q.get("ModuleID"));
			refused.getJSONObject("StatusInfo").getJSONArray("Actions").put(StubServer.action(301, "Home", "").put("SourceId", 1));
			return refused;
		});
		// Article 1 has three pages; NoOptimize=1 asks for a page as first published.
		server.route("/content/ContentShow", q -> {
			int page = Integer.parseInt(q.get("Page"));
			if (!"1".equals(q.get("SourceID")) || page < 1 || page > 3)
				return StubServer.status(false, "No such page");
			return StubServer.status(true, "").put("Title", "Article").put("PageCount", 3).put("WebUrl", "http://example.com/a1?p=" + page)
					.put("Html", ("1".equals(q.get("NoOptimize")) ? "original " : "") + "page " + page);
		});
		// User 7's profile.
		server.route("/person/PersonDetail", q -> "7".equals(q.get("UserID"))
				? StubServer.status(true, "").put("Profile", new JSONObject().put("UserId", 7).put("Name", "Ann").put("Intro", "Writes about tea"))
				: StubServer.status(false, "No such user"));
		// A post's page counts its views.
		int[] views = { 0 };
		server.route("/page/HtmlPage", q -> "post".equals(q.get("Target"))
				? StubServer.status(true, "").put("Page", new JSONObject().put("Title", "Post " + q.get("Name")).put("Html", "<p>Viewed " + ++views[0] + " times</p>"))
				: StubServer.status(false, "No such page"));
		// Form 5 is a message board: a sent Text is added, and each message is a row with a picture.
		List<String> messages = new ArrayList<String>();
		server.route("/action/ActionForm", q -> {
			if (!"5".equals(q.get("SourceID")))
				return StubServer.status(false, "No such form");
			if (q.containsKey("Text"))
				messages.add(q.get("Text"));
			JSONArray rows = new JSONArray();
			for (int i = 0; i < messages.size(); i++)
				rows.put(new JSONObject().put("SourceId", i + 1).put("Title", messages.get(i)).put("ImageUrl", "/image/m" + i + ".png"));
			return StubServer.status(true, "").put("Title", "Board").put("Rows", rows).put("Input", true).put("AttachImage", true)
					.put("AttachFile", true).put("Complete", false).put("Items", new JSONArray().put(StubServer.action(3, "Send", "").put("SourceId", 5)));
		});
	}
}
