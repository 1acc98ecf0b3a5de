/*
 * Shows one news item in full. initData rebuilds the item passed from the list screen out of JSON,
 * then requests its details by id. The success handler fills in the headline, an optional creation
 * time and an HTML body. It rewrites the body so relative file paths become absolute and inline
 * images are resized before loading it into the WebView. Without a parsable item, the screen
 * closes at once.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.news.NewsInfoAction;
import com.selsarex.selsarex.net.entity.newsiInfo.NewsInfoListRespinse;
import com.selsarex.selsarex.net.response.NewContentResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.TimeUtils;
import com.selsarex.selsarex.util.Toaster;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 财经新闻-详情
 */
public class NewsInfoDetailActivity extends BaseActivity {

	private static final String TAG = "NewsInfoDetailActivity";

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.tv_news_title)
	TextView tvNewsTitle;

	@InjectView(R.id.wv_content)
	WebView wvContent;

	@InjectView(R.id.tv_news_time)
	TextView tvNewsTime;

	NewsInfoListRespinse.NewContent newsBean;

	NewsInfoAction newsInfoAction;

	@OnClick({R.id.iv_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back: // 返回
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void initData() {
		super.initData();

		// When no item can be parsed, the activity finishes without sending a request; only the
		// item's id is used from the passed object.
		if (getIntent() != null) {
			newsInfoAction = new NewsInfoAction(mActivity, this);

			// 获取传递对象
			newsBean = new Gson().fromJson(getIntent().getStringExtra("VIEW_BEAN_STRING"), NewsInfoListRespinse.NewContent.class);

			if(newsBean != null) {
				newsInfoAction.sendAppNewsDetailsRequest("" + newsBean.getId());
			} else {
				finish();
			}
		}
	}

	@Override
	public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
		super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);

		switch (requestType) {
			case InterfaceConstants.UrlType.APP_NEWS_DETAIL: {
				if (baseResponse.getRetCode().equals("0")) {
					NewContentResponse newContentResponse = (NewContentResponse) baseResponse;

					// A blank body skips both the time and the HTML, but the headline below is
					// still set.
					if (!StringUtils.isBlank(newContentResponse.getRetContent().getContentText())) {
						// 显示时间
						if (newContentResponse.getRetContent().getCreateTime().getTime() != 0) {
							tvNewsTime.setVisibility(View.VISIBLE);
							tvNewsTime.setText(TimeUtils.getDateToString(newContentResponse.getRetContent().getCreateTime().getTime()));
						}

						// 资讯详情页
						String content = newContentResponse.getRetContent().getContentText();
						// The WebView is loaded with a null base URL, so relative /userfiles paths
						// would not resolve; they are rewritten to an absolute address first, and
						// every occurrence is replaced, including any outside img tags.
						content = content.replace("/userfiles", "http://mgr1.newsportal.example/userfiles");

						// 图片宽度适配屏幕
						Pattern pattern = Pattern.compile("<img.*?/>");
						Matcher matcher = pattern.matcher(content);

						while (matcher.find()) {
							String imgTag = matcher.group();
							// Any style attribute in the tag is overwritten with a 90% width, and
							// a tag without one is left as is; the matcher scans the original
							// string, so rewriting content inside the loop does not disturb the
							// search, and identical tags are all rewritten by the first replace.
							String replaceImgStr = imgTag.replaceAll("style=\".*?\"", "style=\"width: 90% ;\"");
							content = content.replace(matcher.group(), replaceImgStr);
						}

						wvContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
					}
					tvNewsTitle.setText(newContentResponse.getRetContent().getTitle());
				} else {
					Toaster.showShortToast(baseResponse.getRetMessage());
				}
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void httpFailedHandler(BaseResponse response, int type, int code) {}

	@Override
	public void httpErrorHandler(BaseResponse response, int type) {}

	@Override
	protected void initView() {
		super.initView();
		tvTitle.setText(R.string.share_news_info);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_news_detail;
	}

	@Override
	public String getTitleText() {
		return ResourceUtils.getString(R.string.str_news_info);
	}

	@Override
	protected String getName() {
		return TAG;
	}
}
