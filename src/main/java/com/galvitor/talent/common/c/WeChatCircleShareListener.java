/*
 * Callback that the share SDK calls when a circle-of-friends post finishes. It reports the outcome
 * as a short toast, using the context field of the dialog it was built with.
 */
package com.galvitor.talent.common.c;

import com.galvitor.talent.common.activity.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Tells the user the outcome of a circle-of-friends share.
 */
class WeChatCircleShareListener implements SnsPostListener {

	final ShareDialog dialog;

	WeChatCircleShareListener(final ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode) {
		if (eCode == StatusCode.ST_CODE_SUCCESSED) {
			ToastUtils.show(dialog.context, "朋友圈分享成功");
		} else {
			// Every non-success code lands here, with the raw number appended to the failure text.
			ToastUtils.show(dialog.context, "朋友圈分享失败，错误码：" + eCode);
		}
	}

}
