/*
 * Submits the order off the UI thread. It gathers the buy count, item, sku, remark, receiver,
 * order identity and shipping type from the view, sends them as a query to the WsOrderSubmit page,
 * and closes the loading dialog. A successful submit that needs payment opens WeShopPayActivity
 * with the first seller's payee uid, the trade id and the pay types. A successful one that doesn't
 * opens BaseActivity with action 200003. A failed status or any exception posts
 * SubmitResultRunnable to show the message.
 */
package unnamed;

import android.content.Intent;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.WeShopPayActivity;
import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class SubmitOrderTask implements Runnable {
	final SubmitOrderClickListener clickListener;

	SubmitOrderTask(SubmitOrderClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			if (!WeShopOrderSubmitView.getRemarkInput(this.clickListener.view).getText().equals(""))
				WeShopOrderSubmitView.setRemark(this.clickListener.view,
						WeShopOrderSubmitView.getRemarkInput(this.clickListener.view).getText().toString());
			BaseActivity activity = WeShopOrderSubmitView.getActivity(this.clickListener.view);
			int buyCount = WeShopOrderSubmitView
					.getOrderItem(this.clickListener.view).buyCount;
			long itemId = WeShopOrderSubmitView.getOrderItem(this.clickListener.view).itemId;
			long skuId = WeShopOrderSubmitView.getOrderItem(this.clickListener.view).skuId;
			String comment = WeShopOrderSubmitView.getRemark(this.clickListener.view);
			long receiverId = WeShopOrderSubmitView.getReceiverId(this.clickListener.view);
			String orderIdentity = WeShopOrderSubmitView.getOrder(this.clickListener.view).orderIdentity;
			String deliver = WeShopOrderSubmitView.getShippingType(this.clickListener.view);
			// The URL is the base, path and page extension, followed by the query and then the
			// common parameters.
			String baseUrl = ApiConstants.getBaseUrl(activity, "") + "/weshop/order/WsOrderSubmit."
					+ ApiConstants.pageExtension;
			// Only the remark is URL-encoded, so a remark "a b" is sent as "a+b"; the one-argument
			// URLEncoder.encode uses the platform default charset.
			String query = "?BuyCount=" + buyCount + "&ItemId=" + itemId + "&SkuId=" + skuId + "&BuyComment="
					+ URLEncoder.encode(comment) + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + "&deliver="
					+ deliver;
			// The response is wrapped in a PayResponse, whose status and needPay flag decide the
			// branch below.
			PayResponse submitResult = new PayResponse(HttpClient.request(activity,
					baseUrl + query + ApiConstants.getCommonParams(activity), 0, true, false));
			// The dialog closes before branching, so it is gone whichever path follows.
			WeShopOrderSubmitView
					.getLoadingDialog(this.clickListener.view).dismiss();
			if (submitResult.status.success)
				if (submitResult.needPay) {
					Intent intent = new Intent(
							WeShopOrderSubmitView.getActivity(this.clickListener.view),
							WeShopPayActivity.class);
					// sellers.get(0) takes the first seller; an empty list throws here and lands
					// in the catch.
					intent.putExtra("toUID",
							WeShopOrderSubmitView
									.getOrder(this.clickListener.view).sellers.get(0).payeeUid);
					intent.putExtra("TID", submitResult.tid);
					intent.putExtra("PayTypeList", submitResult.payTypes);
					WeShopOrderSubmitView.getActivity(this.clickListener.view)
							.startActivityForResult(intent, BaseActivity.REQUEST_CODE);
				} else {
					Intent intent = new Intent(
							WeShopOrderSubmitView.getActivity(this.clickListener.view),
							BaseActivity.class);
					ActionItem item = new ActionItem();
					item.actionId = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("toUID",
							WeShopOrderSubmitView
									.getOrder(this.clickListener.view).sellers.get(0).sellerUid);
					intent.putExtra("ActionItem", item);
					WeShopOrderSubmitView.getActivity(this.clickListener.view)
							.startActivityForResult(intent, BaseActivity.REQUEST_CODE);
				}
			else
				WeShopOrderSubmitView.getHandler(this.clickListener.view).post(new SubmitResultRunnable(this, submitResult));
		} catch (Exception e) {
			// Any exception, including a network failure, closes the dialog and shows its message.
			WeShopOrderSubmitView
					.getLoadingDialog(this.clickListener.view).dismiss();
			e.printStackTrace();
			// The exception message is wrapped in a LoadResult so that SubmitResultRunnable shows
			// it the same way as a server message.
			WeShopOrderSubmitView.getHandler(this.clickListener.view).post(new SubmitResultRunnable(this, new PayResponse(new LoadResult(e.getMessage()))));
		}
	}
}
