/*
 * Handles the result of the receiver screens for REQUEST_CODE with result 10002 or 10003. It reads
 * the returned ReceiverInfo, shows it in the cart header and stores its id. When the chosen
 * receiver differs from the last one, it starts YunfeiCalculateTask to recompute freight for the
 * new address.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopOrderCartView;

public final class ReceiverSelectResultListener
  implements ActivityResultHandler
{
  final WeShopOrderCartView view;
  final OrderCartAdapter adapter;

  public ReceiverSelectResultListener(WeShopOrderCartView paramWeShopOrderCartView, OrderCartAdapter paramOrderCartAdapter)
  {
    this.view = paramWeShopOrderCartView;
    this.adapter = paramOrderCartAdapter;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == BaseActivity.REQUEST_CODE) && ((resultCode == 10002) || (resultCode == 10003)))
    {
      // A missing ReceiverInfo extra leaves the header unchanged.
      ReceiverInfo localReceiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
      if (localReceiverInfo != null)
      {
        WeShopOrderCartView.getReceiverNameText(this.view).setVisibility(View.VISIBLE);
        WeShopOrderCartView.getReceiverDetailText(this.view).setVisibility(View.VISIBLE);
        WeShopOrderCartView.getAddPrompt(this.view).setVisibility(View.GONE);
        String receiverLabel = WeShopOrderCartView.getActivity(this.view).getResources().getString(R.string.shop_receiver_label);
        // The mobile number wins over the phone; a name N with number M shows as the label, " N
        // M", and when both numbers are empty the name line keeps its previous text.
        if (!localReceiverInfo.mobile.equals(""))
        {
          WeShopOrderCartView.getReceiverNameText(this.view).setText(receiverLabel + " " + localReceiverInfo.name + "  " + localReceiverInfo.mobile);
        }
        else if (!localReceiverInfo.phone.equals(""))
        {
          WeShopOrderCartView.getReceiverNameText(this.view).setText(receiverLabel + " " + localReceiverInfo.name + "  " + localReceiverInfo.phone);
        }
        WeShopOrderCartView.getReceiverDetailText(this.view).setText(localReceiverInfo.address);
        WeShopOrderCartView.setReceiverId(this.view, localReceiverInfo.id);
        // Freight is recalculated only for a new receiver id, so picking the same address again
        // sends no request, while the receiver id used on submit is set every time.
        if (WeShopOrderCartView.getSelectedReceiverId(this.view) != localReceiverInfo.id)
        {
          WeShopOrderCartView.setSelectedReceiverId(this.view, localReceiverInfo.id);
          new Thread(new YunfeiCalculateTask(this, localReceiverInfo)).start();
        }
      }
    }
  }
}
