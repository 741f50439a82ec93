package unnamed;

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
}
