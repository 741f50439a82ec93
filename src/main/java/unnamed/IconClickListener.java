/*
 * Click handler that IconLoadTask attaches to a loaded icon, branching on which host the task was
 * built for. Both branches dispatch only the first action item and ignore the rest.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.PhoneGap;
import com.weitao.eva.client1547758.main;

/**
 * Tapping a loaded icon runs its first action: on the PhoneGap ad popup (task.gap set) it closes
 * the popup, on the main screen header (task.activity set) it hides the icon.
 */
final class IconClickListener 
implements View.OnClickListener {
    private IconLoadTask task;
    
    IconClickListener(IconLoadTask iconLoadTask) {
        task = iconLoadTask;
    }
    
    public final void onClick(View v) {
        if (task.gap == null) {
            onMainIconClick(v);
            return;
        }
        // With an empty items list the tap does nothing and the popup stays until its hide task or
        // a touch closes it.
        if (task.items.size() > 0) {
            ActionDispatcher.dispatch(
            		task.gap,
            		(ActionItem) task.items.get(0),
            		null);
            
            // The delayed hide is cancelled before the latch is released so it cannot run on a
            // popup already closed.
            task.gap.handler.removeCallbacks(PhoneGap.getHideTask(task.gap));
            PhoneGap.getAdPopupView(task.gap).setVisibility(View.GONE);
            PhoneGap.getDismissLatch().countDown();
        }
    }
	
	private void onMainIconClick(View v){		
		// With no items the click does nothing; otherwise the first item launches and the icon
		// hides at once.
		if(task.items.size()>0){
			ActionDispatcher.dispatch(task.activity, (ActionItem)task.items.get(0), null);
			
			//隐藏图标
			main.getHandler().removeCallbacks(main.getHideIconTask(task.activity));
			main.getIconView(task.activity).setVisibility(View.GONE);
		}
	}
}
