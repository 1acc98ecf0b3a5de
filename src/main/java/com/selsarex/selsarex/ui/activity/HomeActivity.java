/*
 * Runs the main screen: a four-tab bar (home, trade, activity, mine) whose fragments are created
 * on first use, kept in fields and switched through UIHelper. currentFragment names the fragment
 * last shown and is passed as the previous one on each switch. Switches come from bar clicks, from
 * EventBus messages and from fragment callbacks in onHomeFragmentItemClick, and changeTab recolors
 * the bar to match. initView registers on EventBus and onDestroy unregisters. When an APP_OPEN
 * response reports "error", stored login data and third-party accounts are cleared.
 */
package com.selsarex.selsarex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectViews;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.api.Baidu;
import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Config;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.TimerTaskBaseActivity;
import com.selsarex.selsarex.ui.fragment.AccountManagerFragment;
import com.selsarex.selsarex.ui.fragment.ActivityFragment;
import com.selsarex.selsarex.ui.fragment.HomeFragment;
import com.selsarex.selsarex.ui.fragment.MineFragment;
import com.selsarex.selsarex.ui.fragment.TradeFragment;
import com.selsarex.selsarex.ui.fragment.TrueTradeFragment;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.ui.fragment.simulation.SimulationTradeFragment;
import com.selsarex.selsarex.util.DoubleClickExitHelper;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.VersionCheckUpdate;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

import org.json.JSONObject;

public class HomeActivity extends TimerTaskBaseActivity implements BaseFragment.FragmentListener {

    public static final String TAG = "HomeActivity";

    /**
     * Index order in both lists matches tab order 0 to 3 and the drawable arrays below; changeTab
     * indexes all four with the same i.
     */
    @InjectViews({R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_4})
    List<ImageView> listIv;

    @InjectViews({R.id.tv_1,R.id.tv_2,R.id.tv_3,R.id.tv_4})
    List<TextView> listTv;


    /**
     * Selected and unselected icon drawables, indexed like listIv.
     */
    int[] imageSelected = new int[]{
            R.drawable.icon_home_select,
            R.drawable.icon_trade_select,
            R.drawable.icon_activity_select,
            R.drawable.icon_mine_select
    };

    int[] imageUnSelected = new int[]{
            R.drawable.icon_home_unselect,
            R.drawable.icon_trade_unselect,
            R.drawable.icon_activity_unselect,
            R.drawable.icon_mine_unselect
    };

    /** home首页 */
    HomeFragment homeFragment;
    /** 交易 */
    TradeFragment tradeFragment;
    /** nicaiqiu真实交易 */
    TrueTradeFragment trueTradeFragment;
    /** moni模拟交易 */
    SimulationTradeFragment simulationTradeFragment;
    /** 活动 */
    ActivityFragment activityFragment;
    /** 账户管理 */
    AccountManagerFragment accountManagerFragment;
    /** 我的 */
    MineFragment mineFragment;
    /**
     * Passed to UIHelper as the previous fragment on every switch and then replaced by the
     * fragment just shown.
     */
    Fragment currentFragment;

    /**
     * Holds the last tab requested. onHomeFragmentItemClick type 2 feeds it back into
     * changeFragment.
     */
    int currentIndex = 0;
    /**
     * Set only by the login EventBus messages; changeFragmentClick decides by its own boolean
     * parameter and does not read this field.
     */
    boolean isLoginSuccess = false;
    LoginAction loginAction;
    // 退出程序
    private DoubleClickExitHelper mDoubleClickExitHelper;

    /**
     * Sub-page index for the trade screen, written by changeFragmentClick and exposed through
     * getIndexFragment.
     */
    private int indexFragment = 0;

    public int getIndexFragment() {
        return indexFragment;
    }

