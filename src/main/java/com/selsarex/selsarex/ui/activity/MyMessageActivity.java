/*
 * Shows the newest message on a message screen. initView sets the title, creates a NewsInfoAction
 * and sends a single-list request. httpSuccessHandler then fills the time and title fields from
 * the first item of an APP_NEWS_SINGLE_LIST reply. The back row finishes the activity, and the
 * notice row opens the notice screen through UIHelper.
 */
package com.selsarex.selsarex.ui.activity;

import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.PageSetting;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.news.NewsInfoAction;
import com.selsarex.selsarex.net.entity.newsiInfo.NewsInfoListRespinse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.TimeUtils;
import com.selsarex.selsarex.util.UIHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyMessageActivity extends BaseActivity {

    private static final String TAG = "MyMessageActivity";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    NewsInfoAction newsInfoAction;
    @InjectView(R.id.txt_mess_time)
    TextView txtmessTime;
    @InjectView(R.id.txt_mess_title)
    TextView txtMessTitle;
    /**
     * Refilled on each APP_NEWS_SINGLE_LIST reply, and only its first item is displayed.
     */
    ArrayList<NewsInfoListRespinse.NewContent> newsInfoList = new ArrayList<NewsInfoListRespinse.NewContent> ();

    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_message_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我的消息");
        newsInfoAction = new NewsInfoAction(mActivity, this);
        // The page size is sent as a decimal string built from PageSetting.PAGESIZE1.
        newsInfoAction.sendAppNewsSingleListRequest("1", "1", ""+ PageSetting.PAGESIZE1);
    }

    @OnClick(R.id.rl_back)
    void rlBack() {
        finish();
    }

    @OnClick(R.id.line_notice)
    void notice() {
        UIHelper.toMyMessageNoticeActivity(mActivity);
    }

    @Override
    public void httpSuccessHandler(BaseAction baseAction, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(baseAction, requestType, jsonObject, baseResponse);
        switch (requestType) {
            // news list request
            case InterfaceConstants.UrlType.APP_NEWS_SINGLE_LIST:
                // The list is cleared before the retCode check. A reply whose retCode is not "0",
                // or whose list is null or empty, leaves newsInfoList empty while the two text
                // fields keep their earlier text.
                newsInfoList.clear();
                if (baseResponse.getRetCode().equals("0")) {
                    NewsInfoListRespinse newsInfoListRespinse = (NewsInfoListRespinse) baseResponse;
                    if (newsInfoListRespinse.getRetContent().getList() != null) {
                        if (newsInfoListRespinse.getRetContent().getList().size() > 0) {
                            newsInfoList.addAll(newsInfoListRespinse.getRetContent().getList());

                            // Only element 0 is shown; for example, a reply of three items
                            // displays just the first item's creation time and title.
                            NewsInfoListRespinse.NewContent newContnet = newsInfoList.get(0);
                            txtmessTime.setText(TimeUtils.getDateToMMDD(newContnet.getCreateTime().getTime()));
                            txtMessTitle.setText(newContnet.getTitle());
                        }
                    }

                }
                break;
        }
    }
}
