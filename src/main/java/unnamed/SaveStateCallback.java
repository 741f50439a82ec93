/*
 * Single-method hook, mirroring Activity.onSaveInstanceState, that takes the state Bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * Asked to save a view's state into the screen's state bundle.
 */
public interface SaveStateCallback
{
	public void onSaveInstanceState(Bundle state);
}
