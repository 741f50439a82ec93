package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.main;

final class IconClickListener implements View.OnClickListener {
	private IconLoadTask task;
	
	IconClickListener(IconLoadTask task){
		this.task=task;
	}
	
	@Override
	public final void onClick(View v){		
		// With no items the click does nothing; otherwise the first item launches and the icon
		// hides at once.
		if(task.items.size()>0){
			ActionLauncher.launch(task.activity, (ActionItem)task.items.get(0), null);
			
			//隐藏图标
			main.getHandler().removeCallbacks(main.getHideIconTask(task.activity));
			main.getIconView(task.activity).setVisibility(View.GONE);
		}
	}
}
