/*
 * Static helpers with no state of their own. Each loader builds a GET URL the same way:
 * ApiConstants.getBaseUrl for the action's apiHost (or "" when no action is given), a path ending
 * in ApiConstants.pageExtension, its query, then ApiConstants.getCommonParams. HttpClient.request
 * returns the reply text, and a model class parses it. Network and JSON errors therefore reach the
 * caller as exceptions, and the result exists only after the reply has been read.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.MyApplication;

import org.json.JSONObject;

/**
 * A grab-bag of static helpers: logging, the network check, sized image URLs, a progress dialog,
 * and each area's server loaders (real HTTP calls through HttpClient and ApiConstants).
 */
public class DialogFactory
{
	public static void log(String tag, String message)
	{
		// The "" + turns a null message into the text "null" instead of passing null to Log.d.
		Log.d(tag, "" + message);
	}

	public static void logDebug(String tag, String message)
	{
		// Same as log; all three write at debug level.
		Log.d(tag, "" + message);
	}

	public static void debug(String tag, String message)
	{
		Log.d(tag, "" + message);
	}

	/** True when a network connection is up. */
	public static boolean isNetworkAvailable(Context context)
	{
		// A missing connectivity service counts as offline.
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null)
			return false;
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network also counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * Full URL of an image: a relative path is put under the server base URL, and a width or
	 * height above 0 is asked for with "w" and "h" query parameters. Null gives "".
	 */
	public static String buildImageUrl(Context context, String url, int width, int height)
	{
		// Null or empty returns "" before any other step.
		if (url == null || url.length() == 0)
			return "";
		String full = url;
		// Anything not starting with "http" (https included) is a path. "img/a.jpg" becomes base +
		// "/img/a.jpg", while "/img/a.jpg" gets no second slash.
		if (!url.startsWith("http"))
			full = ApiConstants.getBaseUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
		// Both sizes are sent once either is above 0. For example, "x.jpg?v=2" with 120 and 0
		// gives "x.jpg?v=2&w=120&h=0", and "x.jpg" with 0 and 0 stays "x.jpg".
		if (width > 0 || height > 0)
			full = full + (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
		return full;
	}

	public static String getImageUrl(Context context, String url, int width, int height)
	{
		// Same result as buildImageUrl. The square variants below pass size for both sides, so 40
		// gives w=40&h=40.
		return buildImageUrl(context, url, width, height);
	}

	/** Image URL for a square cell of the given size. */
	public static String buildScaledImageUrl(Context context, String url, int size)
	{
		return buildImageUrl(context, url, size, size);
	}

	/** Avatar URL for a square of the given size in pixels. */
	public static String buildAvatarUrl(Context context, String url, int size)
	{
		return buildImageUrl(context, url, size, size);
	}

	/** Shows and returns a spinner progress dialog. */
	public static ProgressDialog showProgress(Context context, String title, String message, boolean cancelable)
	{
		// Indeterminate spinner; cancelable decides whether the back key dismisses it.
		return ProgressDialog.show(context, title, message, true, cancelable);
	}

	/** Personal center data of a user ("" for the signed-in one). */
	public static PersonalCenterData fetchPersonalCenter(Context context, String userId) throws Exception
	{
		// userId is URL-encoded, so the empty string for the signed-in user still sends uid= with
		// no value.
		String url = ApiConstants.getBaseUrl(context, "") + "/weshop/user/WsPersonalCenter." + ApiConstants.pageExtension
				+ "?uid=" + ApiConstants.encode(userId) + ApiConstants.getCommonParams(context);
		return new PersonalCenterData(HttpClient.request(context, url, 0, true, false));
	}

	/** Loads a module page: module moduleId with the query fragment params (see ModuleContent). */
	public static ModuleContent loadModuleContent(Context context, int moduleId, String params) throws Exception
	{
		// params is appended raw right after ModuleID, so it needs its own leading &; null adds
		// nothing.
		String url = ApiConstants.getBaseUrl(context, "") + "/module/ModuleContent." + ApiConstants.pageExtension
				+ "?ModuleID=" + moduleId + (params == null ? "" : params) + ApiConstants.getCommonParams(context);
		return new ModuleContent(HttpClient.request(context, url, 0, false, false));
	}

	/**
	 * Loads the HTML detail page item names (see WeiboDetail). keyword, page, order, arg1, arg2
	 * and pageSize are sent as Keyword, Page, Order, Arg1, Arg2 and PageSize.
	 */
	public static WeiboDetail loadHtml(Context context, String target, String name, String keyword, String params, int page, int order, String arg1, String arg2, int pageSize, ActionItem item, boolean useCache) throws Exception
	{
		// target and name are URL-encoded, while params goes in raw. Unlike most loaders, this one
		// passes the action's cacheTime and the caller's useCache to HttpClient.request.
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/page/HtmlPage." + ApiConstants.pageExtension
				+ "?Target=" + ApiConstants.encode(target) + "&Name=" + ApiConstants.encode(name)
				+ pageQuery(keyword, page, order, arg1, arg2, pageSize) + (params == null ? "" : params) + ApiConstants.getCommonParams(context);
		return new WeiboDetail(HttpClient.request(context, url, item.cacheTime, useCache, false));
	}

	/** Loads the profile of user id (see PersonDetail); the other arguments as for loadHtml. */
	public static PersonDetail loadPersonDetail(Context context, int id, int type, String keyword, String params, int page, int order, String arg1, String arg2, int pageSize, ActionItem item, boolean useCache) throws Exception
	{
		// id and type are sent as numbers. The paging fields, params, cacheTime and useCache are
		// handled as in loadHtml.
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/person/PersonDetail." + ApiConstants.pageExtension
				+ "?UserID=" + id + "&Type=" + type
				+ pageQuery(keyword, page, order, arg1, arg2, pageSize) + (params == null ? "" : params) + ApiConstants.getCommonParams(context);
		return new PersonDetail(HttpClient.request(context, url, item.cacheTime, useCache, false));
	}

	private static String pageQuery(String keyword, int page, int order, String arg1, String arg2, int pageSize)
	{
		// Every paging field is always sent, even when empty or 0. keyword, arg1 and arg2 are
		// encoded; page, order and pageSize go as numbers.
		return "&Keyword=" + ApiConstants.encode(keyword) + "&Page=" + page + "&Order=" + order
				+ "&Arg1=" + ApiConstants.encode(arg1) + "&Arg2=" + ApiConstants.encode(arg2) + "&PageSize=" + pageSize;
	}

	/** Loads the action form item names (see ActionData). */
	public static ActionData loadActionData(Context context, ActionItem item) throws Exception
	{
		// item.params follows SourceID raw, so it has to start with & to form its own parameters.
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/action/ActionForm." + ApiConstants.pageExtension
				+ "?ActionID=" + item.actionId + "&SourceID=" + item.sourceId + item.params + ApiConstants.getCommonParams(context);
		return new ActionData(HttpClient.request(context, url, 0, false, false));
	}

	/** Loads page page of the content item names (see ContentPage); noOptimize asks for the original page. */
	public static ContentPage loadContentPage(Context context, ActionItem item, int page, boolean noOptimize) throws Exception
	{
		// noOptimize becomes NoOptimize=1 or 0. The action's cacheTime and true are passed to
		// HttpClient.request.
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/content/ContentShow." + ApiConstants.pageExtension
				+ "?SourceID=" + item.sourceId + "&Page=" + page + "&NoOptimize=" + (noOptimize ? 1 : 0)
				+ item.params + ApiConstants.getCommonParams(context);
		return new ContentPage(HttpClient.request(context, url, item.cacheTime, true, false));
	}

	/** The shopping cart of the signed-in user. */
	public static CartResult getCart(Context context) throws Exception
	{
		// The query begins with the common parameters right after "?".
		String url = ApiConstants.getBaseUrl(context, "") + "/weshop/order/WsShopCartList." + ApiConstants.pageExtension
				+ "?" + ApiConstants.getCommonParams(context);
		return new CartResult(HttpClient.request(context, url, 0, true, false));
	}

	/** The saved delivery receivers of the signed-in user. */
	public static ReceiverAddressInfo fetchReceiverInfo(Context context) throws Exception
	{
		String url = ApiConstants.getBaseUrl(context, "") + "/weshop/user/WsReceiverList." + ApiConstants.pageExtension
				+ "?" + ApiConstants.getCommonParams(context);
		return new ReceiverAddressInfo(HttpClient.request(context, url, 0, true, false));
	}

	/** Detail of the order that requestKey (the page action's query fragment) names. */
	public static OrderDetailResult load(Context context, String requestKey) throws Exception
	{
		// requestKey is put raw right after "?"; null becomes empty.
		String url = ApiConstants.getBaseUrl(context, "") + "/weshop/order/WsOrderDetail." + ApiConstants.pageExtension
				+ "?" + (requestKey == null ? "" : requestKey) + ApiConstants.getCommonParams(context);
		return new OrderDetailResult(HttpClient.request(context, url, 0, true, false));
	}

	/** Fees of a one-item order for the given count and receiver. */
	public static FetchResult fetchOrderData(Context context, long shopId, int count, long receiverId, long skuId) throws Exception
	{
		// All four values are plain numbers, so nothing is encoded.
		String url = ApiConstants.getBaseUrl(context, "") + "/weshop/order/WsOrderFetch." + ApiConstants.pageExtension
				+ "?ShopId=" + shopId + "&BuyCount=" + count + "&ReceiverId=" + receiverId + "&SkuId=" + skuId
				+ ApiConstants.getCommonParams(context);
		return new FetchResult(HttpClient.request(context, url, 0, true, false));
	}

	/** Detail of the item that the action names. */
	public static DetailModel loadItemDetail(Context context, ActionItem item) throws Exception
	{
		// Here item.params comes directly after "?", while loadActionData and loadContentPage
		// append it after their own fields.
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/weshop/item/WsItemDetail." + ApiConstants.pageExtension
				+ "?" + item.params + ApiConstants.getCommonParams(context);
		return new DetailModel(HttpClient.request(context, url, 0, true, false));
	}

	/** Order confirmation of the cart that the action names. */
	public static OrderCartResult loadOrderCart(Context context, ActionItem item) throws Exception
	{
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/weshop/order/WsOrderCartConfirm." + ApiConstants.pageExtension
				+ "?" + item.params + ApiConstants.getCommonParams(context);
		return new OrderCartResult(HttpClient.request(context, url, 0, true, false));
	}

	/** Shipment tracking of the order (or shipment tab) that the action names. */
	public static LogisticResult loadLogistic(Context context, ActionItem item) throws Exception
	{
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/weshop/order/WsLogistic." + ApiConstants.pageExtension
				+ "?" + item.params + ApiConstants.getCommonParams(context);
		return new LogisticResult(HttpClient.request(context, url, 0, true, false));
	}

	/**
	 * Page page (pageSize entries) of the friends' feed of userId ("" for the signed-in user):
	 * /weshop/friend/WsFriendDynamic.<ext>?hpUid=&page=&pageSize=.
	 */
	public static FeedPage fetchFeedPage(String userId, int page, int pageSize) throws Exception
	{
		// Takes no Context and uses MyApplication.instance for both the base URL and the request.
		Context context = MyApplication.instance;
		String url = ApiConstants.getBaseUrl(context, "") + "/weshop/friend/WsFriendDynamic." + ApiConstants.pageExtension
				+ "?hpUid=" + ApiConstants.encode(userId) + "&page=" + page + "&pageSize=" + pageSize
				+ ApiConstants.getCommonParams(context);
		return new FeedPage(HttpClient.request(context, url, 0, false, false));
	}

	/** Page page of the comments the action item names: /weshop/item/WsCommentList.<ext>?page=<item params>. */
	public static CommentPage fetchComments(Context context, ActionItem item, int page) throws Exception
	{
		// page opens the query, and item.params follows it directly, as in fetchMessages.
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/weshop/item/WsCommentList." + ApiConstants.pageExtension
				+ "?page=" + page + item.params + ApiConstants.getCommonParams(context);
		return new CommentPage(HttpClient.request(context, url, 0, false, false));
	}

	/** Page page of the messages the action item names: /weshop/message/WsMessageList.<ext>?page=<item params>. */
	public static MessagePage fetchMessages(Context context, ActionItem item, int page) throws Exception
	{
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/weshop/message/WsMessageList." + ApiConstants.pageExtension
				+ "?page=" + page + item.params + ApiConstants.getCommonParams(context);
		return new MessagePage(HttpClient.request(context, url, 0, false, false));
	}

	/** Loads the list of the screen context shows (its "ActionItem"), from page 1. */
	public static ListLoadResult loadList(Context context) throws Exception
	{
		// Only a BaseActivity carries an actionItem; the query holds whatever item was found.
		ActionItem item = context instanceof BaseActivity ? ((BaseActivity)context).actionItem : null;
		return loadList(context, new ListQuery(item));
	}

	/** Loads one page of a list (see ListLoadResult): the query's action, page, category, page reference and the picked tab's params. */
	public static ListLoadResult loadList(Context context, ListQuery query) throws Exception
	{
		ActionItem item = query.item;
		// categoryId and pageRef are URL-encoded. The item's params and then the tab's params
		// follow raw, the tab's only when a tab is set. The action's cacheTime and true go to
		// HttpClient.request.
		String url = ApiConstants.getBaseUrl(context, item.apiHost) + "/list/ContentList." + ApiConstants.pageExtension
				+ "?ActionID=" + item.actionId + "&SourceID=" + item.sourceId + "&Page=" + query.page
				+ "&CategoryID=" + ApiConstants.encode(query.categoryId) + "&PageRef=" + ApiConstants.encode(query.pageRef)
				+ item.params + (query.tab == null ? "" : query.tab.params) + ApiConstants.getCommonParams(context);
		return new ListLoadResult(HttpClient.request(context, url, item.cacheTime, true, false));
	}

	/**
	 * Routes a link tapped in a web page. "actiongroup:<id>" names an app action group (result
	 * ACTIONGROUP with actionId id, which the caller passes back as "actionitems:<id>");
	 * "actionitems:<id>" loads that group and runs its items; http, https and file pages load in
	 * the web view; any other scheme (tel:, mailto:, market: ...) is handed to the system.
	 */
	public static UrlResult handleUrl(Context context, String url)
	{
		UrlResult result = new UrlResult();
		// The prefix checks are case-sensitive and run in this order, and only the first match
		// acts. For example, "actiongroup: 12 " gives actionId "12" after trim.
		if (url.startsWith("actiongroup:"))
		{
			result.actionType = UrlActionType.ACTIONGROUP;
			result.actionId = url.substring("actiongroup:".length()).trim();
		}
		else if (url.startsWith("actionitems:"))
		{
			// ActionGroupTask runs on a new thread, and the returned result keeps its default
			// fields.
			new Thread(new ActionGroupTask(context, url.substring("actionitems:".length()).trim())).start();
		}
		else if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:"))
		{
			// Only the flag is set; loading is left to the caller.
			result.loadInWebView = true;
		}
		else
		{
			try
			{
				// When no app takes the link, or the start fails in any other way, the failure is
				// only logged and the result keeps its defaults.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			catch (Exception e)
			{
				log("DialogFactory", "no app for " + url);
			}
		}
		return result;
	}

	/** Loads the action group groupId (see ActionGroup). */
	public static ActionGroup loadActionGroup(Context context, String groupId) throws Exception
	{
		// groupId is URL-encoded.
		String url = ApiConstants.getBaseUrl(context, "") + "/action/ActionGroup." + ApiConstants.pageExtension
				+ "?GroupID=" + ApiConstants.encode(groupId) + ApiConstants.getCommonParams(context);
		return new ActionGroup(HttpClient.request(context, url, 0, false, false));
	}

	/** Loads the signed-in user (keys User, Link) for the user info page; null when refused. */
	public static FeedItem fetchUserInfo(Context context) throws Exception
	{
		String url = ApiConstants.getBaseUrl(context, "") + "/weshop/user/WsUserInfo." + ApiConstants.pageExtension + "?" + ApiConstants.getCommonParams(context);
		// Parses the reply here instead of in a model class. On success, the whole root object,
		// not a sub-key, goes to FeedItem.
		JSONObject root = new JSONObject(HttpClient.request(context, url, 0, false, false));
		// A refused status returns null rather than throwing; a reply without StatusInfo still
		// throws JSONException.
		return new LoadResult(root.getJSONObject("StatusInfo")).success ? new FeedItem(root) : null;
	}
}
