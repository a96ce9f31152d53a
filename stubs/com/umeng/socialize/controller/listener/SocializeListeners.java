/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {
	public interface SnsPostListener {
		/** eCode: a StatusCode. */
		void onComplete(SHARE_MEDIA platform, int eCode);
	}
}
