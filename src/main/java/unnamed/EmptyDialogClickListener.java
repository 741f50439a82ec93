/*
 * Dialog click listener whose handler does nothing, so a press gets only the dialog's default
 * handling; the activity argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.ShareActivity;

//响应弹窗点击事件
public final class EmptyDialogClickListener
implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(final ShareActivity activity) {
    }
    
    public final void onClick(DialogInterface dialog, int which) {
    }
}
