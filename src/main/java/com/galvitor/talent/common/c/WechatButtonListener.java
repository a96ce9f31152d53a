package com.galvitor.talent.common.c;

import android.view.View;

/**
 * The WeChat button: shares the dialog's content.
 */
class WechatButtonListener implements View.OnClickListener {

	final ShareDialog dialog;

	WechatButtonListener(final ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.shareToWeChat();
	}

}
