package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.ManageAccountActivity;

/**
 * Option 2 of the option list: opens account management.
 */
final class OptionClick2 implements View.OnClickListener
{
    private OptionAdapter adapter;

    OptionClick2(OptionAdapter optionAdapter)
    {
        adapter = optionAdapter;
    }

    public final void onClick(View view)
    {
        adapter.activity.startActivity(new Intent(adapter.activity, ManageAccountActivity.class));
    }
}
