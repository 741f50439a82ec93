package unnamed;

import android.os.Build;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Starts the cart-count task when a count view exists and the model is loaded. It starts the
 * detail loader unless MyApplication.detailLoaded is set.
 */
public final class DetailLoadCallback implements LoadListener {
	
	private WeShopDetailPageView view;
	private DetailModel model;

	public DetailLoadCallback (WeShopDetailPageView view1, DetailModel model1) {
		view = view1;
		model = model1;
	}

	@Override
	public final void onLoad() {
		if (WeShopDetailPageView.getCountView(view) != null && model.flags.loaded) {
			// 加载购物车
			WeShopDetailPageView.setCartTask(view, new ShopCartCountTask
				(WeShopDetailPageView.getActivity(view),
				WeShopDetailPageView.getCountView(view), null));
			// executeOnExecutor exists from API 11, so older releases fall back to execute(). Each
			// pool has 3 core threads and an unbounded queue, so it never grows past 3.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getCartTask(view).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0, 
					TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
			} else {
				WeShopDetailPageView.getCartTask(view).execute();
			}
		}
		// 加载详情
		if (!MyApplication.detailLoaded) {
			// 启动详情加载异步任务
			WeShopDetailPageView.setDetailLoader(view, new DetailDataLoader
				(WeShopDetailPageView.getActivity(view)));
			// Same API 11 split as the cart task, with a fresh pool per call.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getDetailLoader(view).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0, 
						TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
			} else {
				WeShopDetailPageView.getDetailLoader(view).execute();
			}
		}
	}
}
