/*
 * Adds an order row's buttons to a given container. Each action gets one Button with its title and
 * a listener that keeps this holder and the ShopAction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.weitao.eva.client1547758.BaseActivity;

/**
 * Owner of the order list rows and their button listeners: the screen the list lives in.
 */
public class ShopOrderHolder
{
	final BaseActivity context;

	public ShopOrderHolder(BaseActivity context)
	{
		this.context = context;
	}

	/** Adds the row's buttons to parent: buy now, then the first and second actions. */
	public void addButtons(ViewGroup parent, ShopAction action)
	{
		if (action.extraAction != null)
			addButton(parent, action.extraAction, new BuyNowClickListener(this, action));
		if (action.actionItems.size() > 0)
			addButton(parent, action.actionItems.get(0), new FirstFilterClickListener(this, action));
		// Only the first two actions get buttons; further entries in actionItems are not shown.
		if (action.actionItems.size() > 1)
			addButton(parent, action.actionItems.get(1), new SecondFilterClickListener(this, action));
	}

	private void addButton(ViewGroup parent, ActionItem item, View.OnClickListener listener)
	{
		// Buttons use the holder's activity as their context.
		Button button = new Button(context);
		button.setText(item.title);
		button.setOnClickListener(listener);
		parent.addView(button);
	}
}
