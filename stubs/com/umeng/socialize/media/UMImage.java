/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	public final String url;
	public String title;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public void b(String title) {
		this.title = title;
	}
}
