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
    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 536870912 is FLAG_ACTIVITY_SINGLE_TOP. Together they
    // reuse an existing main activity and close the activities above it.
    intent.setFlags(67108864);
    intent.addFlags(536870912);
    CListView.getActivity(listView).startActivity(intent);
  }
}