    public void setIndexFragment(int indexFragment) {
        this.indexFragment = indexFragment;
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public void setIsLoginSuccess(boolean isLoginSuccess) {
        this.isLoginSuccess = isLoginSuccess;
    }

    @Override
    protected void initData() {
        super.initData();

        VersionCheckUpdate versionCheckUpdate = new VersionCheckUpdate(mActivity);
        versionCheckUpdate.startCheckVersion();
        loginAction = new LoginAction(mActivity, this);
        mDoubleClickExitHelper = new DoubleClickExitHelper(mActivity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void initView() {
        super.initView();



        // Paired with unregister in onDestroy; without it the default bus would keep delivering to
        // and holding the destroyed activity.
        EventBus.getDefault().register(this);
        initTab();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * WEB_FOR_HOME_EVENT_KEY and OPEN_SUCESS_FOR_HOME_EVENT_KEY_FOUR open the trade tab with
     * sub-index 3, and OPEN_SUCESS_FOR_HOME_EVENT_KEY_ONE opens it with sub-index 0. The two login
     * messages only set isLoginSuccess. Any other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(YPEventBusEvent event) {
        if (event.getMsg().equals("WEB_FOR_HOME_EVENT_KEY")) {
            changeFragmentClick(true,3);
        }else if(event.getMsg().equals("OPEN_SUCESS_FOR_HOME_EVENT_KEY_ONE")) {
            changeFragmentClick(true,0);
        }else if(event.getMsg().equals("OPEN_SUCESS_FOR_HOME_EVENT_KEY_FOUR")) {
            changeFragmentClick(true,3);
        }else if (event.getMsg().equals("WHETHER_THE_LOGIN_SUCCESSFUL")) {
            setIsLoginSuccess(true);
        }else if (event.getMsg().equals("WHETHER_THE_LOGIN_FAILURE")) {

            setIsLoginSuccess(false);
        }

    }

    @OnClick({R.id.rl_1,R.id.rl_2,R.id.rl_3,R.id.rl_4})
    public void onClick(View v) {
        // rl_2 goes through changeFragmentClick(false, 0) rather than changeFragment(1), so the
        // trade tab picks the real or simulated screen from stored login info.
        switch (v.getId()) {
            case R.id.rl_1:
                changeFragment(0);
                break;
            case R.id.rl_2:
                changeFragmentClick(false,0);
                break;
            case R.id.rl_3:
                changeFragment(2);
                break;
            case R.id.rl_4:
                changeFragment(3);
                break;
            default:
                break;
        }

    }

    /**
     * Shows the trade tab in two steps: tradeFragment is shown and made current, then
     * trueTradeFragment is shown over it or tradeFragment is shown again. With isLoginSuccess
     * true, the choice comes from the stored user query (isOpenplay equal to "1") and the
     * AllowingStateLoss calls are used. With false, it comes from the stored login info (open
     * equal to "true") and the plain calls are used. Example: (true, 0) with no stored query
     * string makes Gson return null, so tradeFragment stays current and indexFragment is 0.
     */
    private void changeFragmentClick(boolean isLoginSuccess,int chilrFragmentIndex) {
        if (tradeFragment == null) {
            tradeFragment = new TradeFragment();
            tradeFragment.setFragmentListener(this);
        }

        if (trueTradeFragment == null) {
            trueTradeFragment = new TrueTradeFragment();
            trueTradeFragment.setFragmentListener(this);
        }
        if (tradeFragment == null) {

            tradeFragment = new TradeFragment();
            tradeFragment.setFragmentListener(this);
        }
        // Stores the trade tab, not the sub-index. A later type 2 home-item click hands this value
        // to changeFragment as a tab index.
        currentIndex = 1;
        if (isLoginSuccess) {
            setIndexFragment(chilrFragmentIndex);
            UIHelper.addOrShowFragmentAllowingStateLoss(mActivity, currentFragment, tradeFragment);
            currentFragment = tradeFragment;

            OpenUserQueryResponse openUserQueryResponse = new Gson().fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""), OpenUserQueryResponse.class);
            if (openUserQueryResponse != null && "1".equals(openUserQueryResponse.getRetContent().isOpenplay) ) {
                UIHelper.addOrShowFragmentAllowingStateLoss(mActivity, currentFragment, trueTradeFragment);
                currentFragment = trueTradeFragment;
            } else {
                UIHelper.addOrShowFragmentAllowingStateLoss(mActivity, currentFragment, tradeFragment);
                currentFragment = tradeFragment;
            }
        } else {
            setIndexFragment(chilrFragmentIndex);
            UIHelper.addOrShowFragment(mActivity, currentFragment, tradeFragment);
            currentFragment = tradeFragment;

            LoginResponse loginResponse = new Gson().fromJson(SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", ""), LoginResponse.class);
            if (loginResponse != null && "true".equals(loginResponse.getRetContent().getOpen() )) {				// open == true 显示 nicaiqiu
                UIHelper.addOrShowFragment(mActivity, currentFragment, trueTradeFragment);
                currentFragment = trueTradeFragment;
            } else {													// 显示 simulate
                UIHelper.addOrShowFragment(mActivity, currentFragment, tradeFragment);
                currentFragment = tradeFragment;
            }
        }

        // The trade tab is highlighted whichever trade fragment ended up shown.
        changeTab(1);
    }

    // 默认
    private void initTab() {
        // currentFragment is still null here, so the home fragment is added into content_layout
        // directly and then recorded as current.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            homeFragment.setFragmentListener(this);
        }
        UIHelper.addFragment(mActivity, R.id.content_layout, homeFragment);
        currentFragment = homeFragment;
    }

    /**
     * 切换Fragment
     * @param currentTab
     */
    private void changeFragment(int currentTab) {
        // Recorded before the switch, so even an index with no case is kept and later replayed by
        // onHomeFragmentItemClick type 2.
        currentIndex = currentTab;
        switch (currentTab) {
            case 0:	// 首页
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    homeFragment.setFragmentListener(this);
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, homeFragment);
                currentFragment = homeFragment;
                break;
            case 1:	// 交易
                if (tradeFragment == null) {
                    tradeFragment = new TradeFragment();
                    tradeFragment.setFragmentListener(this);
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, tradeFragment);
                currentFragment = tradeFragment;
                break;
            case 2:	// 活动
                if (activityFragment == null) {
                    activityFragment = new ActivityFragment();
                    activityFragment.setFragmentListener(this);
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, activityFragment);
                currentFragment = activityFragment;
                break;
            case 3:	// 我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mineFragment.setFragmentListener(this);
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, mineFragment);
                currentFragment = mineFragment;
                break;
            // Any other index shows nothing new, but changeTab still runs and, matching no tab,
            // greys all four.
            default:
                break;
        }
        changeTab(currentTab);
    }

