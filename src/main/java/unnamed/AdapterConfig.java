/*
 * Wraps the list's ActionItem in a final field that is set once at construction.
 */
package unnamed;

/**
 * How a list adapter shows its entries: the action of the list it belongs to.
 */
public class AdapterConfig
{
	public final ActionItem item;

	public AdapterConfig(ActionItem item)
	{
		this.item = item;
	}
}
