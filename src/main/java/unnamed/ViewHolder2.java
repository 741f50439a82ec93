package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder2 {
	public ImageView badge;

	public ImageView image;

	public TextView label;

	public View container;

	/**
	 * Plain holder for a row's views; the adapter argument is not stored.
	 */
	ViewHolder2(EvaluationImageAdapter adapter) {}
}
