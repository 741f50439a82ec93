/*
 * Value holder for one visited page: its address, plus flags for form-post replies and back
 * navigation, all set by the constructor.
 */
package unnamed;

/**
 * One page the in-app browser visited, kept on its own back and forward stacks.
 */
public final class HistoryEntry {
	public String url;
	/** The page was the answer to a form post. */
	public boolean post;
	/** The page may be returned to with the back button. */
	public boolean returnable;

	public HistoryEntry(String url, boolean post, boolean returnable) {
		this.url = url;
		this.post = post;
		this.returnable = returnable;
	}
}
