package com.galvitor.talent.common.c;

import android.view.View;

/**
 * The circle-of-friends button: shares the dialog's content.
 */
class FriendButtonListener implements View.OnClickListener {

	final ShareDialog dialog;

	FriendButtonListener(final ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.shareToWeChatCircle();
	}

}
