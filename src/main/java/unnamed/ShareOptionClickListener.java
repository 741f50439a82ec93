/*
 * Click listener that opens the system chooser with a plain-text send intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.R;

/**
 * Option 4 of the option list: shares the app as a text message.
 */
final class ShareOptionClickListener implements View.OnClickListener
{
    private OptionAdapter adapter;

    ShareOptionClickListener(OptionAdapter optionAdapter)
    {
        adapter = optionAdapter;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text is a format string resource filled in with the app name.
        intent.putExtra(Intent.EXTRA_TEXT, adapter.activity.getString(R.string.option_share_text, adapter.activity.getString(R.string.app_name)));
        // The chooser appears every time instead of a saved default app, titled with the share
        // option string.
        adapter.activity.startActivity(Intent.createChooser(intent, adapter.activity.getString(R.string.option_share)));
    }
}
