/*
 * Opens AlbumActivity on any gallery item click. It passes the detail model's picture URLs as a
 * String array under "piclist" and sets "isExtends" to true. The clicked position and id are not
 * passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weitao.eva.client1547758.AlbumActivity;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

public final class DetailPicItemClickListener implements AdapterView.OnItemClickListener {

	private WeShopDetailPageView view;

	public DetailPicItemClickListener(WeShopDetailPageView detailPage) {
		view = detailPage;
	}

	@Override
	public final void onItemClick(AdapterView adapter, View v,
			int position, long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(view), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", WeShopDetailPageView.getDetailModel
			(view).data.picUrls.toArray(new String[0]));
		WeShopDetailPageView.getActivity(view).startActivity(intent);
	}
}
