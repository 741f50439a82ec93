/*
 * Dialog button listener that closes the dialog it is attached to; the view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
	public DialogDismissListener(WeShopOrderSubmitView owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
