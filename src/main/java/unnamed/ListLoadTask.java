package unnamed;

import com.weitao.eva.client1547758.view.CListView;

final class ListLoadTask implements Runnable
{
  final ListActivityResultListener owner;

  ListLoadTask(ListActivityResultListener listActivityResultListener) {
    owner = listActivityResultListener;
  }

  @Override
  public final void run() {
    // Runs off the UI thread. Results reach the list through its handler when the status reports
    // success; as in the list's own loads, a refusal shows the server's message and a failed load
    // offers to load again.
    try {
      ListLoadResult listLoadResult = DialogFactory.loadList(CListView.getActivity(owner.listView));
      if (listLoadResult.status.success) {
        owner.listView.handler.post(new ListLoadResultTask(this, listLoadResult));
      }
      else {
        final LoadResult status = listLoadResult.status;
        owner.listView.handler.post(new Runnable() {
          public void run() {
            ActionDispatcher.showError(CListView.getActivity(owner.listView), status.message, status);
          }
        });
      }
      return;
    }
    catch (Exception exception) {
      exception.printStackTrace();
      owner.listView.handler.post(new Runnable() {
        public void run() {
          CListView.retry(CListView.getActivity(owner.listView), new ListRefreshListener(owner.listView));
        }
      });
      return;
    }
  }
}
