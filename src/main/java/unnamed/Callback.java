/*
 * A single method with no arguments and no result.
 */
package unnamed;

/**
 * A plain no-argument callback, run when the thing waited for has happened.
 */
public interface Callback
{
	public void onCallback();
}
