package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** The stand-in server's calls for one area of the app (see StubServer). */
final class SocialRoutes
{
	static void register(StubServer server) throws Exception
	{
		/** Friends' posts (by users 2 and 3); each has every part, its Type picks the row. */
		List<JSONObject> posts = new ArrayList<JSONObject>();
		for (int i = 1; i <= 45; i++)
			posts.add(new JSONObject().put("Type", new int[] { 0, 1, 2, 3, 5, 4 }[i % 6]).put("Time", "Day " + i)
					.put("Tag", "#code" + i).put("User", user(2 + i % 2))
					.put("Content", new JSONObject().put("Text", "Post " + i).put("Images", media(i, 3))
							.put("Action", StubServer.action(307, "Code " + i, "&code=" + i)).put("Author", user(1)))
					.put("Gallery", new JSONObject().put("Items", media(i, 5)))
					.put("Link", new JSONObject().put("Title", "Link " + i).put("Action", StubServer.action(307, "Link", "&link=" + i))));
		/** Comments (on any item); approvals given ("user:commentId"). */
		List<JSONObject> comments = new ArrayList<JSONObject>();
		Set<String> approvals = new HashSet<String>();
		for (int i = 1; i <= 3; i++)
			comments.add(user(1 + i).put("CommentId", 70 + i).put("UserId", 1 + i)
					.put("Time", "Day " + i).put("Content", "Comment " + i).put("ReplyCount", i));
		/** Reviewed orders (uploaded photos are the server's pictures, under "/pic/<id>.jpg"). */
		Set<String> reviewed = new HashSet<String>();
		/** Messages to the signed-in user from users 2 and 3, newest first. */
		List<JSONObject> messages = new ArrayList<JSONObject>();
		for (int i = 25; i >= 1; i--)
			messages.add(user(2 + i % 2).put("Time", "10:" + i).put("Content", "Message " + i)
					.put("Action", StubServer.action(316, "Chat", "&uid=" + (2 + i % 2))));

		server.route("/weshop/friend/WsFriendDynamic", q -> {
			String uid = q.getOrDefault("hpUid", "");
			if (uid.isEmpty() && server.userOf(q) == null)
				return StubServer.status(false, "Please sign in");
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject post : posts)
				if (uid.isEmpty() || uid.equals(post.getJSONObject("User").getString("Uid")))
					list.add(post);
			return page(list, q, "Items");
		});
		server.route("/weshop/item/WsCommentList", q -> page(comments, q, "Comments"));
		server.route("/weshop/item/WsCommentApproval", q -> {
			String user = server.userOf(q);
			for (JSONObject comment : comments)
				if (q.get("commentId").equals(comment.get("CommentId") + ""))
				{
					if (user == null || !approvals.add(user + ":" + q.get("commentId")))
						return StubServer.status(false, user == null ? "Please sign in" : "You approved this comment already");
					comment.put("ReplyCount", comment.getInt("ReplyCount") + 1);
					return StubServer.status(true, "Approved");
				}
			return StubServer.status(false, "No such comment");
		});
		server.route("/api/PicUpload", q -> {
			String body = q.getOrDefault("@body", "");
			int start = body.indexOf("\r\n\r\n") + 4;
			int end = body.lastIndexOf("\r\n--");
			if (server.userOf(q) == null || start < 4 || end <= start)
				return StubServer.status(false, "No photo received");
			String id = "P" + (server.pictures.size() + 1);
			server.pictures.put("/pic/" + id + ".jpg", body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
			return StubServer.status(true, "").put("PicId", id).put("PicUrl", "/pic/" + id + ".jpg");
		});
		server.route("/weshop/order/WsOrderEvaluation", q -> {
			if (server.userOf(q) == null)
				return StubServer.status(false, "Please sign in");
			for (String id : q.get("picIds").split(","))
				if (!id.isEmpty() && !server.pictures.containsKey("/pic/" + id + ".jpg"))
					return StubServer.status(false, "Unknown photo " + id);
			if (!reviewed.add(q.get("orderId")))
				return StubServer.status(false, "This order has been reviewed already");
			return StubServer.status(true, "Thank you");
		});
		server.route("/weshop/message/WsMessageList", q -> {
			if (server.userOf(q) == null)
				return StubServer.status(false, "Please sign in");
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject message : messages)
				if (!q.containsKey("uid") || q.get("uid").equals(message.getString("Uid")))
					list.add(message);
			return page(list, q, "Messages");
		});
	}

	static JSONObject user(int uid) throws Exception
	{
		return new JSONObject().put("Uid", uid + "").put("Name", "Friend " + uid).put("UserName", "Friend " + uid).put("Avatar", "/pic/u" + uid + ".jpg");
	}

	static JSONArray media(int post, int count) throws Exception
	{
		JSONArray list = new JSONArray();
		for (int i = 1; i <= count; i++)
			list.put(new JSONObject().put("Title", "Photo " + post + "." + i).put("ImageUrl", "/pic/" + post + "_" + i + ".jpg")
					.put("Price", "9.90").put("Action", StubServer.action(307, "Photo", "&pic=" + post + "." + i)));
		return list;
	}

	/** Page "page" (from 1) of list, "pageSize" (default 10) a page, under key. */
	static JSONObject page(List<JSONObject> list, Map<String, String> q, String key) throws Exception
	{
		int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
		int page = Integer.parseInt(q.getOrDefault("page", "1"));
		return StubServer.status(true, "").put("PageInfo", new JSONObject().put("CurrentPage", page)
				.put("TotalPages", Math.max(1, (list.size() + size - 1) / size)))
				.put(key, new JSONArray(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
	}
}
