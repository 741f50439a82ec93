package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.main;
import com.weitao.eva.client1547758.view.CListView;

public final class HomeClickListener implements View.OnClickListener
{
  private CListView listView;

  public HomeClickListener(CListView cListView) {
    listView = cListView;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(CListView.getActivity(listView), main.class);
    // Together the two flags reuse an existing main activity and close the activities above it.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    CListView.getActivity(listView).startActivity(intent);
  }
}
