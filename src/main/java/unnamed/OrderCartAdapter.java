/*
 * Binds the order cart list so that each entry becomes either a group row or an item row. A group
 * row has title, count, subtitle, amount, freight, hint and extra lines. An item row has a name, a
 * price and an editable comment. Rows are built or recycled through an OrderCartViewHolder stored
 * as the view's tag. Comment text lives in the owning WeShopOrderCartView's comments list, not in
 * the rows: each bind loads the box from that list and attaches a fresh OrderCartCommentWatcher
 * that writes edits back, while AdapterItemTouchListener records the touched row so focus follows
 * it across rebinds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter
{
  private BaseActivity activity;
  private LayoutInflater inflater;
  /**
   * The owning cart view; its comments list and freight groups are read here and by the comment
   * watcher.
   */
  final WeShopOrderCartView view;
  /**
   * OrderCartItem entries; the constructor keeps the caller's list itself, so later changes to it
   * appear once the list is rebound.
   */
  private ArrayList items = new ArrayList();
  /**
   * Position of the row whose comment box was last touched, or -1 for none; written by
   * AdapterItemTouchListener, read at the end of each item-row bind.
   */
  int selectedIndex = -1;

  public OrderCartAdapter(WeShopOrderCartView paramWeShopOrderCartView, ArrayList paramArrayList, BaseActivity paramBaseActivity)
  {
    super();
    this.view = paramWeShopOrderCartView;
    this.activity = paramBaseActivity;
    this.items = paramArrayList;
    this.inflater = LayoutInflater.from(this.activity);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Positions serve as ids, so an item's id changes when entries before it are added or removed.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView1;
    OrderCartViewHolder localOrderCartViewHolder;
    // With no view to recycle, a row is inflated for its kind: an item with a null name gets the
    // group layout, any other gets the item layout, and the holder caching its child views goes
    // into the tag.
    if (paramView == null)
    {
      View localView2;
      if ((((OrderCartItem)this.items.get(paramInt)).name == null) || (equals(((OrderCartItem)this.items.get(paramInt)).name)))
      {
        localOrderCartViewHolder = new OrderCartViewHolder(this.view);
        localView2 = this.inflater.inflate(R.layout.order_cart_group, null);
        localOrderCartViewHolder.titleText = ((TextView)localView2.findViewById(R.id.order_cart_title));
        localOrderCartViewHolder.countText = ((TextView)localView2.findViewById(R.id.order_cart_count));
        localOrderCartViewHolder.subtitleText = ((TextView)localView2.findViewById(R.id.order_cart_subtitle));
        localOrderCartViewHolder.amountText = ((TextView)localView2.findViewById(R.id.order_cart_amount));
        localView2.findViewById(R.id.order_cart_divider_top);
        localView2.findViewById(R.id.order_cart_divider_bottom);
        localOrderCartViewHolder.hintText = ((TextView)localView2.findViewById(R.id.order_cart_hint));
        localOrderCartViewHolder.extraText = ((TextView)localView2.findViewById(R.id.order_cart_extra));
        localOrderCartViewHolder.containerLayout = ((LinearLayout)localView2.findViewById(R.id.order_cart_freight));
      }
      else
      {
        localOrderCartViewHolder = new OrderCartViewHolder(this.view);
        localView2 = this.inflater.inflate(R.layout.order_cart_item, null);
        localOrderCartViewHolder.nameText = ((TextView)localView2.findViewById(R.id.order_cart_name));
        localOrderCartViewHolder.priceText = ((TextView)localView2.findViewById(R.id.order_cart_price));
        localOrderCartViewHolder.commentEdit = ((EditText)localView2.findViewById(R.id.order_cart_comment));
      }
      localView2.setTag(localOrderCartViewHolder);
      localView1 = localView2;
    }
    else
    {
      // A recycled view may come from either layout, since only the default single view type is
      // declared; the holder's unset fields show which layout it has, and a mismatch inflates a
      // fresh row of the needed kind, for example a group row offered for a named item has
      // nameText null, so a new item row is built.
      localOrderCartViewHolder = (OrderCartViewHolder)paramView.getTag();
      if ((((OrderCartItem)this.items.get(paramInt)).name != null) && (localOrderCartViewHolder.nameText == null))
      {
        localOrderCartViewHolder = new OrderCartViewHolder(this.view);
        localView1 = this.inflater.inflate(R.layout.order_cart_item, null);
        localOrderCartViewHolder.nameText = ((TextView)localView1.findViewById(R.id.order_cart_name));
        localOrderCartViewHolder.priceText = ((TextView)localView1.findViewById(R.id.order_cart_price));
        localOrderCartViewHolder.commentEdit = ((EditText)localView1.findViewById(R.id.order_cart_comment));
        localView1.setTag(localOrderCartViewHolder);
      }
      else
      {
        localView1 = paramView;
        if ((((OrderCartItem)this.items.get(paramInt)).name == null) && (localOrderCartViewHolder.titleText == null))
        {
          localOrderCartViewHolder = new OrderCartViewHolder(this.view);
          localView1 = this.inflater.inflate(R.layout.order_cart_group, null);
          localOrderCartViewHolder.titleText = ((TextView)localView1.findViewById(R.id.order_cart_title));
          localOrderCartViewHolder.countText = ((TextView)localView1.findViewById(R.id.order_cart_count));
          localOrderCartViewHolder.subtitleText = ((TextView)localView1.findViewById(R.id.order_cart_subtitle));
          localOrderCartViewHolder.amountText = ((TextView)localView1.findViewById(R.id.order_cart_amount));
          localView1.findViewById(R.id.order_cart_divider_top);
          localView1.findViewById(R.id.order_cart_divider_bottom);
          localOrderCartViewHolder.hintText = ((TextView)localView1.findViewById(R.id.order_cart_hint));
          localOrderCartViewHolder.extraText = ((TextView)localView1.findViewById(R.id.order_cart_extra));
          localOrderCartViewHolder.containerLayout = ((LinearLayout)localView1.findViewById(R.id.order_cart_freight));
          localView1.setTag(localOrderCartViewHolder);
        }
      }
    }
    OrderCartItem localOrderCartItem = (OrderCartItem)this.items.get(paramInt);
    // Named items take the item-row path and return early; everything after this block binds group
    // rows.
    if ((((OrderCartItem)this.items.get(paramInt)).name != null) && (!equals(((OrderCartItem)this.items.get(paramInt)).name)))
    {
      localOrderCartViewHolder.nameText.setText(localOrderCartItem.name);
      // The price shows the currency symbol followed by two decimals, for example 12.5 appears as
      // the symbol plus "12.50".
      localOrderCartViewHolder.priceText.setText(WeShopOrderCartView.getCurrencySymbol(this.view) + String.format("%.2f", new Object[] { Double.valueOf(localOrderCartItem.price) }));
      // Listeners are attached on every bind and capture this position and item. The watcher of the
      // item the box showed before is taken off first, and the box shows this item's comment.
      localOrderCartViewHolder.commentEdit.setOnTouchListener(new AdapterItemTouchListener(this, paramInt));
      // The old watcher must come off before the setText below, or it would copy this item's
      // comment into the previous item's entry in the comments list.
      localOrderCartViewHolder.commentEdit.removeTextChangedListener(localOrderCartViewHolder.commentWatcher);
      for (int i = 0; i < this.view.comments.size(); i++)
        if ((this.view.comments.get(i).itemId == localOrderCartItem.itemId) && (!this.view.comments.get(i).comment.equals(localOrderCartViewHolder.commentEdit.getText().toString())))
          localOrderCartViewHolder.commentEdit.setText(this.view.comments.get(i).comment);
      localOrderCartViewHolder.commentWatcher = new OrderCartCommentWatcher(this, localOrderCartItem);
      localOrderCartViewHolder.commentEdit.addTextChangedListener(localOrderCartViewHolder.commentWatcher);
      // Focus is cleared first because a recycled box may still hold focus from another row; only
      // the row at selectedIndex asks for it back.
      localOrderCartViewHolder.commentEdit.clearFocus();
      if ((this.selectedIndex != -1) && (this.selectedIndex == paramInt))
        localOrderCartViewHolder.commentEdit.requestFocus();
      return localView1;
    }
    localOrderCartViewHolder.titleText.setText(localOrderCartItem.title);
    // The count line is the count, the item-suffix string and two spaces, so a count of 3 gives
    // "3", then the suffix, then "  ".
    localOrderCartViewHolder.countText.setText(localOrderCartItem.count + this.activity.getResources().getString(R.string.shop_items_suffix) + "  ");
    localOrderCartViewHolder.subtitleText.setText(localOrderCartItem.subtitle);
    localOrderCartViewHolder.amountText.setText(localOrderCartItem.amount.format());
    // Freight rows show the container filled from the freight group at freightIndex; other group
    // rows hide it with GONE so it takes no space.
    if (localOrderCartItem.hasFreight)
    {
      localOrderCartViewHolder.containerLayout.setVisibility(View.VISIBLE);
      this.view.addFreightViews(this.view.freightGroups.get(localOrderCartItem.freightIndex), localOrderCartViewHolder.containerLayout);
    }
    else
    {
      localOrderCartViewHolder.containerLayout.setVisibility(View.GONE);
    }
    // extraCount and hintCount only decide visibility: zero hides the line, any other value shows
    // extraText or hint.
    if (localOrderCartItem.extraCount == 0)
      localOrderCartViewHolder.extraText.setVisibility(View.GONE);
    else
    {
      localOrderCartViewHolder.extraText.setVisibility(View.VISIBLE);
      localOrderCartViewHolder.extraText.setText(localOrderCartItem.extraText);
    }
    if (localOrderCartItem.hintCount == 0)
      localOrderCartViewHolder.hintText.setVisibility(View.GONE);
    else
    {
      localOrderCartViewHolder.hintText.setVisibility(View.VISIBLE);
      localOrderCartViewHolder.hintText.setText(localOrderCartItem.hint);
    }
    return localView1;
  }
}
