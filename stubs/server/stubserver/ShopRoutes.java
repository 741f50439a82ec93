package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop's calls: item detail and favourites, a cart per user (guests share the cart of ""),
 * single-item and cart orders with freight from the receiver's city, pay orders, order detail
 * and logistics.
 */
final class ShopRoutes
{
	/** Per item id: shop id, unit price, stock. */
	private final double[][] items = { {}, { 1, 12.5, 5 }, { 2, 30, 3 }, { 1, 0, 10 } };
	private final String[] titles = { "", "Green tea", "Tea cup", "Free sample" };
	private final String[] shops = { "", "Tea House", "Gift Corner" };
	/** Freight of one shop's parcel per city id (0: free delivery); other cities get no delivery. */
	private final Map<Integer, Double> cityFees = Map.of(1, 5.0, 2, 12.0, 4, 0.0);
	/** Per item: its favourites {favourite id, user name}, oldest first. */
	private final Map<Integer, List<Object[]>> favourites = new HashMap<>();
	/** Per user: item id -> quantity. */
	private final Map<String, Map<Integer, Integer>> carts = new HashMap<>();
	/** Per user: receivers {id, area id, city id, name, phone, mobile, address}. */
	private final Map<String, List<String[]>> receivers = new HashMap<>();
	private final Map<String, Order> orders = new HashMap<>();
	private int nextId = 100;
	private StubServer server;

	/** An order of one shop: buyer, item id -> quantity, seller comments, fees, tracking per parcel. */
	private static final class Order
	{
		String tid;
		String user;
		String status = "Awaiting payment";
		Map<Integer, Integer> lines;
		Map<Integer, String> comments = new HashMap<>();
		double freight;
		double discount;
		List<String[]> parcels = new ArrayList<>();
	}

	static void register(StubServer server)
	{
		ShopRoutes shop = new ShopRoutes();
		shop.server = server;
		Order shipped = shop.order("demo", Map.of(2, 1), 5);
		shipped.status = "Shipped";
		shipped.parcels = List.of(new String[] { "Left Hangzhou", "Arrived in Beijing" }, new String[] { "Left Suzhou" });
		for (int i = 1; i <= 5; i++)
			shop.favourites(1).add(new Object[] { shop.nextId++, "fan" + i });
		shop.cart("demo").put(1, 2);
		shop.cart("demo").put(2, 1);
		shop.receivers.put("demo", List.of(new String[] { "1", "11", "1", "Li Lei", "", "13800000001", "1 Tea Road, Hangzhou" },
				new String[] { "2", "21", "2", "Han Mei", "010-88888888", "", "2 Long Street, Beijing" },
				new String[] { "3", "31", "3", "Wang Wu", "", "13900000003", "3 Snow Road, Lhasa" },
				new String[] { "4", "41", "4", "Zhao Liu", "", "13700000004", "4 Lake Road, Suzhou" }));
		server.route("/weshop/item/WsItemDetail", shop::detail);
		server.route("/weshop/item/WsUserFavAdd", q -> shop.favourite(q, true));
		server.route("/weshop/item/WsUserFavDel", q -> shop.favourite(q, false));
		server.route("/weshop/order/WsShopCartAdd", shop::addToCart);
		server.route("/weshop/order/WsShopCartList", q -> shop.cartList(q, false));
		server.route("/weshop/order/WsShopCartListSimple", q -> shop.cartList(q, true));
		server.route("/weshop/order/WsOrderCartConfirm", shop::cartConfirm);
		server.route("/weshop/order/WsOrderCartYunfeiCalculator", shop::cartFreight);
		server.route("/weshop/order/WsOrderCartSubmit", shop::cartSubmit);
		server.route("/weshop/order/WsOrderConfirm", shop::orderConfirm);
		server.route("/weshop/order/WsOrderFetch", shop::orderFees);
		server.route("/weshop/order/WsOrderSubmit", shop::orderSubmit);
		server.route("/pay/PayGet", shop::payOrder);
		server.route("/weshop/order/WsOrderDetail", shop::orderDetail);
		server.route("/weshop/order/WsLogistic", shop::logistic);
		server.route("/weshop/user/WsReceiverList", q -> {
			JSONArray list = new JSONArray();
			for (String[] receiver : shop.receivers.getOrDefault(shop.user(q), List.of()))
				list.put(receiverJson(receiver));
			return StubServer.status(true, "").put("Receivers", list);
		});
	}

