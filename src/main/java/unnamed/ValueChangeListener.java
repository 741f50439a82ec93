/*
 * Callback that receives a picker's new integer value each time it changes.
 */
package unnamed;

/**
 * Told when a picker (such as a quantity picker) changes its value.
 */
public interface ValueChangeListener
{
	public void onValueChanged(int value);
}
