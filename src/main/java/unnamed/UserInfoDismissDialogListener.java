/*
 * Click handler for a user info dialog button: it closes the dialog whichever button was pressed
 * and keeps nothing from its constructor.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.WeShopUserInfoView;

/**
 * Dialog button handler that only closes the dialog; the constructor argument is ignored.
 */
public final class UserInfoDismissDialogListener implements DialogInterface.OnClickListener{

	public UserInfoDismissDialogListener(WeShopUserInfoView weShopUserInfoView) {
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	}
}
