/*
 * Click handler for one payment-list row, bound to its position when the adapter builds the row.
 * It reads the row's payment type and starts a PayTask with the activity's payInfo and that type;
 * any type other than 1 or 2 does nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.weitao.eva.client1547758.PaylistActivity;
import com.weitao.eva.client1547758.R;

//支付列表项点击时执行
final class PayItemClickListener
implements View.OnClickListener {
    private PayListAdapter myAdapter;
    private int position;

    PayItemClickListener(PayListAdapter adapter, int position) {
        myAdapter = adapter;
        this.position = position;
    }
    
    public final void onClick(View v) {
        switch (((PaylistItem) myAdapter.items.get(position)).type) {
            case 1: {
                PayChecker utils = new PayChecker(myAdapter.activity);
                // Type 1 starts the payment only if PayChecker.check passes, and shows no progress
                // dialog.
                if (utils.check()) {
                    new PayTask(
                    		myAdapter.activity,
                    		myAdapter.activity.payInfo,
                    		myAdapter.context,
                    		((PaylistItem) myAdapter.items.get(position)).type).execute();
                }
                break;
            }
            case 2: {
            	// Type 2 shows a progress dialog first and stores it on the activity through
            	// setProgressDialog before the PayTask starts.
            	ProgressDialog dialog = ProgressDialog.show(
            			myAdapter.activity,
                		"",
                		myAdapter.activity.getString(R.string.pay_preparing));
            	PaylistActivity.setProgressDialog(myAdapter.activity, dialog);
                new PayTask(
                		myAdapter.activity,
                		myAdapter.activity.payInfo,
                		myAdapter.context,
                		((PaylistItem) myAdapter.items.get(position)).type).execute();
                break;
            }
            default:
            	break;
        }
    }
}
