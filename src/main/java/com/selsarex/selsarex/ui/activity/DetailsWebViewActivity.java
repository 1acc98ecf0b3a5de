/*
 * Shows a web page whose address arrives in the intent extra "activityObject", with a progress
 * bar, a title taken from the page, and interception of two special page paths. initView sets up
 * the WebView settings. initData then installs the progress and navigation callbacks and loads the
 * URL, so the view fields must already be bound when initData runs. Back navigation from the back
 * image and from the hardware back key steps through the WebView history first, and closes the
 * screen only when no history is left.
 */
package com.selsarex.selsarex.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UIHelper;

import de.greenrobot.event.EventBus;

/**
 * 通用的WebView
 */
public class DetailsWebViewActivity extends BaseActivity {


    private static final String TAG = "DetailsWebViewActivity";
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.txt_close)
    TextView txt_close;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_btn)
    TextView tvRightBtn;
    @InjectView(R.id.progress)
    ProgressBar progressbar;
    /**
     * Target URL; it stays null if the intent lacks the extra.
     */
    String urlStr;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_detail_web_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        WebSettings webSettings = webView.getSettings();
//缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //取消缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            urlStr = getIntent().getStringExtra("activityObject");
        }
        webView.setWebChromeClient(new WebChromeClient() {//webView设置自己的WebChromeClient实例来处理javaScript相关的事件
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the title shows a loading text and the bar follows the progress, e.g.
                // 40 sets the bar to 40. At 100 the bar is hidden, and onPageFinished supplies the
                // real title.
                if (newProgress < 100) {
                    // 加载中
                    tvTitle.setText("正在加载...");
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);

                } else {
                    progressbar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link; returning false lets it
                // load normally.
                Uri uri = Uri.parse(url);
                // opaque URIs such as mailto: have no path
                String path = uri.getPath();
                // A path ending in /event1.html opens login with request code 10007 when the saved
                // login flag is false, and the account opening screen otherwise.
                if (path != null && path.endsWith("/event1.html")) {
                    if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                        UIHelper.toLoginActivity(DetailsWebViewActivity.this, 10007);
                    } else
                        UIHelper.toOpenAccountOneStepActivity(DetailsWebViewActivity.this);
                    return true;
                } else if (path != null && path.endsWith("/event2")) {
                    EventBus.getDefault().post(new YPEventBusEvent("WEB_FOR_HOME_EVENT_KEY", true));
                    finish();
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // An empty or null page title clears the header instead of leaving the loading
                // text in it.
                if (TextUtils.isEmpty(view.getTitle())) {
                    tvTitle.setText("");
                } else
                    tvTitle.setText(view.getTitle());
            }
        });
        webView.loadUrl(urlStr);
        Uri.parse(urlStr);
        // The close text is shown so the whole screen can be left even while the page has back
        // history.
        txt_close.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_back, R.id.txt_close, R.id.tv_right_btn})
    public void backClick(View view) {
        // The right-side text passes the current URL to the share screen, close always finishes,
        // and back walks the web history first. Other ids do nothing.
        switch (view.getId()) {
            case R.id.tv_right_btn:
                UIHelper.toShareActivity(this, urlStr);
                break;
            case R.id.txt_close:
                finish();
                break;
            case R.id.img_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }

    }

    @Override
    protected String getName() {
        return TAG;
    }

    /**
     * Both network overrides have empty bodies and do not call the superclass, so failures and
     * errors get no reaction on this screen.
     */
    @Override
    public void httpFailedHandler(BaseResponse response, int tag, int errorCode) {
    }

    @Override
    public void httpErrorHandler(BaseResponse response, int tag) {
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, returning true; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
