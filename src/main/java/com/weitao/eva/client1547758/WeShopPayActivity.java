/*
 * Appends the submitted trade id and the payee to the query of the payment list's pay action.
 */
package com.weitao.eva.client1547758;

import unnamed.ActionItem;

/**
 * Payment of shop orders just submitted: the payment list for the trade id(s) of extra "TID" (one
 * order) or "TIDs" (cart orders) and the payee of extra "toUID".
 */
public class WeShopPayActivity extends PaylistActivity
{
	/** A pay action whose params name the trade(s) and the payee. */
	@Override
	protected ActionItem readPayInfo()
	{
		ActionItem item = super.readPayInfo();
		// TIDs wins when both extras are present; a missing id or payee is sent as an empty value
		// instead of being left out.
		String tid = getIntent().getStringExtra("TIDs");
		if (tid == null)
			tid = getIntent().getStringExtra("TID");
		String payee = getIntent().getStringExtra("toUID");
		item.params = item.params + "&TID=" + (tid == null ? "" : tid) + "&toUID=" + (payee == null ? "" : payee);
		return item;
	}
}
