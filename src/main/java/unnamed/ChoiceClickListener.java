/*
 * Maps a choice in a list dialog to an action. With three items and an incomplete result, indexes
 * 0–2 dispatch an item, 3 reloads, and 4, the last of items, finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.weitao.eva.client1547758.view.ActionView;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
	private ActionView view;
	private ActionData result;
	private CharSequence[] items;
	
	public ChoiceClickListener(ActionView view, ActionData result, CharSequence[] items){
		this.view=view;
		this.result=result;
		this.items=items;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton){
		// 前面的选项对应各个条目，其后依次为重新加载和关闭
		if (whichButton < result.items.size()) { 
			ActionDispatcher.dispatch(ActionView.getActivity(view), result.items.get(whichButton), null);
		}
		else if (whichButton == result.items.size() && !result.complete) {
			// The progress dialog is shown before the reload task starts on its own thread.
			ActionView.getProgressDialog(view).show();
			(new Thread(ActionView.getReloadTask(view))).start();
		}
		else if(whichButton == items.length - 1){
			ActionView.getActivity(view).finish();
		}
	}
}
