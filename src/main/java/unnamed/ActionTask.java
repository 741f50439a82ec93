/*
 * execute holds the whole behaviour. Mode 1 with an activity context opens BaseActivity for a
 * result carrying the item, so the result returns to that activity under
 * BaseActivity.REQUEST_CODE. Every other case goes through ActionDispatcher.dispatch, which picks
 * the screen by actionId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weitao.eva.client1547758.BaseActivity;

/**
 * Opens the screen of an action: mode 1 starts it for a result (request code 60234) when the
 * context is an activity, any other mode just starts it. The opened screen loads its own data.
 */
public final class ActionTask
{
	private Context context;
	private ActionItem item;
	private int mode;

	/**
	 * The last three arguments (inner item, container, layout params of the sibling load tasks)
	 * are accepted but not used; callers pass null.
	 */
	public ActionTask(Context context, ActionItem item, int mode, Object innerItem, Object container, Object layoutParams)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
	}

	public final void execute()
	{
		// A mode 1 call from a non-activity context falls back to dispatch, because only an
		// activity can receive a result.
		if (mode == 1 && context instanceof Activity)
		{
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			((Activity)context).startActivityForResult(intent, BaseActivity.REQUEST_CODE);
		}
		else
			ActionDispatcher.dispatch(context, item, null);
	}
}