	private String user(Map<String, String> q)
	{
		return Objects.toString(server.userOf(q), "");
	}

	private List<Object[]> favourites(int item)
	{
		return favourites.computeIfAbsent(item, k -> new ArrayList<>());
	}

	private Map<Integer, Integer> cart(String user)
	{
		return carts.computeIfAbsent(user, k -> new TreeMap<>());
	}

	private static int number(Map<String, String> q, String key)
	{
		return Integer.parseInt(q.getOrDefault(key, "0"));
	}

	private static JSONObject money(double amount) throws Exception
	{
		return new JSONObject().put("Amount", String.format(Locale.ROOT, "%.2f", amount)).put("Symbol", "¥");
	}

	private static JSONObject receiverJson(String[] r) throws Exception
	{
		return new JSONObject().put("Id", r[0]).put("AreaId", r[1]).put("CityId", r[2]).put("Name", r[3]).put("Phone", r[4]).put("Mobile", r[5]).put("Address", r[6]);
	}

	/** The user's receiver with that id (null: the first one), or null. */
	private String[] receiver(String user, String id)
	{
		for (String[] receiver : receivers.getOrDefault(user, List.of()))
			if (id == null || receiver[0].equals(id))
				return receiver;
		return null;
	}

	/** Freight of one parcel to the receiver, or null when there is no delivery there. */
	private Double fee(String[] receiver)
	{
		return receiver == null ? null : cityFees.get(Integer.parseInt(receiver[2]));
	}

	/** Coupon: 5.00 off goods of 50.00 or more. */
	private static double discount(double goods)
	{
		return goods >= 50 ? 5 : 0;
	}

	private double goods(Map<Integer, Integer> lines)
	{
		double sum = 0;
		for (Map.Entry<Integer, Integer> line : lines.entrySet())
			sum += items[line.getKey()][1] * line.getValue();
		return sum;
	}

	/** The user's cart split by shop: shop id -> (item id -> quantity). */
	private Map<Integer, Map<Integer, Integer>> byShop(String user)
	{
		Map<Integer, Map<Integer, Integer>> split = new TreeMap<>();
		for (Map.Entry<Integer, Integer> line : cart(user).entrySet())
			split.computeIfAbsent((int)items[line.getKey()][0], k -> new TreeMap<>()).put(line.getKey(), line.getValue());
		return split;
	}

	private JSONObject orderItem(int id, int count) throws Exception
	{
		int shop = (int)items[id][0];
		return new JSONObject().put("ItemId", id).put("SkuId", id).put("ShopId", shop).put("BuyCount", count).put("Stock", (int)items[id][2])
				.put("Title", titles[id]).put("Price", money(items[id][1])).put("SellerUid", "seller" + shop).put("PayeeUid", "payee" + shop);
	}

	/** Records an order and takes its quantities from stock. */
	private Order order(String user, Map<Integer, Integer> lines, double freight)
	{
		Order order = new Order();
		order.user = user;
		order.lines = lines;
		order.freight = freight;
		order.discount = discount(goods(lines));
		order.parcels.add(new String[] { "Order placed" });
		for (Map.Entry<Integer, Integer> line : lines.entrySet())
			items[line.getKey()][2] -= line.getValue();
		order.tid = "T" + nextId++;
		orders.put(order.tid, order);
		return order;
	}

	/** Reply of a submit: the new trade ids and the pay types; freight is paid on delivery, so free goods need no payment. */
	private JSONObject submitted(List<String> tids, double goods) throws Exception
	{
		String joined = String.join(",", tids);
		JSONArray types = new JSONArray().put(new JSONObject().put("Type", 1).put("Label", "Pay client")).put(new JSONObject().put("Type", 2).put("Label", "Bank card"));
		return StubServer.status(true, "").put("NeedPay", goods > 0).put("Tid", joined).put("Tids", joined).put("PayTypes", types);
	}

