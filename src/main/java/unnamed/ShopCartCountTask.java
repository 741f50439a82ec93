/*
 * Fetches the cart summary in the background and publishes its item count: the count is stored in
 * MyApplication.cartCount, then either a badge TextView is updated or a cart adapter is refreshed.
 * Failures are shown through ActionDispatcher with the context cast to Activity, and no loading
 * dialog is used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.weitao.eva.client1547758.MyApplication;
import com.weitao.eva.client1547758.R;

public final class ShopCartCountTask extends AsyncTask
{
	private CartListResult cartResult;
	private Context context;
    private CartListAdapter adapter;
    private TextView countView;

    public ShopCartCountTask(Context context, TextView countView, CartListAdapter adapter)
    {
        this.context = context;
        this.countView = countView;
        this.adapter = adapter;
    }

    protected final Object doInBackground(Object ignored[])
    {
        return fetchCartCount();
    }

    protected final void onPostExecute(Object obj)
    {
    	CartListResult result = (CartListResult)obj;
        if(result != null)
        {
            if(result.status.success)
            {
                MyApplication.cartCount = cartResult.count;
                // The badge is touched only when no adapter was given; with an adapter, only the
                // list refresh follows.
                if(countView != null && adapter == null)
                {
                    // A count of 3 shows "3"; a count of 0 hides the badge entirely.
                    if(cartResult.count > 0)
                    {
                        countView.setVisibility(View.VISIBLE);
                        countView.setText("" + cartResult.count);
                    } else
                    {
                        countView.setVisibility(View.GONE);
                    }
                }
                if(adapter != null)
                    adapter.notifyDataSetChanged();
            } else
            {
                ActionDispatcher.showError((Activity)context, result.status.message, result.status);
            }
        } else
        {
            ActionDispatcher.showError((Activity)context, context.getString(R.string.load_failed), null);
        }
        super.onPostExecute(result);
    }

    private CartListResult fetchCartCount()
    {
        try
        {
            String baseUrl = ApiConstants.getBaseUrl(context, "");
            // Unlike the order request, this URL adds "?" itself before the common parameters.
            String uri = baseUrl + "/weshop/order/WsShopCartListSimple." + ApiConstants.pageExtension + "?" + ApiConstants.getCommonParams(context);
            String result = HttpClient.request(context, uri, 0, true, false);
            cartResult = new CartListResult(result);
        }
        catch(Exception e)
        {
            // Errors are only logged, leaving cartResult null so onPostExecute reports
            // load_failed.
            e.printStackTrace();
        }
        return cartResult;
    }
}
