/*
 * Feeds a grid with one square icon cell per ContentItem from the grid view's content items, using
 * the grid's cell size for the layout and the image request. Tapping a cell hands its item to
 * GridItemClickListener, which points the grid's query at that item's id and reloads.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.component.MyGridImageView;
import com.weitao.eva.client1547758.view.CListGridView;

import java.util.ArrayList;

public final class GridItemAdapter extends BaseAdapter
{
  ArrayList items;
  final CListGridView gridView;
  private BaseActivity activity;

  public GridItemAdapter(CListGridView cListGridView, BaseActivity activity) {
    gridView = cListGridView;
    items = CListGridView.getContentItems(cListGridView);
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View view, ViewGroup parent) {
    MyGridImageView myGridImageView = null;
    if (view == null) {
      if (items.get(position) == null) {
        return myGridImageView;
      }
      myGridImageView = new MyGridImageView(activity, true);
      myGridImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(gridView), CListGridView.getCellSize(gridView)));
      myGridImageView.setAdjustViewBounds(false);
      // CENTER draws the icon at its own size, centered in the cell, without scaling it to fit.
      myGridImageView.setScaleType(ImageView.ScaleType.CENTER);
    } else {
      myGridImageView = (MyGridImageView)view;
    }
    ContentItem contentItem = (ContentItem)items.get(position);
    // Unlike the image grid, only the width goes to the URL builder, and the loader gets 0 as its
    // second size.
    activity.imageLoader.loadImage(activity, DialogFactory.buildScaledImageUrl(activity, contentItem.iconUrl, CListGridView.getCellSize(gridView)), myGridImageView, activity.imageCache, CListGridView.getCellSize(gridView), 0, null, 0);
    myGridImageView.setClickable(true);
    // The listener is bound on every call, so a reused cell always acts on the item now at this
    // position.
    myGridImageView.setOnClickListener(new GridItemClickListener(this, contentItem));
    return myGridImageView;
  }

}