	private JSONObject detail(Map<String, String> q) throws Exception
	{
		int id = number(q, "ItemId");
		if (id < 1 || id >= items.length)
			return StubServer.status(false, "No such item");
		String user = server.userOf(q);
		List<Object[]> favs = favourites(id);
		JSONArray latest = new JSONArray();
		boolean mine = false;
		for (int i = favs.size() - 1; i >= 0; i--)
		{
			if (latest.length() < 6)
				latest.put(favourite(favs.get(i)));
			mine |= favs.get(i)[1].equals(user);
		}
		JSONArray pictures = new JSONArray();
		for (char c = 'a'; c <= 'c'; c++)
			pictures.put("/pics/" + id + c + ".jpg");
		JSONObject item = new JSONObject().put("ItemId", id).put("Gid", (int)items[id][0]).put("SkuId", id).put("Title", titles[id])
				.put("PriceLabel", "¥").put("Price", items[id][1]).put("PicUrls", pictures)
				.put("ServiceAction", StubServer.action(10, "Service", "").put("Url", "http://example.com/service?ItemId=" + id)).put("Favorited", mine)
				.put("FavoriteCount", favs.size()).put("Favorites", latest);
		JSONObject contact = StubServer.action(10, "Contact", "").put("Url", "http://example.com/chat?ShopId=" + (int)items[id][0]);
		return StubServer.status(true, "").put("Item", item).put("Contact", new JSONObject().put("Action", contact));
	}

	private static JSONObject favourite(Object[] favourite) throws Exception
	{
		return new JSONObject().put("ItemId", favourite[0]).put("Name", favourite[1]).put("IconUrl", "/avatars/" + favourite[1] + ".png");
	}

	private JSONObject favourite(Map<String, String> q, boolean add) throws Exception
	{
		String user = server.userOf(q);
		if (user == null)
			return StubServer.status(false, "Please log in first");
		List<Object[]> favs = favourites(number(q, "ItemId"));
		Object[] mine = null;
		for (Object[] favourite : favs)
			if (favourite[1].equals(user))
				mine = favourite;
		if (add == (mine != null))
			return StubServer.status(false, add ? "Already in your favourites" : "Not in your favourites");
		if (add)
			favs.add(mine = new Object[] { nextId++, user });
		else
			favs.remove(mine);
		return StubServer.status(true, "").put("Item", favourite(mine));
	}

	private JSONObject addToCart(Map<String, String> q) throws Exception
	{
		Map<Integer, Integer> cart = cart(user(q));
		int id = number(q, "ItemID");
		int stock = (int)items[id][2];
		if (cart.getOrDefault(id, 0) + number(q, "Num") > stock)
			return StubServer.status(false, "Only " + stock + " left");
		cart.merge(id, number(q, "Num"), Integer::sum);
		return cartList(q, true);
	}

	private JSONObject cartList(Map<String, String> q, boolean countOnly) throws Exception
	{
		String user = user(q);
		int count = 0;
		for (int quantity : cart(user).values())
			count += quantity;
		JSONObject reply = StubServer.status(true, "").put("Count", count);
		return countOnly ? reply : reply.put("Items", rows(user, new JSONArray())).put("CheckoutAction", StubServer.action(318, "Check out", "CartId=cart-" + user));
	}

