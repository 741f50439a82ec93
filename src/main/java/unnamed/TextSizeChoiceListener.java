/*
 * Handles a pick in the text size dialog: it stores the chosen text appearance style under
 * txtSize, re-renders the view's HTML with no base URL, then closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class TextSizeChoiceListener implements DialogInterface.OnClickListener {

	TextSizeChoiceListener(TextSizeMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int realSize;
		// Choice 0 maps to small and choice 1 to medium; any other index maps to large.
		switch (which) {
		case 0:
			realSize = android.R.style.TextAppearance_Small;
			break;
		case 1:
			realSize = android.R.style.TextAppearance_Medium;
			break;
		default:
			realSize = android.R.style.TextAppearance_Large;
			break;
		}
		SharedPreferences share = owner.view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putInt("txtSize", realSize);
		edit.commit();

		// Network images are blocked for this reload, which renders the page from local HTML.
		owner.view.webView.getSettings().setBlockNetworkImage(true);
		owner.view.webView.loadDataWithBaseURL("", owner.view.getHtml(),
				"text/html", "utf-8", "");
		owner.view.dismissDialog();
	}

	private TextSizeMenuListener owner;

}
