// Plain stand-in for the WeChat open SDK's IWXAPI (the SDK is served only as an Android AAR, not
// as a jar this build can use). Only the member the app calls; it reports WeChat as not installed.
package com.tencent.mm.sdk.openapi;

/**
 * Stand-in WeChat API handle.
 */
public class IWXAPI {

	/** Always false: no WeChat client is reachable through this stand-in. */
	public boolean isWXAppInstalled() {
		return false;
	}
}
