/*
 * Builds a modal progress dialog in code, with a horizontal layout that holds a spinner and the
 * loading string; create only calls the constructor.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weitao.eva.client1547758.R;

/**
 * A small modal "loading" dialog: a spinner and a line of text.
 */
public class LoadingDialog extends Dialog
{
	public LoadingDialog(Context context)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(R.string.loading);
		text.setPadding(20, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
		// Not cancelable, so the back key does not close it; the code that shows it must dismiss
		// it when the work ends.
		setCancelable(false);
	}

	public static LoadingDialog create(Context context)
	{
		return new LoadingDialog(context);
	}
}
