/*
 * Loads the shopping cart in the background through DialogFactory.getCart and then shows it,
 * either in a new BaseActivity launched with the cart and action details as extras, or as a
 * WeShopCartView added to a given container. A loading dialog opens when the task is built and
 * closes once the result is handled, on success or failure. The context is cast to Activity and
 * BaseActivity, so it has to be an activity.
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
import com.weitao.eva.client1547758.view.WeShopCartView;

public final class ShopCartLoadTask extends AsyncTask
{
	private ActionItem item;
	private InnerItem innerItem;
	private CartResult cartResult;
	private Context context;
  private Intent intent;
  private LoadingDialog loadingDialog;
	/**
	 * Mode 0 starts the activity, 1 starts it for a result with BaseActivity.REQUEST_CODE, and a
	 * negative value embeds the cart view with layoutParams into container.
	 */
	private int mode;
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutRelative container;

    public ShopCartLoadTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        loadingDialog = LoadingDialog.create(context);
        // The dialog is shown from the constructor, so the task has to be created on the UI
        // thread.
        loadingDialog.show();
    }

    protected final Object doInBackground(Object ignored[])
    {
        return fetchCart();
    }

    protected final void onPostExecute(Object obj)
    {
    	CartResult result = (CartResult)obj;
        if(result != null)
        {
            if(result.status.success)
            {
              // A negative mode embeds the view into the container instead of opening an activity
              if(mode >= 0)
            	{
            	    intent = new Intent(context, BaseActivity.class);
            	    // cartResult is the same object passed to onPostExecute as result.
            	    intent.putExtra("ShopCartListInfo", cartResult);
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
            	    WeShopCartView shopCartView = new WeShopCartView(context);
            	    shopCartView.setLayoutParams(layoutParams);
            	    shopCartView.bindCart((BaseActivity)context, cartResult);
            	    container.addView(shopCartView);
            	}
            } else
            {
                ActionDispatcher.showError((Activity)context, result.status.message, result.status);
            }
        } else
        {
            // Null here means getCart threw or returned null, and the generic load_failed message
            // is shown.
            ActionDispatcher.showError((Activity)context, context.getString(R.string.load_failed), null);
        }
        loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    private CartResult fetchCart()
    {
        try
        {
            cartResult = DialogFactory.getCart(context);
        }
        catch(Exception e)
        {
            // Errors are only logged; cartResult stays null.
            e.printStackTrace();
        }
        return cartResult;
    }
}
