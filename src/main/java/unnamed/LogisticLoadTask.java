/*
 * Holds the tab listener, and when run passes that listener's view and selected tab to
 * WeShopLogisticView.loadTab; both fields are read at run time, not at construction.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopLogisticView;

/**
 * Loads the tracking of the tapped logistics tab off the UI thread and hands it to the view.
 */
public final class LogisticLoadTask implements Runnable
{
	private LogisticTabClickListener listener;

	public LogisticLoadTask(LogisticTabClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		WeShopLogisticView.loadTab(listener.view, listener.selected);
	}
}
