/*
 * Holds a title and message pair; the owner argument is not kept.
 */
package unnamed;

import com.weitao.eva.client1547758.view.WeShopOrderSubmitView;

public final class SubmitMessage {
	public String title;
	public String message;

	public SubmitMessage(WeShopOrderSubmitView owner) {
	}
}