    private void changeTab(int currentTab) {
        // Loops over listTv's size and uses the same i for listIv and both arrays, so all four
        // must have the same length. Example: currentTab 1 colors tab 1 orange with
        // icon_trade_select and greys tabs 0, 2 and 3.
        for (int i = 0; i < listTv.size(); i++) {
            if (i == currentTab) {
                listTv.get(i).setTextColor(ResourceUtils.getColor(R.color.global_orange));
                listIv.get(i).setImageResource(imageSelected[i]);
            } else {
                listTv.get(i).setTextColor(ResourceUtils.getColor(R.color.global_grey_text));
                listIv.get(i).setImageResource(imageUnSelected[i]);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_main;
    }

    /**
     * Back goes to the double-click exit helper. Every other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ifSuper = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ifSuper = mDoubleClickExitHelper.onKeyDown(keyCode, event);
                break;
            default:
                ifSuper = super.onKeyDown(keyCode, event);
                break;
        }
        return ifSuper;
    }

    @Override
    public void onHomeFragmentItemClick(int type) {
        // Types 0, 1 and 3 build a new fragment on every call and replace the field, while type 4
        // reuses mineFragment as the tab bar does. No case here changes currentIndex, so type 2
        // returns to the last tab chosen through changeFragment or changeFragmentClick. Example:
        // after an rl_2 click, currentIndex is 1, and type 2 then shows tradeFragment through
        // changeFragment(1).
        switch (type) {
            case 0:	// 首页  切换到 nicaiqiu
                trueTradeFragment = new TrueTradeFragment();
                trueTradeFragment.setFragmentListener(this);
                UIHelper.addOrShowFragment(mActivity, currentFragment, trueTradeFragment);
                currentFragment = trueTradeFragment;
                changeTab(1);
                break;
            case 1:	// 首页  切换到  moni
                simulationTradeFragment = new SimulationTradeFragment();
                simulationTradeFragment.setFragmentListener(this);
                UIHelper.addOrShowFragment(mActivity, currentFragment, simulationTradeFragment);
                currentFragment = simulationTradeFragment;
                changeTab(1);
                break;
            case 2:
                // 跳转到最近选择状态
                changeFragment(currentIndex);
                break;
            // Types 3 and 4 leave the tab highlight as it was.
            case 3:	// 真实交易	 点击去开通nicaiqiu
                accountManagerFragment = new AccountManagerFragment();
                accountManagerFragment.setFragmentListener(this);
                UIHelper.addOrShowFragment(mActivity, currentFragment, accountManagerFragment);
                currentFragment = accountManagerFragment;

                break;
            case 4:	// 切换到我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mineFragment.setFragmentListener(this);
                }
                UIHelper.addOrShowFragment(mActivity, currentFragment, mineFragment);
                currentFragment = mineFragment;
                break;
            default:
                break;
        }

    }

    @Override
    public void setTimeGap() {
        // Sets the base class's timeGap to 60 * 1000 = 60000 and postTime to 3000.
        timeGap = 60 * 1000;
        postTime = 3000;
    }

    @Override
    public void initTimerTask() {
        if (SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject rspJson, BaseResponse response) {
        // super runs before the type switch, so base handling happens for every successful
        // response.
        super.httpSuccessHandler(request, requestType, rspJson, response);
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_OPEN:	// 登录失效时清除登录信息
            {
                // optString gives an empty string when "bool" is absent, so only an explicit
                // "error" value clears the session.
                String result = rspJson.optString("bool");
                if ("error".equals(result)){
                    // Resets the login flag, the stored login JSON, the third-party login flag,
                    // SP_APP_PUBKEY, SP_APP_BOX_LOGIN_TOKEN, SP_THIRD_PHONE and SP_APP_ENCRY. It
                    // then removes the QQ and WeChat accounts held by ShareSDK and clears the
                    // Baidu access token.
                    SPUtils.putBoolean("SP_ISLOGIN_SIGN_STRING",false);
                    SPUtils.putString("SP_LOGIN_INFO_JSON_STRING","");
                    SPUtils.putBoolean("SP_IS_THIRD_LOGIN", false);
                    SPUtils.putString("SP_APP_PUBKEY", "");
                    SPUtils.putString("SP_APP_BOX_LOGIN_TOKEN", "");
                    SPUtils.putString("SP_THIRD_PHONE", "");
                    SPUtils.putString("SP_APP_ENCRY", "");

                    Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
                    qqPlatform.removeAccount(true);
                    Platform weChatPlatform = ShareSDK.getPlatform(Wechat.NAME);
                    weChatPlatform.removeAccount(true);
                    Baidu baidu = new Baidu(Config.getBaiduLoginClientID(), mActivity);
                    baidu.clearAccessToken();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
