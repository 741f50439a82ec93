package stubserver;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's calls for one area of the app (see StubServer): the content lists
 * ("/list/ContentList"), picked by the "List" parameter of the action, in pages of PAGE_SIZE.
 * news: rows with tabs, their pictures at absolute URLs; groups: entries with choices and
 * buttons; grid: tabs ("Tab") of categories, a category's pictures ("CategoryID"); gallery:
 * pictures with choices; places: entries with coordinates and business cards. Any other list is
 * empty.
 */
final class ListRoutes
{
	static final int PAGE_SIZE = 5;

	static void register(StubServer server)
	{
		server.route("/list/ContentList", q -> list(q, server.base()));
	}

	static JSONObject list(Map<String, String> q, String base) throws Exception
	{
		String list = q.getOrDefault("List", ""), category = q.getOrDefault("CategoryID", "");
		JSONArray entries = new JSONArray(), tabs = new JSONArray();
		String key = "Items";
		if (list.equals("news"))
		{
			key = "Rows";
			for (int i = 1; i <= 12; i++)
			{
				JSONArray actions = new JSONArray().put(StubServer.action(307, "Read " + i, "&Id=n" + i));
				if (i == 1)
					actions.put(StubServer.action(3, "Share 1", "&Id=n1"));
				entries.put(new JSONObject().put("Id", "n" + i).put("Title", "News " + i).put("Text", "<b>News " + i + "</b> today")
						.put("ImageUrl", i % 2 == 1 ? base + "/img/n" + i + ".png" : "").put("Actions", i == 2 ? new JSONArray() : actions));
			}
			tabs.put(StubServer.action(261, "Address", "&List=address")).put(StubServer.action(302, "Hot", "&List=news"));
		}
		else if (list.equals("groups"))
			for (int i = 1; i <= 3; i++)
			{
				JSONArray choices = new JSONArray().put(StubServer.action(307, "Open " + i, ""));
				if (i == 1)
					choices.put(StubServer.action(307, "Comments 1", ""));
				entries.put(new JSONObject().put("Title", "Group " + i).put("Subtitle", "About " + i).put("Price", i + ".00").put("Items", choices)
						.put("Actions", new JSONArray().put(StubServer.action(307, "Buy " + i, "")).put(StubServer.action(402, "Delete " + i, ""))));
			}
		else if (list.equals("grid"))
		{
			String tab = q.getOrDefault("Tab", "a");
			String[] categories = tab.equals("a") ? new String[] { "cats", "dogs" } : new String[] { "trees", "moss" };
			tabs.put(StubServer.action(303, "Animals", "&Tab=a").put("IconType", 10)).put(StubServer.action(303, "Plants", "&Tab=p").put("IconType", 11));
			if (category.isEmpty())
			{
				key = "Rows";
				for (String name : categories)
					entries.put(new JSONObject().put("Id", name).put("Title", name).put("IconUrl", "/img/" + name + ".png"));
			}
			for (int i = 1; i <= Map.of("cats", 7, "dogs", 2, "trees", 1).getOrDefault(category, 0); i++)
				entries.put(new JSONObject().put("Title", category + " " + i).put("ImageUrl", "/img/" + category + i + ".png")
						.put("Actions", new JSONArray().put(StubServer.action(307, "View " + i, "")).put(StubServer.action(307, "Buy " + i, "").put("IsDefault", i == 2))));
		}
		else if (list.equals("gallery"))
			for (int i = 1; i <= 7; i++)
				entries.put(new JSONObject().put("Title", "Photo " + i).put("Items", new JSONArray().put(StubServer.action(307, "Open " + i, "")).put(StubServer.action(307, "Detail " + i, "").put("Selected", i == 2))));
		else if (list.equals("places"))
			for (int i = 1; i <= 4; i++)
			{
				JSONObject place = new JSONObject().put("Title", "Spot " + i).put("Name", "Cafe " + i).put("Address", i + " Main St")
						.put("Website", "http://cafe" + i + ".example").put("Phone", "555-010" + i);
				if (i != 2)
					place.put("Latitude", "39.9" + i).put("Longitude", "116.4" + i);
				entries.put(new JSONObject().put("Title", "Cafe " + i).put("Location", place)
						.put("Actions", new JSONArray().put(StubServer.action(i == 3 ? 307 : 16, "Card " + i, "").put("IsDefault", true))));
			}
		int page = Math.max(1, Integer.parseInt(q.getOrDefault("Page", "1"))), count = Math.max(1, (entries.length() + PAGE_SIZE - 1) / PAGE_SIZE);
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(entries.length(), page * PAGE_SIZE); i++)
			shown.put(entries.get(i));
		return StubServer.status(true, "").put("Title", list).put("Total", entries.length()).put(key, shown).put("Tabs", tabs)
				.put("Page", new JSONObject().put("Number", page).put("Count", count));
	}
}
