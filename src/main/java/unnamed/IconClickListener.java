package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.PhoneGap;

final class IconClickListener 
implements View.OnClickListener {
    private IconLoadTask task;
    
    IconClickListener(IconLoadTask iconLoadTask) {
        task = iconLoadTask;
    }
    
    public final void onClick(View v) {
        if (task.items.size() > 0) {
            ActionDispatcher.dispatch(
            		task.gap,
            		(ActionItem) task.items.get(0),
            		null);
            
            task.gap.handler.removeCallbacks(PhoneGap.getHideTask(task.gap));
            PhoneGap.getAdPopupView(task.gap).setVisibility(8);
            PhoneGap.getDismissLatch().countDown();
        }
    }
}
