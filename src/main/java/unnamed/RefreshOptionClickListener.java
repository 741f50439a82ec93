/*
 * Click listener that ends the adapter's activity with a result code.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Option 5 of the option list: closes the list with RESULT_OK, so the opener reloads.
 */
final class RefreshOptionClickListener implements View.OnClickListener
{
    private OptionAdapter adapter;

    RefreshOptionClickListener(OptionAdapter optionAdapter)
    {
        adapter = optionAdapter;
    }

    public final void onClick(View view)
    {
        // The result must be set before finish, or the opener receives the default canceled
        // result.
        adapter.activity.setResult(Activity.RESULT_OK);
        adapter.activity.finish();
    }
}