	/** Cart rows: per shop a group row (with its actions) and its items (with buy now); groups gets one freight group per shop. */
	private JSONArray rows(String user, JSONArray groups) throws Exception
	{
		JSONArray rows = new JSONArray();
		for (Map.Entry<Integer, Map<Integer, Integer>> shop : byShop(user).entrySet())
		{
			JSONArray actions = new JSONArray().put(StubServer.action(235, "Shop orders", "").put("Url", "http://example.com/orders?ShopId=" + shop.getKey()))
					.put(StubServer.action(235, "Shop items", "").put("Url", "http://example.com/items?ShopId=" + shop.getKey()));
			rows.put(new JSONObject().put("Title", shops[shop.getKey()]).put("Count", shop.getValue().size()).put("Amount", money(goods(shop.getValue())))
					.put("HasFreight", true).put("FreightIndex", groups.length()).put("Actions", actions));
			groups.put(new JSONArray().put(shop.getKey()));
			for (Map.Entry<Integer, Integer> line : shop.getValue().entrySet())
				rows.put(new JSONObject().put("ItemId", line.getKey()).put("Name", titles[line.getKey()] + " x" + line.getValue())
						.put("Price", items[line.getKey()][1] * line.getValue())
						.put("ExtraAction", StubServer.action(319, "Buy now", "?ItemId=" + line.getKey() + "&BuyCount=" + line.getValue())));
		}
		return rows;
	}

	private JSONObject cartConfirm(Map<String, String> q) throws Exception
	{
		String user = user(q);
		if (!("cart-" + user).equals(q.get("CartId")) || cart(user).isEmpty())
			return StubServer.status(false, "The cart is empty");
		String[] receiver = receiver(user, null);
		Double fee = fee(receiver);
		double goods = goods(cart(user));
		JSONArray groups = new JSONArray();
		return StubServer.status(true, "").put("Rows", rows(user, groups)).put("FreightGroups", groups).put("CartId", "cart-" + user)
				.put("OrderIdentity", "OI-" + user).put("CurrencySymbol", "¥").put("GoodsPrice", goods)
				.put("TotalPrice", goods + (fee == null ? 0 : fee * groups.length())).put("HasReceiver", receiver != null)
				.put("Receiver", receiver == null ? null : receiverJson(receiver));
	}

	private JSONObject cartFreight(Map<String, String> q) throws Exception
	{
		String user = user(q);
		String[] receiver = receiver(user, q.get("receiverId"));
		if (receiver == null)
			return StubServer.status(false, "No such receiver");
		Double fee = fee(receiver);
		// Free delivery comes without a fee.
		JSONObject freight = fee == null ? new JSONObject().put("StatusCode", 0).put("StatusText", "No delivery to this city")
				: fee == 0 ? new JSONObject().put("StatusCode", 1).put("StatusText", "Free delivery")
				: new JSONObject().put("StatusCode", 1).put("StatusText", "Express").put("Fee", money(fee));
		JSONArray list = new JSONArray();
		for (int shop : byShop(user).keySet())
			list.put(new JSONObject().put("OrderItemId", shop).put("Freight", freight));
		return StubServer.status(true, "").put("Items", list);
	}

	private JSONObject cartSubmit(Map<String, String> q) throws Exception
	{
		String user = user(q);
		Double fee = fee(receiver(user, q.get("ReceiverId")));
		if (!("cart-" + user).equals(q.get("CartID")) || cart(user).isEmpty())
			return StubServer.status(false, "No such cart");
		if (fee == null)
			return StubServer.status(false, "No delivery to this receiver");
		List<String> tids = new ArrayList<>();
		double total = 0;
		for (Map<Integer, Integer> lines : byShop(user).values())
		{
			Order order = order(user, lines, fee);
			for (int id : lines.keySet())
				order.comments.put(id, q.getOrDefault("sellerComment_" + id, ""));
			total += goods(lines) - order.discount;
			tids.add(order.tid);
		}
		cart(user).clear();
		return submitted(tids, total);
	}

	private JSONObject orderConfirm(Map<String, String> q) throws Exception
	{
		String user = user(q);
		int id = number(q, "ItemId");
		int count = number(q, "BuyCount");
		if (count > items[id][2])
			return StubServer.status(false, "Only " + (int)items[id][2] + " left");
		String[] receiver = receiver(user, null);
		Double fee = fee(receiver);
		JSONObject item = orderItem(id, count);
		return StubServer.status(true, "").put("Item", item).put("Sellers", new JSONArray().put(item)).put("HasReceiver", receiver != null)
				.put("Receiver", receiver == null ? null : receiverJson(receiver)).put("OrderIdentity", "OI-" + user).put("PriceSymbol", "¥")
				.put("ShippingFee", fee == null ? 0 : fee).put("Discount", discount(items[id][1] * count)).put("Deliver", "express")
				.put("NeedsFreightUpdate", true);
	}

