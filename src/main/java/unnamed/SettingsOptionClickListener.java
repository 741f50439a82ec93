/*
 * Click listener that starts the local settings screen from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.LocalSettingsActivity;

/**
 * Option 3 of the option list: opens the local settings.
 */
final class SettingsOptionClickListener implements View.OnClickListener
{
    private OptionAdapter adapter;

    SettingsOptionClickListener(OptionAdapter optionAdapter)
    {
        adapter = optionAdapter;
    }

    public final void onClick(View view)
    {
        // It is started without expecting a result, so the option list stays open beneath it.
        adapter.activity.startActivity(new Intent(adapter.activity, LocalSettingsActivity.class));
    }
}
