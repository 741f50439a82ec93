/*
 * Runs the ad popup sequence on a thread other than the handler's, since it blocks on two latches
 * that runnables posted to the handler release. It checks whether the interval since the last
 * popup has passed, waits on the icon latch, schedules the hide and records the time if the ad
 * shows, registers the plugin, then waits on the dismiss latch before loading the intent's URL.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.weitao.eva.client1547758.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdvPopupTask
implements Runnable {
    final PhoneGap gap;
    
    public AdvPopupTask(PhoneGap gap) {
        this.gap = gap;
    }
    
    public final void run() {
    	SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        SharedPreferences mPrefs = gap.getSharedPreferences("login", Context.MODE_PRIVATE);
        PhoneGap.setPrefs(gap, new PreferenceStore(mPrefs));
        try {
            if (gap.adConfig != null) {
                Date lastDate = fmt.parse(PhoneGap.getPrefs(gap).getString(
                		"LastAdvPopupDate",
                		"1900-01-01 00:00:00"));
                // Adds the interval in milliseconds, e.g. intervalMinutes 30 moves the stored time
                // 1,800,000 ms later; with no stored value the 1900 default is long past.
                lastDate.setTime(lastDate.getTime() + gap.adConfig.intervalMinutes * 1000 * 60);
                
                // On this branch the icon latch is released by IconLoadTask; on the other, nothing
                // loads, so it is released here.
                if (lastDate.before(now)) {
                	gap.handler.post(new AdvLayoutSetup(this));
                } else {
                	// Set to loaded if false
                	PhoneGap.getIconLatch().countDown();
                }
            } else {
            	PhoneGap.getIconLatch().countDown();
            }
            // Wait for the icon to finish loading
            PhoneGap.getIconLatch().await();
            
            // The date is saved only when the ad is shown, so a skipped popup does not restart the
            // interval.
            if (PhoneGap.shouldShowAd(gap)) {
            	gap.handler.post(new AdvHideDelayed(this));
                PhoneGap.getPrefs(gap).putString(
                		"LastAdvPopupDate",
                		fmt.format(now));
            } else {
                // If we're not showing, set dismissed
                PhoneGap.getDismissLatch().countDown();
            }
            
            gap.handler.post(new PluginRegistrar(this));
            
            // Wait for the popup to dismiss
            PhoneGap.getDismissLatch().await();
            // Reached only after dismissal by touch, icon tap or AdvFadeOut; any exception above
            // skips it.
            gap.handler.post(new LoadUrlFromIntent(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