	private JSONObject orderFees(Map<String, String> q) throws Exception
	{
		int id = number(q, "SkuId");
		int count = number(q, "BuyCount");
		if (count > items[id][2])
			return StubServer.status(false, "Only " + (int)items[id][2] + " left");
		Double fee = fee(receiver(user(q), q.get("ReceiverId")));
		return StubServer.status(true, "").put("Freight", new JSONObject().put("Count", fee == null ? 0 : 1).put("Fee", money(fee == null ? 0 : fee)))
				.put("Coupon", new JSONObject().put("Discount", money(discount(items[id][1] * count))));
	}

	private JSONObject orderSubmit(Map<String, String> q) throws Exception
	{
		String user = user(q);
		int id = number(q, "ItemId");
		int count = number(q, "BuyCount");
		Double fee = fee(receiver(user, q.get("ReceiverId")));
		if (fee == null)
			return StubServer.status(false, "No delivery to this receiver");
		if (count > items[id][2])
			return StubServer.status(false, "Only " + (int)items[id][2] + " left");
		Order order = order(user, Map.of(id, count), fee);
		order.comments.put(id, q.getOrDefault("BuyComment", ""));
		return submitted(List.of(order.tid), goods(order.lines) - order.discount);
	}

	private JSONObject payOrder(Map<String, String> q) throws Exception
	{
		String user = user(q);
		for (String tid : q.getOrDefault("TID", "").split(","))
			if (!orders.containsKey(tid) || !orders.get(tid).user.equals(user))
				return StubServer.status(false, "No such order");
		return StubServer.status(true, "").put("TradeNumber", "TN-" + q.get("TID") + "-" + q.get("PayType"));
	}

	private Order ownOrder(Map<String, String> q)
	{
		Order order = orders.get(q.get("OrderId"));
		return order != null && order.user.equals(user(q)) ? order : null;
	}

	private JSONObject orderDetail(Map<String, String> q) throws Exception
	{
		Order order = ownOrder(q);
		if (order == null)
			return StubServer.status(false, "No such order");
		String tid = q.get("OrderId");
		JSONArray lines = new JSONArray();
		for (Map.Entry<Integer, Integer> line : order.lines.entrySet())
		{
			String comment = order.comments.getOrDefault(line.getKey(), "");
			lines.put(orderItem(line.getKey(), line.getValue()).put("Title", titles[line.getKey()] + (comment.isEmpty() ? "" : " (" + comment + ")")));
		}
		// Pay opens the web view at its Url (this server's pay call); the review screen appends its params.
		JSONObject pay = StubServer.action(10, "Pay", "&TID=" + tid).put("Url", server.base() + "/pay/PayGet.aspx?TID=" + tid + "&PayType=1&loginstr=" + q.get("loginstr"));
		JSONArray actions = new JSONArray().put(pay).put(StubServer.action(315, "Logistics", "OrderId=" + tid + "&Parcel=1"))
				.put(StubServer.action(313, "Review", "&orderId=" + tid));
		return StubServer.status(true, "").put("OrderNo", tid).put("StatusText", order.status).put("OrderItems", lines).put("Actions", actions)
				.put("Total", money(goods(order.lines) - order.discount + order.freight));
	}

	private JSONObject logistic(Map<String, String> q) throws Exception
	{
		Order order = ownOrder(q);
		int parcel = number(q, "Parcel");
		if (order == null || parcel < 1 || parcel > order.parcels.size())
			return StubServer.status(false, "No such parcel");
		JSONArray tabs = new JSONArray();
		for (int i = 1; i <= order.parcels.size(); i++)
			tabs.put(StubServer.action(315, "Parcel " + i, "OrderId=" + q.get("OrderId") + "&Parcel=" + i).put("Selected", i == parcel));
		return StubServer.status(true, "").put("Tabs", tabs).put("Traces", new JSONArray(order.parcels.get(parcel - 1)));
	}
}
