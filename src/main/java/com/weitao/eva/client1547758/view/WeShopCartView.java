/*
 * Lists a cart as text rows inside a scroll view, each row followed by its own buttons, with a
 * checkout button pinned below. The screen shows a cart either from the "ShopCartListInfo" extra
 * read by init or from a later bindCart call; bindCart rebuilds everything from the CartResult,
 * and the click handler reads the cart it stored.
 */
package com.weitao.eva.client1547758.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CartResult;
import unnamed.OrderCartItem;
import unnamed.ShopOrderHolder;

/**
 * The shopping cart: one line per cart row (shop groups and items with their price) followed by
 * the row's buttons, and a checkout button that runs the cart's checkout action.
 */
public class WeShopCartView extends LinearLayout
{
	private BaseActivity activity;
	private CartResult cart;
	private final LinearLayout rows;
	private final Button checkoutButton;

	public WeShopCartView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		ScrollView scroll = new ScrollView(context);
		rows = new LinearLayout(context);
		rows.setOrientation(VERTICAL);
		scroll.addView(rows);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		checkoutButton = new Button(context);
		checkoutButton.setText(R.string.shop_checkout);
		// Hidden until bindCart sees a checkout action, so it cannot be tapped while cart is still
		// null.
		checkoutButton.setVisibility(View.GONE);
		checkoutButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ActionDispatcher.dispatch(activity, cart.checkoutAction, null);
			}
		});
		addView(checkoutButton);
	}

	/** Shows the cart the screen was opened with (extra "ShopCartListInfo"), if any. */
	public void init(BaseActivity activity, ActionItem item)
	{
		// A missing extra leaves the view empty until bindCart is called directly.
		CartResult result = (CartResult)activity.getIntent().getSerializableExtra("ShopCartListInfo");
		this.activity = activity;
		if (result != null)
			bindCart(activity, result);
	}

	/** Binds a loaded cart. */
	public void bindCart(BaseActivity activity, CartResult result)
	{
		this.activity = activity;
		this.cart = result;
		rows.removeAllViews();
		ShopOrderHolder holder = new ShopOrderHolder(activity);
		// items and actions are read in step, so actions needs an entry for every item index.
		for (int i = 0; i < result.items.size(); i++)
		{
			OrderCartItem row = result.items.get(i);
			TextView line = new TextView(getContext());
			// A row with no name shows its title alone, with no price.
			if (row.name == null)
				line.setText(row.title);
			else
				line.setText(row.name + "  " + String.format("%.2f", row.price));
			rows.addView(line);
			holder.addButtons(rows, result.actions.get(i));
		}
		// An empty cart gets a single message row instead of nothing.
		if (result.items.size() == 0)
		{
			TextView empty = new TextView(getContext());
			empty.setText(R.string.shop_cart_empty);
			rows.addView(empty);
		}
		// Shown only when there is both a checkout action and at least one item.
		checkoutButton.setVisibility(result.checkoutAction != null && result.items.size() > 0 ? View.VISIBLE : View.GONE);
	}
}
