/*
 * Callback that the share SDK calls when a Sina post finishes. It turns the returned status code
 * into a short toast shown through the owning dialog's context.
 */
package com.galvitor.talent.common.c;

import com.galvitor.talent.common.activity.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Tells the user the outcome of a Sina share.
 */
class SinaShareListener implements SnsPostListener {

	final ShareDialog dialog;

	SinaShareListener(final ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode) {
		if (eCode == StatusCode.ST_CODE_SUCCESSED) {
			ToastUtils.show(dialog.context, "新浪微博分享成功");
		} else {
			// Any code other than the success code counts as failure, and the raw code is appended
			// to the message.
			ToastUtils.show(dialog.context, "新浪微博分享失败，错误码：" + eCode);
		}
	}

}
