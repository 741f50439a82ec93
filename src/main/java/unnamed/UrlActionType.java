package unnamed;

/**
 * What a link tapped in a web page stands for, as DialogFactory.handleUrl decides.
 */
public enum UrlActionType {
	/** A plain page, loaded in the web view or handed to the system. */
	URL,
	/** An app action (actionitems:<id>) that the app runs itself. */
	ACTIONGROUP
}
