/*
 * Shows a commodity's description by loading the action's url into a full-size web view; with a
 * null or empty url nothing loads and CommodityDetailOwner reports the missing-detail message
 * instead.
 */
package com.weitao.eva.client1547758.view;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.weitao.eva.client1547758.BaseActivity;
import com.weitao.eva.client1547758.R;

import unnamed.ActionItem;
import unnamed.CommodityDetailOwner;

/**
 * The commodity description page: the web page at the action's url. Without a url it tells the
 * user and closes.
 */
public class CommodityDetailPageView extends LinearLayout
{
	private BaseActivity activity;
	private final WebView webView;

	public CommodityDetailPageView(Context context)
	{
		super(context);
		webView = new WebView(context);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void init(BaseActivity activity, ActionItem item)
	{
		this.activity = activity;
		// Null and empty urls are both treated as missing; the web view then stays blank.
		if (item.url == null || item.url.length() == 0)
			new CommodityDetailOwner(new CommodityDetailOwner.Loader(this)).showError(activity.getString(R.string.shop_detail_missing));
		else
			webView.loadUrl(item.url);
	}

	public static Activity getActivity(CommodityDetailPageView view)
	{
		return view.activity;
	}
}
