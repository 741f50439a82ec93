/*
 * Single-method callback that a screen implements to reload its content.
 */
package unnamed;

/**
 * Asks a screen to reload its content, e.g. after the user chose "retry".
 */
public interface RefreshCallback
{
	public void onRefresh();
}
