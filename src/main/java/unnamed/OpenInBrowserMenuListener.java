/*
 * Menu handler that opens the view's web URL in an outside viewer activity. It does nothing when
 * no URL is set and returns false in either case.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.weitao.eva.client1547758.view.ContentShowView;

public final class OpenInBrowserMenuListener implements MenuItem.OnMenuItemClickListener {
	
	public OpenInBrowserMenuListener(ContentShowView view){
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		if (view.webUrl != null) {
			Intent intent = new Intent(
					Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse(view.webUrl));
			view.context.startActivity(intent);
		}
		
		return false;
	}
	
	private ContentShowView view;

}
