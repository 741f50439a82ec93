/*
 * Groups a row's badge, image, label and container views. Each field starts null until the code
 * building the row assigns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class EvaluationImageHolder {
	public ImageView badge;

	public ImageView image;

	public TextView label;

	public View container;

	/**
	 * Plain holder for a row's views; the adapter argument is not stored.
	 */
	EvaluationImageHolder(EvaluationImageAdapter adapter) {}
}
