/*
 * Builds the option list screen. It inflates set_list, stores its ListView into the activity's
 * listView field and then asks the activity to load the options. The field must be set first,
 * because OptionAdapter reads activity.listView on every bind.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weitao.eva.client1547758.OptionListActivity;
import com.weitao.eva.client1547758.R;

public final class OptionListLayout extends RelativeLayout {

    public OptionListLayout( OptionListActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.set_list, this);
        activity.listView = (ListView) findViewById(R.id.set_list);
        activity.listView.setDividerHeight(1);
        OptionListActivity.loadOptions(activity);
    }
}
