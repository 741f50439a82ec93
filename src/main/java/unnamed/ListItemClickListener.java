package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weitao.eva.client1547758.main;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
	private main activity;
	
	public ListItemClickListener(main activity){
		this.activity=activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		// Clicks from the menu list and positions past the group count are ignored.
		if(parent != main.getMenuList(activity) && main.getAppData(activity).groups.size() > position){
			// Several items are offered to choose from, with options holding the whole group; a
			// single item launches plainly; empty groups do nothing.
			if(((MenuGroup) main.getAppData(activity).groups.get(position)).items.size() > 1){
				ItemOptions options=new ItemOptions(true, (MenuGroup) main.getAppData(activity).groups.get(position), null);
				ActionDispatcher.launchActions(activity, ((MenuGroup) main.getAppData(activity).groups.get(position)).items, options);
			}
			else if(((MenuGroup) main.getAppData(activity).groups.get(position)).items.size() == 1){
				ActionDispatcher.dispatch(activity, (ActionItem) ((MenuGroup) main.getAppData(activity).groups.get(position)).items.get(0), null);
			}
		}
	}
}
