/*
 * Feeds the evaluation screen's photo grid from a list of PhotoEntry objects. Type 3 entries
 * become an add-photo button. All other entries become thumbnails with an upload-progress overlay
 * and, when deletable, a badge that gets an UploadClickListener for that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationImageAdapter extends BaseAdapter
{
  final WeShopEvaluationView view;
  /**
   * The constructor replaces this initial empty list with the caller's list and does not copy it,
   * so changes to that list are what the grid shows.
   */
  private ArrayList items = new ArrayList<>();
  private LayoutInflater inflater;

  @Override
  public final Object getItem(int position)
  {
    return getItemAt(position);
  }

  public EvaluationImageAdapter(WeShopEvaluationView evaluationView, ArrayList items)
  {
    this.view = evaluationView;
    this.items = items;
    this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(evaluationView));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  public final ArrayList getItems()
  {
    return this.items;
  }

  public final PhotoEntry getItemAt(int position)
  {
    // The list is untyped, so an element that is not a PhotoEntry fails here with a
    // ClassCastException.
    return (PhotoEntry)this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    PhotoEntry entry = (PhotoEntry)this.items.get(position);
    // For a null entry, convertView is returned as given, which may be null.
    if (entry != null)
    {
      if (entry.type == 3)
      {
        // The add button is always inflated fresh and never reused from convertView.
        convertView = this.inflater.inflate(R.layout.evaluation_image_add, null);
        ImageView addImageView = (ImageView)convertView.findViewById(R.id.evaluation_add_image);
        addImageView.setImageResource(R.drawable.evaluation_add_photo);
        addImageView.setOnClickListener(new CoverInfoClickListener(this));
      }
      else
      {
        EvaluationImageHolder holder;
        // The holder type is checked because a recycled view may be an add-button view, which has
        // no such tag.
        if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof EvaluationImageHolder))
        {
          holder = (EvaluationImageHolder)convertView.getTag();
        }
        else
        {
          holder = new EvaluationImageHolder(this);
          convertView = this.inflater.inflate(R.layout.evaluation_image_item, null);
          holder.image = ((ImageView)convertView.findViewById(R.id.evaluation_item_image));
          holder.label = ((TextView)convertView.findViewById(R.id.evaluation_item_progress));
          holder.container = convertView.findViewById(R.id.evaluation_item_overlay);
          holder.badge = ((ImageView)convertView.findViewById(R.id.evaluation_item_badge));
          convertView.setTag(holder);
        }
        if (entry.type == 1)
          WeShopEvaluationView.getActivity(this.view).imageLoader.loadImage(WeShopEvaluationView.getActivity(this.view), "" + entry.id, holder.image, null, 0, 0, null, 5);
        if (entry.progress != 100)
        {
          holder.label.setVisibility(View.VISIBLE);
          holder.container.setVisibility(View.VISIBLE);
          // The overlay height is the part of the image not yet uploaded. For example, an image
          // 200 high at 30% gives an overlay 140 high.
          holder.label.setText(entry.progress + "%");
          try
          {
            // the overlay covers the part of the image that is not uploaded yet
            holder.container.getLayoutParams().height = holder.image.getLayoutParams().height * (100 - entry.progress) / 100;
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        else
        {
          holder.label.setVisibility(View.GONE);
          holder.container.setVisibility(View.GONE);
        }
        if (entry.deletable != 0)
        {
          holder.badge.setVisibility(View.VISIBLE);
          // A new listener bound to this position is set on every bind, so a reused view never
          // keeps a stale position.
          holder.badge.setOnClickListener(new UploadClickListener(this, position));
        }
        else
        {
          holder.badge.setVisibility(View.GONE);
        }
      }
    }
    return convertView;
  }
}
