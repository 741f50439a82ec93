/*
 * Holder for one share target: a drawable id, its label and the type ShareTask sends; the activity
 * argument is ignored.
 */
package unnamed;

import com.weitao.eva.client1547758.ShareActivity;

public final class ShareItem {
	Integer icon;
	String text;
	int type;

	public ShareItem(final ShareActivity shareActivity,
	        final Integer icon, final String text, final int type) {
	    this.icon = icon;
	    this.text = text;
	    this.type = type;
	}
}
