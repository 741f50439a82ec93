package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.weitao.eva.client1547758.ShareActivity;

public final class ViewHolder {
	ImageView iconView;
	TextView textView;
	
    ViewHolder(final ShareActivity shareActivity) {
    }
}
