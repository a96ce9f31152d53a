package com.galvitor.talent.common.c;

import android.view.View;

/**
 * The Sina button: shares the dialog's content.
 */
class SinaButtonListener implements View.OnClickListener {

	final ShareDialog dialog;

	SinaButtonListener(final ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.shareToSina();
	}

}
