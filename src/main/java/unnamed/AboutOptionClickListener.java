/*
 * On a tap, shows an alert titled with the app name, with the package's version name filled into
 * the option_about_text string and a single OK button.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.weitao.eva.client1547758.R;

/**
 * Option 6 of the option list: shows the app name and version.
 */
final class AboutOptionClickListener implements View.OnClickListener
{
    private OptionAdapter adapter;

    AboutOptionClickListener(OptionAdapter optionAdapter)
    {
        adapter = optionAdapter;
    }

    public final void onClick(View view)
    {
        String version = "";
        // Any lookup failure leaves the version empty, and a null versionName is also shown as an
        // empty string, so the dialog always opens.
        try {
            version = adapter.activity.getPackageManager().getPackageInfo(adapter.activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // no version known
        }
        new AlertDialog.Builder(adapter.activity).setTitle(R.string.app_name)
                .setMessage(adapter.activity.getString(R.string.option_about_text, version == null ? "" : version))
                .setPositiveButton(R.string.alert_dialog_ok, null).show();
    }
}
