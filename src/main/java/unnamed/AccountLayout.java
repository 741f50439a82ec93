/*
 * Builds the account-management screen. It inflates set_list, stores the ListView into the
 * activity's listView field, fills it with four localized labels and attaches
 * AccountItemClickListener, then sets the header title. The activity field is package-visible so
 * the listener can launch screens from it.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weitao.eva.client1547758.ManageAccountActivity;
import com.weitao.eva.client1547758.R;

public final class AccountLayout extends RelativeLayout {
    final ManageAccountActivity activity;

    public AccountLayout( ManageAccountActivity activity, Context context) {
        super(context);
        this.activity = activity;
        inflate(context, R.layout.set_list, this);
        activity.listView = (ListView) findViewById(R.id.set_list);
        activity.listView.setDividerHeight(1);
        String str1 = activity.getString(R.string.edit_username);
        String str2 = activity.getString(R.string.edit_password);
        String str3 = activity.getString(R.string.other_user);
        String str4 = activity.getString(R.string.user_info);
        // The array order fixes list positions 0 to 3, which AccountItemClickListener switches on,
        // so both must change together.
        String[] arrayOfString = { str1, str2, str3, str4 };
        ArrayAdapter aAdapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, arrayOfString);

        activity.listView.setAdapter(aAdapter);
        activity.listView.setOnItemClickListener(new AccountItemClickListener(this,activity));
        activity.setHeaderTitle(getResources().getString(R.string.account_management), null);
    }
}
