/*
 * Loader holds the page view, and showError opens its dialog on that view's activity. The single
 * OK button's listener is given this owner, and through it the loader and the view.
 */
package unnamed;

import android.app.AlertDialog;

import com.weitao.eva.client1547758.view.CommodityDetailPageView;

/**
 * Failure step of the commodity detail load: tells the user the page could not be shown, and any
 * button of that dialog closes the page.
 */
public final class CommodityDetailOwner
{
	final Loader owner;

	public CommodityDetailOwner(Loader owner)
	{
		this.owner = owner;
	}

	/** Shows message in a dialog whose buttons close the page. */
	public void showError(String message)
	{
		// Only a positive button is set, and show must be called on the UI thread.
		new AlertDialog.Builder(CommodityDetailPageView.getActivity(owner.view)).setMessage(message)
				.setPositiveButton(android.R.string.ok, new CommodityDetailFinishListener(this)).show();
	}

	/** The load of a commodity detail page. */
	public static final class Loader
	{
		final CommodityDetailPageView view;

		public Loader(CommodityDetailPageView view)
		{
			this.view = view;
		}
	}
}
