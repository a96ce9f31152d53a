/*
 * Shows three buttons that share a ShareContent through the imported social-share SDK to the SINA,
 * WEIXIN and WEIXIN_CIRCLE targets. onCreateView stores the activity as context, obtains the share
 * controller and wires each button to a listener object built with this dialog. The public shareTo
 * methods then build the image and text for their target and pass them, with a result listener, to
 * that controller. setShareContent must be called, and the view created, before any shareTo method
 * runs, since each one reads shareContent, the controller and the context.
 */
package com.galvitor.talent.common.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calculator.app.R;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享Dialog
 */
@SuppressLint("ValidFragment")
public class ShareDialog extends DialogFragment {
	/**
	 * 微信AppID
	 */
	private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * 友盟分享服务描述符
	 */
	private static final String SHARE_APP_KEY = "com.umeng.share";

	/**
	 * 分享内容
	 */
	public static class ShareContent {
		/**
		 * title and summary are used only by the SINA share, wechatTitle only by WEIXIN and
		 * circleTitle only by WEIXIN_CIRCLE.
		 */
		String title;
		/**
		 * Every share method uses only imageUrls[0], so the array must hold at least one entry.
		 */
		String[] imageUrls;
		String summary;
		String wechatTitle;
		String circleTitle;

		public ShareContent(String title, String summary, String wechatTitle,
				String circleTitle, String[] imageUrls) {
			this.title = title;
			this.imageUrls = imageUrls;
			this.summary = summary;
			this.wechatTitle = wechatTitle;
			this.circleTitle = circleTitle;
		}
	}

	private View rootView;
	/**
	 * Set from getActivity in onCreateView; the WEIXIN paths use it for string resources and as
	 * the share context.
	 */
	Context context = null;
	private UMSocialService shareController = null;
	private Button sinaButton;
	private Button friendButton;
	private Button wechatButton;
	private ShareContent shareContent;

	public ShareDialog() {
	}

	public void setShareContent(ShareContent content) {
		shareContent = content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.common_dialog_style);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.common_share_dialog_layout,
				container);
		initViews(inflater);
		return rootView;
	}

	/**
	 * 初始化视图
	 * 
	 * @param inflater
	 */
	private void initViews(LayoutInflater inflater) {
		initShareController();
		sinaButton = (Button) rootView
				.findViewById(R.id.common_share_dialog_sina_button);

		friendButton = (Button) rootView
				.findViewById(R.id.common_share_dialog_friend_button);
		wechatButton = (Button) rootView
				.findViewById(R.id.common_share_dialog_wechat_button);

		sinaButton.setOnClickListener(new SinaButtonListener(this));

		friendButton.setOnClickListener(new FriendButtonListener(this));

		wechatButton.setOnClickListener(new WechatButtonListener(this));
	}

	/**
	 * 初始化分享控制器
	 */
	private void initShareController() {
		// The controller is looked up by SHARE_APP_KEY with RequestType.SOCIAL each time the view
		// is built.
		shareController = UMServiceFactory
				.getUMSocialService(SHARE_APP_KEY, RequestType.SOCIAL);
	}

	/**
	 * 分享到新浪微博
	 */
	public void shareToSina() {
		SinaSsoHandler sinaSsoHandler = new SinaSsoHandler();
		shareController.a().a(sinaSsoHandler);
		shareController.a(shareContent.summary);

		UMImage umimage = new UMImage(getActivity(), shareContent.imageUrls[0]);
		umimage.b(shareContent.title);

		shareController.a((UMediaObject) umimage);
		shareController.a(getActivity(), SHARE_MEDIA.SINA,
				new SinaShareListener(this));
	}

	/**
	 * 分享到微信
	 */
	@SuppressWarnings("deprecation")
	public void shareToWeChat() {
		// Both WEIXIN paths build their handler from the current activity and WECHAT_APP_ID; this
		// one adds the app's main URL, wechatTitle and full app name from string resources to the
		// content.
		UMWXHandler wxHandler = new UMWXHandler(getActivity(), WECHAT_APP_ID);
		wxHandler.e();
		UMImage umimage = new UMImage(getActivity(), shareContent.imageUrls[0]);
		WeiXinShareContent weixinContent = new WeiXinShareContent(umimage);
		weixinContent.b(context.getString(R.string.app_main_url));
		weixinContent.d(shareContent.wechatTitle);
		weixinContent.a(context.getString(R.string.app_full_name));
		shareController.a(weixinContent);
		shareController.a(context, SHARE_MEDIA.WEIXIN,
				new WeChatShareListener(this));
	}

	@SuppressWarnings("deprecation")
	/**
	 * 分享到朋友圈
	 */
	public void shareToWeChatCircle() {

		UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(),
				WECHAT_APP_ID);

		// Unlike shareToWeChat, the circle handler gets d(true) before e(), and the content takes
		// circleTitle instead of wechatTitle.
		wxCircleHandler.d(true);
		wxCircleHandler.e();
		UMImage umimage = new UMImage(getActivity(), shareContent.imageUrls[0]);
		CircleShareContent circleMedia = new CircleShareContent(umimage);

		circleMedia.d(shareContent.circleTitle);
		circleMedia.a(context.getString(R.string.app_full_name));

		circleMedia.b(context.getString(R.string.app_main_url));

		shareController.a(circleMedia);
		shareController.a(context, SHARE_MEDIA.WEIXIN_CIRCLE,
				new WeChatCircleShareListener(this));
	}

}
