package unnamed;

import com.weitao.eva.client1547758.view.WeShopDetailPageView;

/**
 * Runs until its page's activity is destroyed (the page is left) or it is interrupted, so it needs
 * its own thread. Every 3 seconds it moves the gallery one step.
 */
public final class DetailAutoScrollTask implements Runnable {

	private WeShopDetailPageView view;

	public DetailAutoScrollTask(WeShopDetailPageView detailPage) {
		view = detailPage;
	}

	@Override
	public final void run() {
		while (!WeShopDetailPageView.getActivity(view).isDestroyed()) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				return;
			}
			int position = WeShopDetailPageView.getGallery
				(view).getSelectedItemPosition();
			WeShopDetailPageView.setScrollPending(view, false);
			// 图片向后滚动
			if (WeShopDetailPageView.isScrollForward(view)) {
				// While isScrollForward holds, the gallery steps toward position 0. The flag flips
				// once the position read before the step is 0 or less.
				WeShopDetailPageView.getGallery(view).scrollPrevious();
				if (position <= 0) {
					WeShopDetailPageView.setScrollForward
						(view, !WeShopDetailPageView.isScrollForward(view));
				}
			} else {// 图片向前滚动
				WeShopDetailPageView.getGallery(view).scrollNext();
				if (position >= WeShopDetailPageView.getDetailModel
						(view).data.picUrls.size() - 1) {
					WeShopDetailPageView.setScrollForward
						(view, !WeShopDetailPageView.isScrollForward(view));
				}
			}
		}
	}
}
