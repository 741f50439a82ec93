/*
 * Groups an ItemInfo with its view and index. The constructor leaves the items list null.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ItemHolder {
	public ItemInfo info;
	public View view;
	public int index;
	public ArrayList items;
	
	public ItemHolder(ItemInfo info, View view, int index){
		this.info=info;
		this.view=view;
		this.index=index;
	}
}
