/*
 * On a tap, starts the account management screen from the option list's activity, with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.ManageAccountActivity;

/**
 * Option 2 of the option list: opens account management.
 */
final class AccountOptionClickListener implements View.OnClickListener
{
    private OptionAdapter adapter;

    AccountOptionClickListener(OptionAdapter optionAdapter)
    {
        adapter = optionAdapter;
    }

    public final void onClick(View view)
    {
        // Uses the adapter's activity, not the clicked view's context, as both the caller and the
        // intent's package context.
        adapter.activity.startActivity(new Intent(adapter.activity, ManageAccountActivity.class));
    }
}
