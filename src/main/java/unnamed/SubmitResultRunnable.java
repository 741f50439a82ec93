package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

final class SubmitResultRunnable implements Runnable {
	private SubmitOrderTask task;
	private PayResponse result;

	SubmitResultRunnable(SubmitOrderTask task, PayResponse result) {
		this.task = task;
		this.result = result;
	}

	/**
	 * Runs on the handler's thread and shows the server's failure message, or the error's when the
	 * request itself failed.
	 */
	@Override
	public final void run() {
		WeShopOrderSubmitView.showMessage(this.task.clickListener.view,
				WeShopOrderSubmitView.getActivity(this.task.clickListener.view),
				this.result.status.message);
	}
}
