/*
 * A callback with a single method and no arguments; implementations read any state they need from
 * the objects they hold.
 */
package unnamed;

/**
 * Told when a screen or page has finished loading (or is shown again).
 */
public interface LoadListener
{
	public void onLoad();
}
