/*
 * Click listener that starts main from the adapter's activity with CLEAR_TOP and SINGLE_TOP, then
 * finishes that activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.weitao.eva.client1547758.main;

/**
 * Option 1 of the option list: back to the home screen, closing the screens above it.
 */
final class HomeOptionClickListener implements View.OnClickListener
{
    private OptionAdapter adapter;

    HomeOptionClickListener(OptionAdapter optionAdapter)
    {
        adapter = optionAdapter;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(adapter.activity, main.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        adapter.activity.startActivity(intent);
        // Finishing here also removes the current activity when it is not above main in the task.
        adapter.activity.finish();
    }
}
