/*
 * Turns ActionItems into screens. dispatch picks the target by actionId and hands the intent to
 * start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an activity or the item asks
 * for a new task. launchActions and showError both end in dispatch, so every path from a list, a
 * chooser or an error dialog goes through the same switch.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.HtmlModeActivity;
import com.weitao.eva.client1547758.MapCardActivity;
import com.weitao.eva.client1547758.MediaPlayerActivity;
import com.weitao.eva.client1547758.PhoneGap;
import com.weitao.eva.client1547758.R;
import com.weitao.eva.client1547758.RegActivity;
import com.weitao.eva.client1547758.view.CListGMapView;

import java.util.List;

/**
 * Runs ActionItems: opens the screen an action names, lets the user choose among several actions,
 * and shows the server's error message.
 */
public class ActionDispatcher
{
	/**
	 * Runs item: 16 opens the map card, 250 loads the cart first, 319 loads the order
	 * confirmation first, 260 needs a login, 322 to 326 open screens of their own; every other
	 * action opens BaseActivity with the "ActionItem" extra, which shows the view the action names.
	 */
	public static void dispatch(Context context, ActionItem item, ItemOptions options)
	{
		// A null context or item is ignored without any message.
		if (context == null || item == null)
			return;
		switch (item.actionId)
		{
		case 16:
			Intent card = new Intent(context, MapCardActivity.class);
			card.putExtra("ActionItem", item);
			card.putExtra("isExtends", true);
			start(context, card, item);
			return;
		case 250:
			// The cart and order tasks are started with mode 0 and null extras. This method then
			// returns without opening anything itself.
			new ShopCartLoadTask(context, item, 0, null, null, null).execute();
			return;
		case 319:
			new OrderConfirmTask(context, item, 0, null, null, null).execute();
			return;
		case 260:
			// A failed login check stops here. A passed one breaks out of the switch and falls
			// through to the generic BaseActivity launch below.
			if (!HashUtil.checkLogin(context))
				return;
			break;
		case 322: case 323: case 324: case 325: case 326:
			// Numbers chosen here for the screens of their own that no caller names a number for.
			Class<?>[] screens = { CListGMapView.class, PhoneGap.class, HtmlModeActivity.class, MediaPlayerActivity.class, RegActivity.class };
			// actionId minus 322 indexes the array: 322 gives CListGMapView and 326 gives
			// RegActivity. These screens get both the item and its url as extras.
			Intent screen = new Intent(context, screens[item.actionId - 322]);
			screen.putExtra("ActionItem", item);
			screen.putExtra("url", item.url);
			start(context, screen, item);
			return;
		}
		// Reached by every id not handled above, including 0 from an item without ActionId, and by
		// 260 after a passed login check.
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("ActionItem", item);
		start(context, intent, item);
	}

	/** One action runs at once; several are offered in a list to choose from. */
	public static void launchActions(final Context context, final List<ActionItem> items, final ItemOptions options)
	{
		if (items == null || items.size() == 0)
			return;
		// A single item runs without a chooser; a null or empty list has already returned.
		if (items.size() == 1)
		{
			dispatch(context, items.get(0), options);
			return;
		}
		String[] titles = new String[items.size()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = items.get(i).title;
		new AlertDialog.Builder(context).setItems(titles, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				// which is the tapped row's index, and titles were built in list order, so it
				// selects the matching item.
				dispatch(context, items.get(which), options);
			}
		}).show();
	}

	/** Opens item's screen with flag ("1": hide the account, "0": show it) as extra "HideAccount". */
	public static void launchWithAccountFlag(Context context, ActionItem item, String flag, Object unused1, Object unused2)
	{
		Intent intent = new Intent(context, BaseActivity.class);
		intent.putExtra("ActionItem", item);
		intent.putExtra("HideAccount", flag);
		start(context, intent, item);
	}

	/**
	 * Shows message in an alert. When status offers exactly one action, its button runs it.
	 */
	public static void showError(final Activity activity, String message, LoadResult status)
	{
		// A null or finishing activity gets no dialog, since a dialog cannot be shown on it.
		if (activity == null || activity.isFinishing())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.btn_star_big_on);
		builder.setTitle(R.string.alert_dialog_title);
		builder.setMessage(message == null ? "" : message);
		builder.setPositiveButton(R.string.alert_dialog_ok, new DismissDialogListener(null));
		// Zero or several actions give only the OK button. Exactly one adds a neutral button
		// titled with that action.
		if (status != null && status.actions != null && status.actions.size() == 1)
		{
			final ActionItem action = status.actions.get(0);
			builder.setNeutralButton(action.title, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					dispatch(activity, action, null);
				}
			});
		}
		builder.show();
	}

	private static void start(Context context, Intent intent, ActionItem item)
	{
		// Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
		// Android refuses the start.
		if (!(context instanceof Activity) || item.newTask)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
