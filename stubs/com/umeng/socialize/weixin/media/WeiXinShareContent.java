/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/** Shares to a WeChat chat. */
public class WeiXinShareContent extends BaseShareContent {
	public WeiXinShareContent(UMImage image) {
		super(image);
	}
}
