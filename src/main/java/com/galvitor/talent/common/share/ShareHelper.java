/*
 * Builds the app's share content from string resources read through the application instance, so
 * no activity context is needed.
 */
package com.galvitor.talent.common.share;

import android.content.Context;

import com.calculator.app.R;
import com.galvitor.talent.CalcTalentApp;
import com.galvitor.talent.common.c.ShareDialog;

public class ShareHelper {

	/** The app's share content, from its resources. */
	public static ShareDialog.ShareContent getShareContent() {
		Context context = CalcTalentApp.getInstance();
		// The arguments are, in order: title, summary, WeChat title, circle title, and a
		// one-element array holding the image URL.
		return new ShareDialog.ShareContent(context.getString(R.string.share_title),
				context.getString(R.string.share_summary),
				context.getString(R.string.share_wechat_title),
				context.getString(R.string.share_circle_title),
				new String[] { context.getString(R.string.share_image_url) });
	}

}
