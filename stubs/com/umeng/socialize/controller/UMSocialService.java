/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	/** What the next post would share. */
	public String text;
	public UMediaObject media;

	public SocializeConfig a() {
		return config;
	}

	public void a(String text) {
		this.text = text;
	}

	public void a(UMediaObject media) {
		this.media = media;
	}

	/** Posts nothing: reports the platform unavailable. */
	public void a(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onComplete(platform, StatusCode.ST_CODE_PLATFORM_UNAVAILABLE);
	}
}
