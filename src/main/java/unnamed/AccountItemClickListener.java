/*
 * Opens one of the account screens when a row of the account-management list is tapped.
 * AccountLayout builds the four-row list and installs this listener, and the tapped row's position
 * picks the target activity class. Every launch carries the "isExtends" extra set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weitao.eva.client1547758.ChangePasswordActivity;
import com.weitao.eva.client1547758.ChangeUsernameActivity;
import com.weitao.eva.client1547758.LoginActivity;
import com.weitao.eva.client1547758.ManageAccountActivity;
import com.weitao.eva.client1547758.UserInfoActivity;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private AccountLayout layout;

    /**
     * The activity argument is not kept; the activity is always read through the layout's activity
     * field.
     */
    AccountItemClickListener(AccountLayout accountLayout, ManageAccountActivity activity) {
        this.layout = accountLayout;
    }

    public final void onItemClick(AdapterView parent, View view,
            int position, long id) {
        Intent intent = new Intent();
        // Cases 0 to 3 follow the order of the label array in AccountLayout: username, password,
        // other user, user info. Reordering that array without changing these cases sends taps to
        // the wrong screen.
        switch (position) {
            default:
                break;
            case 0:
                intent.setClass(layout.activity, ChangeUsernameActivity.class);
                break;
            case 1:
                intent.setClass(layout.activity, ChangePasswordActivity.class);
                break;
            case 2:
                intent.setClass(layout.activity, LoginActivity.class);
                break;
            case 3:
                intent.setClass(layout.activity, UserInfoActivity.class);
        }
        intent.putExtra("isExtends", true);
        layout.activity.startActivity(intent);
    }
}
