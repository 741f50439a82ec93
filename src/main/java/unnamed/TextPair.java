/*
 * Holds two strings as public fields. The ActionView argument is not stored.
 */
package unnamed;

import com.weitao.eva.client1547758.view.ActionView;

public final class TextPair{
	public String first;
	public String second;
	
	public TextPair(ActionView view, String first, String second){
		this.first=first;
		this.second=second;
	}
}
