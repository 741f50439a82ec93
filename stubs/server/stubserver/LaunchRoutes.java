package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in server's calls for the app's start (see StubServer): device accounts, the home menu, new-content checks. */
final class LaunchRoutes
{
	/** The home menu's cells: one per screen, as view action id and title. */
	private static final int[] CELL_IDS = { 250, 260, 301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 311, 312, 313, 314, 315, 316, 317, 318, 319, 320, 321, 200009 };
	private static final String[] CELL_TITLES = { "Cart", "My account", "Home page", "News", "Photos", "Gallery", "Stories", "Nearby", "Article", "Author", "Post",
			"Product", "Shop item", "Reviews", "Write a review", "Shop login", "Delivery", "Messages", "Chats", "Checkout",
			"Confirm order", "Order", "My shop", "Friends" };
	/** Each cell's params, in the form its screen appends them ("@" stands for the user's name; T100 is demo's order). */
	private static final String[] CELL_PARAMS = { "", "", "", "&List=news", "&List=grid", "&List=gallery", "&List=news", "&List=places", "", "", "", "",
			"&ItemId=1", "&itemId=1", "&orderId=T100", "", "&OrderId=T100&Parcel=1", "&uid=2", "", "&CartId=cart-@", "?ItemId=1&BuyCount=1", "&OrderId=T100", "", "" };

	static void register(StubServer server)
	{
		// One device account per device (its name and model); a second one is refused.
		Map<String, String> devices = new HashMap<String, String>();
		server.route("/passport/UserRegAuto", q -> {
			String device = q.get("DevName") + " " + q.get("model");
			if (devices.containsKey(device))
				return StubServer.status(false, "This device already has the account " + devices.get(device));
			String name = "guest" + (devices.size() + 1);
			String password = Integer.toString(100000 + new Random().nextInt(900000));
			devices.put(device, name);
			return StubServer.status(true, "Welcome").put("LoginString", server.addAccount(name, password)).put("UserName", name).put("Password", password);
		});
		// The home menu of a logged-in user: cells, groups, header icon and the update notice.
		server.route("/app/AppHome", q -> {
			String user = server.userOf(q);
			if (user == null)
				return StubServer.status(false, "Please log in again");
			JSONArray cells = new JSONArray();
			for (int i = 0; i < CELL_IDS.length; i++)
				cells.put(StubServer.action(CELL_IDS[i], CELL_TITLES[i], CELL_PARAMS[i].replace("@", user)).put("SourceId", CELL_IDS[i] == 308 ? 7 : 1).put("IconUrl", "/icon/32x32/" + CELL_IDS[i] + ".png"));
			// The post cell names its page, the product cell its web page.
			cells.getJSONObject(10).put("Target", "post").put("Name", "1");
			cells.getJSONObject(11).put("Url", "http://example.com/goods/1");
			JSONArray groups = new JSONArray().put(new JSONObject().put("Title", "More").put("Items", new JSONArray().put(StubServer.action(3, "Message board", "").put("SourceId", 5))
							.put(StubServer.action(10, "Our website", "").put("Url", "http://example.com/"))))
					.put(new JSONObject().put("Title", "Apps").put("Items", new JSONArray().put(StubServer.action(322, "Stores (Google map)", "&List=places"))
							.put(StubServer.action(323, "Web app", "").put("Url", "http://example.com/app")).put(StubServer.action(324, "HTML mode", "").put("Url", "http://example.com/m"))
							.put(StubServer.action(325, "Video", "").put("Url", "http://example.com/v.mp4")).put(StubServer.action(326, "Register", ""))));
			return StubServer.status(true, "").put("TemplateType", 26).put("BadgeEnabled", true).put("Items", cells).put("Groups", groups)
					.put("Header", new JSONObject().put("IconUrl", "/image/header.png").put("ShowSeconds", 5).put("Actions", new JSONArray().put(StubServer.action(307, "Today's article", "").put("SourceId", 1))))
					.put("PrimaryOrderUrl", "http://example.com/orders").put("SecondaryOrderUrl", "http://example.com/orders?all=1")
					.put("Notice", new JSONObject().put("Id", "2").put("Url", "http://example.com/eva-2.apk").put("Message", "Version 2 is out").put("Date", "2024-05-01"));
		});
		// New-content notices, oldest first; a check answers the newest one after LastID.
		String[] notices = { "Spring sale", "New arrivals in the shop" };
		server.route("/push/CheckNew", q -> {
			if (Long.parseLong(q.get("LastID")) >= notices.length)
				return StubServer.status(true, "");
			return StubServer.status(true, "").put("NewLastId", notices.length).put("NewContent", notices[notices.length - 1])
					.put("Scid", 1).put("SoftId", 1).put("ZhuiType", 307).put("ZhuiId", 1);
		});
	}
}
