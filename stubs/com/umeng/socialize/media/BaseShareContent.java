/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {
	public final UMImage image;
	public String text;
	public String targetUrl;
	public String title;

	public BaseShareContent(UMImage image) {
		this.image = image;
	}

	public void a(String text) {
		this.text = text;
	}

	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void d(String title) {
		this.title = title;
	}
}
