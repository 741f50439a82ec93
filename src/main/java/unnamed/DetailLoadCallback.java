package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

/**
 * Starts the cart-count task when a count view exists and the model is loaded. It starts the
 * detail loader unless MyApplication.detailLoaded is set.
 */
public final class DetailLoadCallback implements LoadListener {
	
	private WeShopDetailPageView view;
	private DetailModel model;

	public DetailLoadCallback (WeShopDetailPageView detailPage, DetailModel model) {
		view = detailPage;
		this.model = model;
	}

	@Override
	public final void onLoad() {
		if (WeShopDetailPageView.getCountView(view) != null && model.flags.loaded) {
			// 加载购物车
			WeShopDetailPageView.setCartTask(view, new ShopCartCountTask
				(WeShopDetailPageView.getActivity(view),
				WeShopDetailPageView.getCountView(view), null));
			// executeOnExecutor exists from API 11, so older releases fall back to execute(). The
			// shared AsyncTask pool runs it beside other tasks and keeps no thread per page.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getCartTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getCartTask(view).execute();
			}
		}
		// 加载详情
		if (!MyApplication.detailLoaded) {
			// 启动详情加载异步任务
			WeShopDetailPageView.setDetailLoader(view, new DetailDataLoader
				(WeShopDetailPageView.getActivity(view)));
			// Same API 11 split and pool as the cart task.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getDetailLoader(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getDetailLoader(view).execute();
			}
		}
	}
}
