/*
 * Loads an order confirmation from the server in the background and then shows it, either in a new
 * BaseActivity launched with the result and action details as extras, or as a
 * WeShopOrderSubmitView added to a given container. A loading dialog appears when the task is
 * built and is dismissed after the result is handled, on success or failure. The context is cast
 * to Activity and BaseActivity, so it has to be an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.component.LayoutRelative;
import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

public final class OrderConfirmTask extends AsyncTask
{
	private ActionItem item;
	private InnerItem innerItem;
	private OrderResult orderResult;
	private Context context;
    private Intent intent;
    private LoadingDialog loadingDialog;
	/**
	 * Mode 0 starts the activity, 1 starts it for a result with BaseActivity.REQUEST_CODE, and a
	 * negative value embeds the view with layoutParams into container.
	 */
	private int mode;
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutRelative container;

    public OrderConfirmTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // Showing a dialog here means the task has to be constructed on the UI thread.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    protected final Object doInBackground(Object ignored[])
    {
        return fetchOrder();
    }

    protected final void onPostExecute(Object obj)
    {
    	OrderResult result = (OrderResult)obj;
        if(result != null)
        {
            if(result.status.success)
            {
              // A negative mode embeds the view into the container instead of opening an activity
              if(mode >= 0)
            	{
            	    intent = new Intent(context, BaseActivity.class);
            	    // orderResult is the same object fetchOrder returned, so it matches result.
            	    intent.putExtra("WsOrderInfo", orderResult);
            	    intent.putExtra("ActionItem", item);
            	    intent.putExtra("ZID", item.zid);
            	    intent.putExtra("ActionID", item.actionId);
                  intent.putExtra("SourceID", item.sourceId);
                  intent.putExtra("ActionParam", item.params);
            	    intent.putExtra("InnerItem", innerItem);
            	    if(!item.newTask)
            	      intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            	    if(mode == 0)
            	      context.startActivity(intent);
            	    else
            	    if(mode == 1)
            	      ((Activity)context).startActivityForResult(intent, BaseActivity.REQUEST_CODE);
            	} else
            	{
            	    WeShopOrderSubmitView shopOrderSubmit = new WeShopOrderSubmitView(context);
            	    shopOrderSubmit.setLayoutParams(layoutParams);
            	    shopOrderSubmit.bindOrder((BaseActivity)context, orderResult);
            	    container.addView(shopOrderSubmit);
            	}
            } else
            {
                ActionDispatcher.showError((Activity)context, result.status.message, result.status);
            }
        } else
        {
            // A null result means the request or parsing threw, and the generic load_failed
            // message is shown.
            ActionDispatcher.showError((Activity)context, context.getString(R.string.load_failed), null);
        }
        loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    private OrderResult fetchOrder()
    {
        try
        {
            String actionParam = item.params;
            String baseUrl = ApiConstants.getBaseUrl(context, "");
            // item.params is appended straight after the page extension with no separator added
            // here, and the common parameters follow it.
            String uri = baseUrl + "/weshop/order/WsOrderConfirm." + ApiConstants.pageExtension + actionParam + ApiConstants.getCommonParams(context);
            String result = HttpClient.request(context, uri, 0, true, false);
            orderResult = new OrderResult(result);
        }
        catch(Exception e)
        {
            // Errors are only logged; orderResult then stays null.
            e.printStackTrace();
        }
        return orderResult;
    }
}
