/*
 * Shows the trade screen in a logged-out or logged-in state and keeps the account and pay status
 * current. initView reads the login flag, the stored login JSON and earlier cached results from
 * SPUtils, and paints the header and the two status icons from them. It then starts a request
 * chain of level, then lottery, then open-user query. httpSuccessHandler starts each next step
 * only when the previous one returns retCode "0", and caches each result for the next initView.
 * onResume and onHiddenChanged rerun initView. Clicks that need a login open the login screen with
 * a tag, and onActivityResult uses that tag to finish the action.
 */
package com.selsarex.selsarex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.UILController;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.net.response.ValidLevelResponse;
import com.selsarex.selsarex.net.response.ValidLotteryResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.widget.roundimageview.RoundedImageView;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UIHelper;

import org.json.JSONObject;

/**
 * 交易界面
 */
public class TradeFragment extends BaseFragment {
    /**
     * Returned by getName.
     */
    private static final String TAG = "TradeFragment";
    @InjectView(R.id.riv_avture)
    RoundedImageView rivAvatar;
    @InjectView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @InjectView(R.id.ll_login_info)
    LinearLayout llLogin;
    @InjectView(R.id.tv_username)
    TextView tvUsername;
    @InjectView(R.id.tv_level)
    TextView tvLevel;
    @InjectView(R.id.tv_lottery)
    TextView tvLottery;
    @InjectView(R.id.tv_open_account)
    TextView tvOpenAccount;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.iv_line)
    LinearLayout  ivLine;
    @InjectView(R.id.iv_pay)
    ImageView ivPay;
    @InjectView(R.id.iv_open_account)
    ImageView ivOpenAccount;
    @InjectView(R.id.ll_open_account_ad)
    LinearLayout llOpenAccountAd;
    @InjectView(R.id.iv_1)
    LinearLayout iv_1;
    @InjectView(R.id.linear_statu)
    RelativeLayout linearStatu;
    /**
     * Root view inflated in onCreateView and returned to the fragment.
     */
    View view;
    /**
     * Latest successful lottery and level responses; only httpSuccessHandler sets them.
     */
    ValidLotteryResponse lotteryResponse=null;
    ValidLevelResponse levelResponse=null;
    /**
     * Parsed from stored JSON in initView and again in onActivityResult. httpSuccessHandler and
     * onClick read its open flag.
     */
    LoginResponse loginResponse = null;
    /**
     * Sent with every request in the chain. It stays empty until initView finds stored login info.
     */
    String appToken = "";
    /**
     * Last successful open-user query result, also written to SPUtils so that initView can show it
     * later.
     */
    OpenUserQueryResponse openUserQueryRespinse = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trade_main, null);
        // Must come before initView, which uses the injected fields at once.
        ButterKnife.inject(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void initView() {
        // Same key as the login checks in onClick. Its value alone picks the logged-in or
        // logged-out layout.
        boolean isLogin = SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false);
        //登录状态处理，账户状态未开通、已开通
        if (isLogin) {
            llNoLogin.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.VISIBLE);
            linearStatu.setVisibility(View.VISIBLE);
            iv_1.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            // Gson returns null for an empty string. If no login JSON is stored, the block below
            // is skipped and the logged-in layout stays visible without a name or status.
            loginResponse = gson.fromJson(SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", ""), LoginResponse.class);

            if (loginResponse != null) {
                tvUsername.setText(loginResponse.getRetContent().getUname());
                UILController.displayImage(loginResponse.getRetContent().getUrl(), rivAvatar, UILController.defaultUILOptions());

                // A stored token wins. Only when none is stored is the login response's token used
                // and saved, so later runs keep sending the first saved token.
                if(TextUtils.isEmpty(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""))){
                    appToken = loginResponse.getAppToken();
                    SPUtils.putString("SP_APP_BOX_LOGIN_TOKEN", loginResponse.getAppToken());//保存appToken
                }else{
                    appToken = SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "");
                }
                // Starts the chain: a level success sends the lottery request, and a lottery
                // success sends the open-user query.
                if (appToken != null) {
                    //////////////等级请求
                    new LoginAction(mActivity, this).sendVaildLevel(appToken);
                }

                //等级
                if(!TextUtils.isEmpty(SPUtils.getString("SP_USER_LEVEL",""))) {
                    // The cached level from an earlier success fills the label before the new
                    // response arrives. For example, a current level of 3 shows "LV.3".
                    Gson gsonLevel = new Gson();
                    ValidLevelResponse mResp = gsonLevel.fromJson(SPUtils.getString("SP_USER_LEVEL",""), ValidLevelResponse.class);
                    tvLevel.setText("LV."+mResp.getRetContent().getCurrentLevel());
                }

                if(!TextUtils.isEmpty(SPUtils.getString("SP_USER_LOTTERY",""))) {
                    // The lottery value was cached as a string by httpSuccessHandler, so it goes
                    // into the format unchanged.
                    tvLottery.setText(String.format(ResourceUtils.getString(R.string.str_lottery), SPUtils.getString("SP_USER_LOTTERY","")));
                }


                // With a cached query result: open "true" and isOpenplay "1" gives (true, true),
                // open "true" with any other isOpenplay gives (false, true), and any open value
                // other than "true" gives (false, false).
                if (!TextUtils.isEmpty(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""))) {
                    Gson gsonQuery = new Gson();
                    OpenUserQueryResponse mResp = gsonQuery.fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""), OpenUserQueryResponse.class);
                    final String isOpenPlay = mResp.getRetContent().getIsOpenplay();
                    //开通账户，判断是否开通交易账户
                    if (TextUtils.equals(loginResponse.getRetContent().getOpen(), "true")) {
                        if ("1".equals(isOpenPlay)) {
                            setOpenAccountPayStatus(true, true);
                        } else {
                            setOpenAccountPayStatus(false, true);
                        }
                    } else {
                        setOpenAccountPayStatus(false, false);
                    }
                } else {
                    // With no cached query, pay always shows as unopened, and the account state
                    // depends only on the login's open flag.
                    if (TextUtils.equals(loginResponse.getRetContent().getOpen(), "true")) {
                        setOpenAccountPayStatus(false, true);
                    } else {
                        setOpenAccountPayStatus(false, false);
                    }
                }
            }

        } else {
            // Logged out: an empty URL with the default-avatar options resets the picture, and
            // every logged-in block is hidden.
            UILController.displayImage("", rivAvatar, UILController.defaultAvatureUILOptions());
            llNoLogin.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.GONE);
            iv_1.setVisibility(View.GONE);
            llLogin.setVisibility(View.GONE);
            linearStatu.setVisibility(View.GONE);
        }

    }

    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject orgJson, BaseResponse response) {
        super.httpSuccessHandler(request, requestType, orgJson, response);
        // Any retCode other than "0" is ignored, which ends the chain at that step and leaves the
        // screen showing cached values.
        switch (requestType) {
            case InterfaceConstants.UrlType.IS_OPEN_USER_QUERY:
                if (response.getRetCode().equals("0")) {
                    // The cast relies on this request type always being answered with an
                    // OpenUserQueryResponse; the other cases rely on the same pairing.
                    openUserQueryRespinse = (OpenUserQueryResponse) response;
                    Gson gson=new Gson();
                    // Cached so that the next initView can show the pay status before this query
                    // returns again.
                    SPUtils.putString("SP_USER_QUERY_RESPINSE",gson.toJson(openUserQueryRespinse));
                    final String isOpenplay = openUserQueryRespinse.getRetContent().getIsOpenplay();
                    // Same rule as initView: the account shows as open only when the login info's
                    // open flag is "true", and pay as open only then and for isOpenplay "1".
                    if (TextUtils.equals(loginResponse.getRetContent().getOpen(), "true")) {
                        if ("1".equals(isOpenplay)) {
                            setOpenAccountPayStatus(true, true);
                        } else {
                            setOpenAccountPayStatus(false, true);
                        }
                    } else {
                        setOpenAccountPayStatus(false, false);
                    }

                }
                break;
            case InterfaceConstants.UrlType.APP_VALID_LOTTERY:
                if(response.getRetCode().equals("0")) {
                    lotteryResponse = (ValidLotteryResponse) response;
                    // Appending "" turns the lottery value into text. For example, 120 is both
                    // shown through str_lottery and cached as "120".
                    tvLottery.setText(String.format(ResourceUtils.getString(R.string.str_lottery), lotteryResponse.getRetContent().getCurrentLottery()+""));
                    SPUtils.putString("SP_USER_LOTTERY",lotteryResponse.getRetContent().getCurrentLottery()+"");
                    // Next step in the chain, sent with the same appToken; Constants.HID is passed as
                    // given.
                    new LoginAction(mActivity, this).getgetIsOpenUserQuery(appToken,Constants.HID);
                }
                break;
            case InterfaceConstants.UrlType.APP_VALID_LEVEL:
                if(response.getRetCode().equals("0")) {
                    levelResponse = (ValidLevelResponse) response;
                    tvLevel.setText("LV."+((ValidLevelResponse)response).getRetContent().getCurrentLevel());
                    Gson gson=new Gson();
                    // The whole response is cached as JSON because initView parses it back and
                    // reads getCurrentLevel from it.
                    SPUtils.putString("SP_USER_LEVEL",gson.toJson(levelResponse));
                    new LoginAction(mActivity, this).sendVaildLottery(appToken);
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse response, int requestType, int errorType) {
        super.httpFailedHandler(response, requestType, errorType);
    }

    @Override
    public void onResume() {
        // Rerunning initView here refreshes the screen after returning from the login or
        // open-account screens, and restarts the request chain on each resume.
        super.onResume();
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment does not call onResume, so the screen is refreshed each
        // time it becomes visible again.
        if (!hidden) {
            initView();
        }
    }

    /**
     * 开通账户和开通支付状态
     */
    public void setOpenAccountPayStatus(boolean isOpenPay, boolean isOpenAccount) {
        // The pay status only swaps the icon and text color. For example, (false, true) greys the
        // pay icon, marks the account as open and hides the open-account ad and ivLine. (false,
        // false) shows the ad.
        if (isOpenPay) {
            setOpenPayStatus(R.drawable.open_pay_bg, R.color.global_orange);
        } else {
            setOpenPayStatus(R.drawable.unopen_pay_bg, R.color.global_dark_grey);
        }

        if (isOpenAccount) {
            llOpenAccountAd.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
            setOpenAccountStatus(R.drawable.open_account_bg, R.color.global_orange);
        } else {
            llOpenAccountAd.setVisibility(View.VISIBLE);
            ivLine.setVisibility(View.VISIBLE);
            setOpenAccountStatus(R.drawable.unopen_account_bg, R.color.global_dark_grey);
        }
    }

    /**
     * 开通支付状态显示
     */
    public void setOpenPayStatus(int bgRsr,int colorRsr) {
        // bgRsr is a drawable id and colorRsr a color resource id, which ResourceUtils resolves
        // before it is set.
        ivPay.setImageResource(bgRsr);
        tvPay.setTextColor(ResourceUtils.getColor(colorRsr));
    }

    /**
     * 开通账户状态显示
     */
    public void setOpenAccountStatus(int bgRsr,int colorRsr) {
        ivOpenAccount.setImageResource(bgRsr);
        tvOpenAccount.setTextColor(ResourceUtils.getColor(colorRsr));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The login info is parsed again because the login screen has
        // just stored it, and the request codes are the tags that onClick passed to the login
        // screen.
        if (resultCode == Activity.RESULT_OK) {
            final Gson gson = new Gson();
            loginResponse = gson.fromJson(SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", ""), LoginResponse.class);
            switch (requestCode) {
                // Item 1 needs an opened account: if the open flag is "true" the host switches to
                // item 0, otherwise the open-account flow starts.
                case Constants.LoginTagConstants.TradeFragmentRlItem1:
                    if (TextUtils.equals(loginResponse.getRetContent().getOpen(), "true")) {
                        if (fragmentListener != null) {
                            fragmentListener.onHomeFragmentItemClick(0);
                        }

                    } else {
                        UIHelper.toOpenAccountOneStepActivity(mActivity);
                    }
                    break;
                case Constants.LoginTagConstants.TradeFragmentRlItem2:
                    if (fragmentListener != null) {
                        fragmentListener.onHomeFragmentItemClick(1);
                    }
                    break;
                // Tag from the ad click: after logging in, the user goes straight to the
                // open-account flow.
                case Constants.LoginTagConstants.OpenAccount:
                    UIHelper.toOpenAccountOneStepActivity(mActivity);
                    break;
            }

        }
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.rl_item_two, R.id.ll_open_account_ad, R.id.riv_avture, R.id.rl_item})
    public void onClick(View view) {
        // Every case first checks the login flag. A logged-out user goes to login with a tag
        // naming the wanted action, so onActivityResult can resume it.
        switch (view.getId()) {
            case R.id.tv_login:
                UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.Normal);
                break;
            case R.id.tv_register:
                UIHelper.toRegisterActivity(mActivity);
                break;
            case R.id.rl_item_two:
                // Item 2 needs only a login, not an opened account.
                if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.TradeFragmentRlItem2);
                } else {
                    if (fragmentListener != null) {
                        fragmentListener.onHomeFragmentItemClick(1);
                    }
                }
                break;
            case R.id.ll_open_account_ad:
                boolean isLogin = SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false);
                if(!isLogin){
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.OpenAccount);
                }else{
                    UIHelper.toOpenAccountOneStepActivity(mActivity);
                }

                break;
            case R.id.riv_avture:
                // When logged in, an avatar click does nothing.
                if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.Normal);
                }
                break;
            case R.id.rl_item:
                if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.TradeFragmentRlItem1);
                } else {
                    // Reads the loginResponse that initView parsed. The open flag must be exactly
                    // "true".
                    if (TextUtils.equals(loginResponse.getRetContent().getOpen(), "true")) {
                        if (fragmentListener != null) {
                            fragmentListener.onHomeFragmentItemClick(0);
                        } else {
                            UIHelper.toOpenAccountOneStepActivity(mActivity);
                        }

                    } else {
                        UIHelper.toOpenAccountOneStepActivity(mActivity);
                    }
                }
                break;
        }

    }

}
