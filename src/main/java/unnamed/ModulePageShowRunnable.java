/*
 * Reads the loaded content through ModulePageView's static accessors and switches between the web
 * view and the native content view, so only one of them is visible. The native branch applies the
 * background colour and image and hands the content to the adapter. Both branches end in
 * ModulePageView.refresh.
 */
package unnamed;

import android.view.View;

import com.weitao.eva.client1547758.view.ModulePageView;

/**
 * Shows loaded module content: raw HTML goes to the web view, and otherwise the native content
 * view is filled.
 */
public final class ModulePageShowRunnable implements Runnable {
	
	public ModulePageShowRunnable(ModulePageView view){
		this.view = view;
	}

	@Override
	public final void run() {

		// html must not be null; only an empty string selects the native view.
		if (!ModulePageView.getLoadContent(view).html.equals("")) {

			ModulePageView.getWbContent(view).setVisibility(View.GONE);
			ModulePageView.getWebView(view).setVisibility(View.VISIBLE);
			// The HTML is loaded against the app's base URL, so relative references in it resolve
			// against that base.
			ModulePageView.getWebView(view).loadDataWithBaseURL(
					ApiConstants.getBaseUrl(ModulePageView.getActivity(view), ""),
					ModulePageView.getLoadContent(view).html, "text/html", "utf-8", "");
		} else {

			ModulePageView.getWebView(view).setVisibility(View.GONE);
			ModulePageView.getWbContent(view).setVisibility(View.VISIBLE);
			// Zero means no colour was given, so the view keeps its own background.
			if (ModulePageView.getLoadContent(view).backgroundColor != 0) {
				ModulePageView.getWbContent(view).setBackgroundColor(
						ModulePageView.getLoadContent(view).backgroundColor);
			}

			if (ModulePageView.getLoadContent(view).backgroundUrl != null
					&& !ModulePageView.getLoadContent(view).backgroundUrl.equals("")) {
				// The background image is fetched into the content view by ContentLoadTask, only
				// when a non-empty URL is given.
				new ContentLoadTask(ModulePageView.getActivity(view), ModulePageView.getWbContent(view),
						ModulePageView.getLoadContent(view).backgroundUrl).execute();
			}
			ModulePageView.getAdapter(view).setData(ModulePageView.getLoadContent(view),
					ModulePageView.getActivity(view));
			// Only this branch clears the loading flag here; in the HTML branch the page-finished
			// callback clears it.
			ModulePageView.setLoading(view, false);
		}

		ModulePageView.refresh(view);
	}
	
	private ModulePageView view;

}
