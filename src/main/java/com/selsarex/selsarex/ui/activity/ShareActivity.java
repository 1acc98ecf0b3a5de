/*
 * Shows a grid of share targets and publishes one fixed web-page share through ShareSDK. initData
 * builds the share parameters once. onClick picks the platform for the tapped view, shows a
 * loading dialog, registers this activity as the listener and starts the share. The SDK callbacks
 * only post message codes to handler, so the toasts, dialog hiding and finish run on the thread
 * that created the handler.
 */
package com.selsarex.selsarex.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UploadDialogUtil;

import java.net.UnknownHostException;
import java.util.HashMap;

public class ShareActivity extends BaseActivity implements PlatformActionListener {

	private static final String TAG = "ShareActivity";
	
	/**
	 * Message codes that the share callbacks post to handler and that handleMessage switches on.
	 */
	private static final int NO_SINA_CLIENT = 10001;
	private static final int NO_WECHAT_CLIENT = 10002;
	private static final int CANCLE_SHARE = 10003;
	private static final int SUCCESS_SHARE = 10004;
	private static final int NO_NETWORK = 10005;
	private static final int ERROR_SHARE = 10006;
	
	/**
	 * Built once in initData and reused by every share started from onClick.
	 */
	Platform.ShareParams shareParams;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A successful share does not hide the dialog here, because that case finishes the
			// activity instead.
			if (msg.what != SUCCESS_SHARE) {
				UploadDialogUtil.setLoadingAndUnLoading(false,mActivity);
			}
			switch (msg.what) {
			case NO_SINA_CLIENT:
				Toaster.showShortToast(R.string.share_install_sina);
				break;
			case NO_WECHAT_CLIENT:
				Toaster.showShortToast(R.string.share_install_wechat);
				break;
			case CANCLE_SHARE:
				Toaster.showShortToast(R.string.share_cancle_str);
				break;
			case SUCCESS_SHARE:
				// obj carries the Platform passed to onComplete, and its stored name picks a
				// branch.
				Platform plat = (Platform) msg.obj;
				if (QQ.NAME.equals(plat.getDb().getPlatformNname())) {
					
				} else if (Wechat.NAME.equals(plat.getDb().getPlatformNname())
						|| WechatMoments.NAME.equals(plat.getDb().getPlatformNname())) {
					
				} else if (WechatFavorite.NAME.equals(plat.getDb().getPlatformNname())) {
					
				} else if (QZone.NAME.equals(plat.getDb().getPlatformNname())) {
					
				}
				// After a success the activity closes whichever platform was used.
				finish();
				break;
			case NO_NETWORK:
				Toaster.showShortToast(R.string.request_no_outer_net);
				break;
			case ERROR_SHARE:
				Toaster.showShortToast(R.string.share_failed);
				break;

			default:
				break;
			}
		}
	};

	


	@Override
	protected void initData() {
		super.initData();
		shareParams = new Platform.ShareParams();
		// Only the url depends on the launching intent. The title, text and image below are fixed
		// values.
		if (getIntent() != null) {
			shareParams.setUrl(getIntent().getStringExtra("setUrl"));
			shareParams.setTitle(getIntent().getStringExtra("setUrl"));
		}
		shareParams.setTitle("欢迎访问手机示例网 http://www.demo.example");
		shareParams.setText("示例公司是由资金实力雄厚的投资公司联合互联网门户网站共同成立，是互联网金融领域的先行者和线上金融产品的领导者。示例一直致力于建立及完善大金融平台，完善金融产品信息及服务，努力成为投资者的专属财富管家。");
		shareParams.setImageUrl("http://ugc.qpic.cn/adapt/0/065eec30-aaf7-ded0-49c3-dd6d3ccb3438/400?pt=0&ek=1&kp=1&sce=0-12-12");
		// Shares as a web page built from the url, title, text and image set above.
		shareParams.setShareType(Platform.SHARE_WEBPAGE);
	}
	
	@Override
	public void httpFailedHandler(BaseResponse response,int reqType, int errorCode) {
		super.httpFailedHandler(response,reqType, errorCode);
		// Hides the loading dialog when a request fails, so it does not stay on screen.
		UploadDialogUtil.setLoadingAndUnLoading(false,mActivity);
	}
	
	@OnClick({ R.id.share_wechat, R.id.share_friend, R.id.share_qq,R.id.tv_cancle_share, R.id.share_favorite,R.id.share_qqzone })
	public void onClick(View v) {
		// The cancel button only closes the screen, so it shows no loading dialog.
		if (v.getId() != R.id.tv_cancle_share) {
			UploadDialogUtil.setLoadingAndUnLoading(true,mActivity);
		}
		// plat stays null for cancel and for any unknown id, so the null check below skips
		// sharing.
		Platform plat = null;
		switch (v.getId()) {
			case R.id.share_wechat:
				plat = ShareSDK.getPlatform(Wechat.NAME);
				break;
			case R.id.share_friend:
				plat = ShareSDK.getPlatform(WechatMoments.NAME);
				break;
			case R.id.share_qq:
				plat = ShareSDK.getPlatform(QQ.NAME);
				break;
			case R.id.share_favorite:
				plat = ShareSDK.getPlatform(WechatFavorite.NAME);
				break;
			case R.id.share_qqzone:
				plat = ShareSDK.getPlatform(QZone.NAME);
				break;
			case R.id.tv_cancle_share:
				finish();
				break;
			default:
				break;
		}
		
		if (null != plat) {
			// The listener is set before share so that the result reaches onComplete, onCancel or
			// onError on this activity.
			plat.setPlatformActionListener(ShareActivity.this);
			plat.share(shareParams);
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_share_grid;
	}

	@Override
	protected String getName() {
		return TAG;
	}

	@Override
	public void onCancel(Platform plat, int action) {
		handler.sendEmptyMessage(CANCLE_SHARE);
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// The platform is passed as obj so handleMessage can read its name.
		Message msg = new Message();
		msg.what = SUCCESS_SHARE;
		msg.obj = plat;
		handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		// Maps the exception type to a code. A missing WeChat client and an unknown host each get
		// their own toast, and any other error gets the generic failure toast. Each of these paths
		// hides the dialog in handleMessage.
		if (t instanceof WechatClientNotExistException) {
			handler.sendEmptyMessage(NO_WECHAT_CLIENT);
		} else if (t instanceof UnknownHostException) {
			handler.sendEmptyMessage(NO_NETWORK);
		} else {
			handler.sendEmptyMessage(ERROR_SHARE);
		}
		
	}
}
