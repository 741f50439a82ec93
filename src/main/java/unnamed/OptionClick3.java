package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.LocalSettingsActivity;

/**
 * Option 3 of the option list: opens the local settings.
 */
final class OptionClick3 implements View.OnClickListener
{
    private OptionAdapter adapter;

    OptionClick3(OptionAdapter optionAdapter)
    {
        adapter = optionAdapter;
    }

    public final void onClick(View view)
    {
        adapter.activity.startActivity(new Intent(adapter.activity, LocalSettingsActivity.class));
    }
}
