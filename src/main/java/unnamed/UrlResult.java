/*
 * Holds the verdict for one link. actionType starts as URL and actionId as null until something
 * sets them.
 */
package unnamed;

/**
 * DialogFactory.handleUrl's verdict on a link: load it in the web view, or run the app action it
 * names.
 */
public final class UrlResult {
	/** True when the web view should load the link itself. */
	public boolean loadInWebView;
	public UrlActionType actionType = UrlActionType.URL;
	/** The decimal id of the action group an ACTIONGROUP link names. */
	public String actionId;
}
