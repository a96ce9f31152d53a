/*
 * Opens the share dialog from a BaseSlideActionBarActivity with ShareHelper's content and checks
 * what each platform button hands to the social service. UMServiceFactory keeps one service per
 * descriptor, so the service fetched in setUp under the same descriptor shows the text and media
 * of the last post. That service's post always reports status 503, so every button click ends in a
 * failure toast carrying that code.
 */
package com.galvitor.talent.common.c;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calculator.app.R;
import com.galvitor.talent.common.activity.slide.BaseSlideActionBarActivity;
import com.galvitor.talent.common.share.ShareHelper;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

	private ShareDialog dialog;
	private ShareDialog.ShareContent content;
	private UMSocialService service;

	@Before
	public void setUp() {
		BaseSlideActionBarActivity activity = Robolectric.buildActivity(BaseSlideActionBarActivity.class).setup().get();
		content = ShareHelper.getShareContent();
		// showShareDialog adds the dialog under the tag "share", which is how it is found once the
		// looper has run the transaction.
		activity.showShareDialog("share", content);
		shadowOf(Looper.getMainLooper()).idle();
		dialog = (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
		service = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	}

	private void click(int id) {
		dialog.getDialog().findViewById(id).performClick();
	}

	@Test
	public void sinaButtonPostsSummaryAndImage() {
		click(R.id.common_share_dialog_sina_button);
		assertEquals(content.summary, service.text);
		UMImage image = (UMImage) service.media;
		assertEquals(content.imageUrls[0], image.url);
		assertEquals(content.title, image.title);
		// The post reports ST_CODE_PLATFORM_UNAVAILABLE, 503, so the failure toast names that
		// code.
		assertEquals("新浪微博分享失败，错误码：503", ShadowToast.getTextOfLatestToast());

		// The success toast is reached by calling the listener directly with ST_CODE_SUCCESSED,
		// since the service never reports success.
		new SinaShareListener(dialog).onComplete(SHARE_MEDIA.SINA, StatusCode.ST_CODE_SUCCESSED);
		assertEquals("新浪微博分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wechatButtonPostsChatContent() {
		click(R.id.common_share_dialog_wechat_button);
		assertWeChatContent((WeiXinShareContent) service.media, content.wechatTitle);
		assertEquals("微信分享失败，错误码：503", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void friendButtonPostsCircleContent() {
		click(R.id.common_share_dialog_friend_button);
		assertWeChatContent((CircleShareContent) service.media, content.circleTitle);
		assertEquals("朋友圈分享失败，错误码：503", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Chat and circle content differ only in their title; both carry the app's full name as text,
	 * the main URL as target and the first image URL.
	 */
	private void assertWeChatContent(BaseShareContent media, String title) {
		assertEquals(title, media.title);
		assertEquals(dialog.getString(R.string.app_full_name), media.text);
		assertEquals(dialog.getString(R.string.app_main_url), media.targetUrl);
		assertEquals(content.imageUrls[0], media.image.url);
	}
}
