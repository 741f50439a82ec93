/*
 * Runnable that loads the HTML for the detail view's action item and stores the result on the
 * view. The view's working flag guards it, so a run that starts while the flag is set does
 * nothing. On success it renders the page, clears the flag and dismisses the progress dialog. A
 * failed status posts a PostResultRunnable to the view's handler. A thrown exception clears the
 * flag, dismisses the dialog and posts an ErrorDialogRunnable.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {

	final WeiboDetailPageView detailView;
	
	public HtmlLoadRunnable(WeiboDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void run() {
		if (!WeiboDetailPageView.isWorking(detailView)) {
			WeiboDetailPageView.setWorking(detailView, true);
			DialogFactory.debug("ZhuiDebug", "StartLoadingHtml");
			try {

				WeiboDetailPageView.setLoadResult(detailView, DialogFactory.loadHtml(WeiboDetailPageView.getActivity(detailView),

						WeiboDetailPageView.getActionItem(detailView).target,

						WeiboDetailPageView.getActionItem(detailView).name,

						"",

						WeiboDetailPageView.getActionItem(detailView).params,

						1,

						0,

						"",

						"",

						200,

						WeiboDetailPageView.getActionItem(detailView),

						true));

				DialogFactory.debug("ZhuiDebug", "EndLoadingHtml");

				// Unlike the success and exception paths, this branch leaves the working flag set
				// and the progress dialog showing.
				if (!(WeiboDetailPageView.getLoadResult(detailView)).status.success) {
					final LoadResult result = (WeiboDetailPageView.getLoadResult(detailView)).status;
					WeiboDetailPageView.getHandler(detailView).post(new PostResultRunnable(this, result));
				} else {
					WeiboDetailPageView.renderPage(detailView, WeiboDetailPageView.getActivity(detailView),

							(WeiboDetailPageView.getLoadResult(detailView)).page.html
					);

					WeiboDetailPageView.setWorking(detailView,false);
					WeiboDetailPageView.getProgressDialog(detailView).dismiss();
				}

			} catch (final Exception e) {
				e.printStackTrace();
				WeiboDetailPageView.setWorking(detailView,false);
				WeiboDetailPageView.getProgressDialog(detailView).dismiss();
				WeiboDetailPageView.getHandler(detailView).post(new ErrorDialogRunnable(this, e));
			}
		}
	}
}
