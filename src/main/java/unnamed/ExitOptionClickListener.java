/*
 * Click listener that ignores the tapped view and calls finishAll on the shared appManager held by
 * MyApplication.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.MyApplication;

/**
 * Option 7 of the option list: closes every open screen.
 */
final class ExitOptionClickListener implements View.OnClickListener
{
    private OptionAdapter adapter;

    ExitOptionClickListener(OptionAdapter optionAdapter)
    {
        adapter = optionAdapter;
    }

    public final void onClick(View view)
    {
        MyApplication.appManager.finishAll();
    }
}
