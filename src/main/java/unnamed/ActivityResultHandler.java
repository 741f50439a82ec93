/*
 * One callback with the same three arguments as Activity.onActivityResult.
 */
package unnamed;

import android.content.Intent;

/**
 * Receives the activity result that BaseActivity passes on to its current view.
 */
public interface ActivityResultHandler
{
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
