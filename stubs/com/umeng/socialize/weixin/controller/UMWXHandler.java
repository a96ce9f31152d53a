/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/** The WeChat handler: there is no WeChat here to register with. */
public class UMWXHandler {
	public UMWXHandler(Context context, String appId) {
	}

	/** true: to the circle of friends. */
	public void d(boolean toCircle) {
	}

	/** Adds the handler to the SDK. */
	public void e() {
	}
}
