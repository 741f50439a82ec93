/*
 * Runnable that HtmlLoadRunnable posts to the view's handler; it passes the failed load status and
 * the view's activity to the detail view's showLoadFailure.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeiboDetailPageView;

final class PostResultRunnable implements Runnable {
	
    private LoadResult result;
    private HtmlLoadRunnable parentTask;
    
	PostResultRunnable(HtmlLoadRunnable parentTask, LoadResult result){
		this.parentTask = parentTask;
		this.result = result;
	}

	@Override
	public final void run() {
		parentTask.detailView.showLoadFailure( WeiboDetailPageView.getActivity(parentTask.detailView), result);
	}
}
