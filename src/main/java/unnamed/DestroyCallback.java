/*
 * A single method with no arguments and no result.
 */
package unnamed;

/**
 * Told when the screen that holds a view goes away.
 */
public interface DestroyCallback
{
	public void onDestroy();
}
