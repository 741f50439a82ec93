/*
 * Plain holder of three public fields set by the constructor. menuGroup and extra may be null,
 * since nothing here checks them.
 */
package unnamed;

/**
 * Extra options for running an ActionItem: whether it comes from a menu, the menu group it
 * belongs to, and a free extra object.
 */
public class ItemOptions
{
	public boolean fromMenu;
	public MenuGroup menuGroup;
	public Object extra;

	public ItemOptions(boolean fromMenu, MenuGroup menuGroup, Object extra)
	{
		this.fromMenu = fromMenu;
		this.menuGroup = menuGroup;
		this.extra = extra;
	}
}
