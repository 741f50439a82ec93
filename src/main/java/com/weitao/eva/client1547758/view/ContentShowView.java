/*
 * Displays paged article content in a WebView above a three-button bar. init and each navigation
 * step set CurrentPage, show the progress dialog and start loadContent (a ContentShowTask) on a
 * new thread. showPage, given a loaded page, switches to the main thread, stores the page, updates
 * history, the next button and the title, and renders getHtml. CurrentPage and the history stack
 * are shared between the buttons, back and showPage, and the menu listeners work with the
 * "htmlshow" preferences that getHtml and showMenu read.
 */
package com.weitao.eva.client1547758.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import java.util.Stack;

import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.ContentPage;
import unnamed.ContentShowTask;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenInBrowserMenuListener;
import unnamed.TextSizeMenuListener;

/**
 * Shows a content page (an article) as HTML in the user's text size. Below it, "back" returns to
 * the page shown before (or closes the screen), "next" opens the following page, and "more"
 * offers text size, original or optimised page, and opening the page in a browser.
 */
public class ContentShowView extends LinearLayout {
	/** The hosting screen. */
	public BaseActivity context;
	/** Number of the page shown (1 = first). */
	public int CurrentPage = 1;
	/** Loads CurrentPage; run it on a new thread. */
	public final Runnable loadContent = new ContentShowTask(this);
	/** Numbers of the pages shown, the current one on top. */
	public final Stack<Integer> historyback = new Stack<Integer>();
	/** Web address of the page shown, or null. */
	public String webUrl;
	public final WebView webView;
	/** The text size dialog while it is open. */
	public AlertDialog dialog;
	private ActionItem item;
	private ContentPage page;
	private ProgressDialog progressDialog;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Button moreButton;
	private final Button nextButton;

	public ContentShowView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		webView = new WebView(context);
		// Only onPageFinished is overridden; other navigation keeps the default WebViewClient
		// handling.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Images are blocked while a page is redrawn; the page is complete now.
				view.getSettings().setBlockNetworkImage(false);
			}
		});
		// Weight 1 with zero height makes the page fill the space above the button bar.
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout bar = new LinearLayout(context);
		Button backButton = new Button(context);
		backButton.setText(R.string.label_back);
		backButton.setOnClickListener(new BackClickListener(this));
		bar.addView(backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		nextButton = new Button(context);
		nextButton.setText(R.string.label_next);
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The page number is advanced before loading; showPage disables this button once
				// CurrentPage reaches the page count, for example on page 3 of 3.
				CurrentPage++;
				progressDialog.show();
				new Thread(loadContent).start();
			}
		});
		bar.addView(nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		moreButton = new Button(context);
		moreButton.setText(R.string.label_more);
		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showMenu();
			}
		});
		bar.addView(moreButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(bar);
	}

	/** Loads the first page of the content item names (sourceId, params). */
	public void init(BaseActivity activity, ActionItem item) {
		this.context = activity;
		this.item = item;
		// This one dialog is reused by every load and dismissed in showPage.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.loading));
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** Shows the previous page of the history. */
	public void back() {
		// Expects at least two entries: the top is the page on screen, so it is dropped and the
		// page below becomes CurrentPage. That page is not pushed again, because showPage only
		// pushes when the top differs.
		historyback.pop();
		CurrentPage = historyback.peek();
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** The page HTML wrapped in a document that uses the stored text size. */
	public String getHtml() {
		// The stored value is a text appearance style id, defaulting to small; it maps to pixels
		// as small 14, medium 18, any other value 22. Example: medium gives body{font-size:18px}.
		int size = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("txtSize", android.R.style.TextAppearance_Small);
		int px = size == android.R.style.TextAppearance_Small ? 14 : size == android.R.style.TextAppearance_Medium ? 18 : 22;
		return "<html><head><meta charset=\"utf-8\"><style>body{font-size:" + px + "px}</style></head><body>"
				+ (page == null ? "" : page.html) + "</body></html>";
	}

	public void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
	}

	/** Shows a loaded page on the main thread and records it in the history. */
	public static void showPage(final ContentShowView view, final ContentPage page) {
		// All updates run on the main thread because they touch views; the loader thread only
		// hands over the page.
		view.handler.post(new Runnable() {
			public void run() {
				view.page = page;
				// An empty web address becomes null, so users of webUrl need only test for null.
				view.webUrl = page.webUrl.length() > 0 ? page.webUrl : null;
				view.nextButton.setEnabled(view.CurrentPage < page.pageCount);
				// Pushes only when the top differs, so showing the page already on top adds no
				// duplicate entry.
				if (view.historyback.isEmpty() || view.historyback.peek() != view.CurrentPage)
					view.historyback.push(view.CurrentPage);
				// An empty title leaves the current header unchanged.
				if (page.title.length() > 0)
					view.context.setHeaderTitle(page.title, null);
				// The document is built from the text size stored at this moment, so a size change
				// takes effect on the next render.
				view.webView.loadDataWithBaseURL("", view.getHtml(), "text/html", "utf-8", "");
				view.progressDialog.dismiss();
			}
		});
	}

	private void showMenu() {
		PopupMenu menu = new PopupMenu(context, moreButton);
		menu.getMenu().add(R.string.label_setsize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		// The second item's label follows the stored NoOptimize flag: 0, the default, uses
		// label_noopt and any other value label_yesopt; NoOptimizeMenuListener handles both.
		int noOptimize = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("NoOptimize", 0);
		MenuItem optimize = menu.getMenu().add(noOptimize == 0 ? R.string.label_noopt : R.string.label_yesopt);
		optimize.setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
		menu.getMenu().add(R.string.label_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
		menu.show();
	}

	public static ActionItem getActionItem(ContentShowView view) {
		return view.item;
	}

	public static ProgressDialog getProgressDialog(ContentShowView view) {
		return view.progressDialog;
	}
}
