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
    // Runs off the UI thread. Results reach the list through its handler, and only when the status
    // reports success.
    try {
      ListLoadResult listLoadResult = DialogFactory.loadList(CListView.getActivity(owner.listView));
      if (listLoadResult.status.success) {
        owner.listView.handler.post(new ListLoadResultTask(this, listLoadResult));
      }
      return;
    }
    catch (Exception exception) {
      // Any failure is printed and dropped, leaving the list empty.
      exception.printStackTrace();
      return;
    }
  }
}
