/*
 * Creates a payment order in the background, then starts the payment flow on the UI thread.
 * doInBackground builds the PayGet URL from the ActionItem fields and the pay type, stores the
 * parsed PayOrderResult on the activity, and returns whether its status succeeded. onPostExecute
 * reads that stored result back and, for pay type 1, uses PayLauncher, or for type 2,
 * PayHelper.startPay. The two phases share state only through the activity's pay-order result.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.weitao.eva.client1547758.PaylistActivity;
import com.weitao.eva.client1547758.R;

public final class PayTask extends AsyncTask {
    final PaylistActivity activity;
    private Context context;
    private ActionItem payInfo;
    private int payType;

    /**
     * Runs on a worker thread. The parameters are ignored, because every input comes from the
     * constructor.
     */
    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return runPayment();
    }

    protected final void onPostExecute(Object paramObject) {
        Boolean localBoolean = (Boolean) paramObject;
        // Only a true result from runPayment goes on to payment; false, including any request
        // failure, leaves the screen as it is.
        if (localBoolean == true) {
            try {
                switch (this.payType) {
                    case 1:
                        // The trade number comes from the order stored during doInBackground. When
                        // pay returns true, loading stops and the confirm-payment progress dialog
                        // is stored on the activity.
                        if (new PayLauncher().pay(PaylistActivity.getPayOrderResult(activity).tradeNumber,
                                PaylistActivity.getPayCallback(activity),
                                1, activity)) {
                            activity.stopLoading();
                            PaylistActivity.setProgressDialog(activity, DialogFactory.showProgress(activity, null,
                                    activity.getString(R.string.cofrm_pay_succ_msg),
                                    false));
                        }
                        break;
                    case 2:
                        activity.stopLoading();
                        String str = PaylistActivity.getPayOrderResult(activity).tradeNumber;
                        // A non-zero return from startPay shows a confirm dialog whose OK and
                        // Cancel buttons go to ReturnToPayListener and PayCancelListener. A zero
                        // return shows nothing more.
                        if (PayHelper.startPay(activity, null, null, str, "00") != 0) {
                            AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
                            localBuilder.setIcon(R.drawable.phone_loading_2)
                                    .setTitle(R.string.cofrm_msg)
                                    .setMessage(R.string.confirm_payinfo_update)
                                    .setPositiveButton(R.string.ok, new ReturnToPayListener(this))
                                    .setNegativeButton(R.string.cancel,
                                            new PayCancelListener(this));
                            AlertDialog localAlertDialog = localBuilder.create();
                            localAlertDialog.show();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Toast.makeText(activity, R.string.oper_in_fail, Toast.LENGTH_SHORT)
                        .show();
            }
        }
        super.onPostExecute(localBoolean);
    }

    public PayTask( PaylistActivity activity, ActionItem payInfo, Context paramContext, int payType)
    {
        this.activity = activity;
        this.payInfo = payInfo;
        this.context = paramContext;
        this.payType = payType;
    }

    private Boolean runPayment() {
        try {
            PaylistActivity localPaylistActivity = activity;
            Context localContext1 = this.context;
            ActionItem localActionItem = this.payInfo;
            int paymentType = this.payType;
            // Example shape: base URL + "/pay/PayGet." + page extension +
            // "?ActionID=..&SourceID=..&ZID=.." followed by params, "&PayType=2&UIControl=..", and
            // then the common parameters. params is appended as is, right after the ZID value.
            String url = ApiConstants.getBaseUrl(localContext1, localActionItem.apiHost)
                    + "/pay/PayGet."
                    + ApiConstants.pageExtension
                    + "?ActionID="
                    + localActionItem.actionId
                    + "&SourceID="
                    + localActionItem.sourceId
                    + "&ZID="
                    + localActionItem.zid
                    + localActionItem.params + "&PayType="
                    + paymentType
                    + "&UIControl="
                    + localActionItem.uiControl
                    + ApiConstants.getCommonParams(localContext1);
            // cacheTime is passed together with a flag that is true only when cacheTime is zero or
            // more.
            PayOrderResult objResult = new PayOrderResult(HttpClient.request(localContext1, url,
                    localActionItem.cacheTime, localActionItem.cacheTime >= 0,
                    false));
            PaylistActivity.setPayOrderResult(localPaylistActivity, objResult);
            if (PaylistActivity.getPayOrderResult(this.activity).status.success == true) {
                return true;
            } else {
                return false;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return false;
    }
}
