/*
 * Opens ShareActivity on a click, passing the item's title, a fixed description text and the
 * page's share item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.ShareActivity;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailShareClickListener implements View.OnClickListener {

	private WeShopDetailPageView view;

	public DetailShareClickListener(WeShopDetailPageView detailPage) {
		view = detailPage;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), ShareActivity.class);
		intent.putExtra("Title", WeShopDetailPageView.getDetailModel(view).data.title);
		// The image extra is set only when there is at least one picture URL, and then it is the
		// first one; with none, ShareActivity gets no "ImageURL".
		if (WeShopDetailPageView.getDetailModel(view).data.picUrls.size() > 0) {
			intent.putExtra("ImageURL", WeShopDetailPageView.getDetailModel(view)
				.data.picUrls.get(0));
		}
		intent.putExtra("Description", "description");
		intent.putExtra("ActionItem", WeShopDetailPageView.getShareItem(view));
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
