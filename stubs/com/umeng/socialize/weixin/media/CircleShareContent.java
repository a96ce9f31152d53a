/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/** Shares to the WeChat circle of friends. */
public class CircleShareContent extends BaseShareContent {
	public CircleShareContent(UMImage image) {
		super(image);
	}
}
