/*
 * Gives fragments a common base: no-op defaults for the ActivityHandler network callbacks and view
 * setup hooks, a host activity reference captured in onAttach, a listener for reporting clicks to
 * the owner, and page start and end reports to Umeng analytics under the name from getName.
 */
package com.selsarex.selsarex.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.selsarex.selsarex.net.ActivityHandler;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.response.base.BaseResponse;

import org.json.JSONObject;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment implements ActivityHandler {
    protected Activity mActivity;
    protected String mName; // 页面名

    public FragmentListener fragmentListener;

    /**
     * getName runs here before subclass field initializers, so its result must not depend on
     * instance fields; a constant such as a static tag works.
     */
    public BaseFragment(){
        mName = getName();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initSendHttpRequest() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setView() {
    }

    protected void updateView() {
    }

    protected void setViewListener() {
    }

    protected void setViewEnabled(boolean enabled) {
    }

    // 关联Fragment及其管理器的监听器
    public void setFragmentListener(FragmentListener fragmentListener){
        this.fragmentListener = fragmentListener;
    }

    @Override
    public void httpShowDailogHandler(int requestType) {

    }

    @Override
    public void httpHideDailogHandler(int requestType) {

    }

    @Override
    public void httpStartHandler() {
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject json, BaseResponse ret) {
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onPageStart call in onResume, using the same mName so the two reports
        // match.
        MobclickAgent.onPageEnd(mName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mName);
    }

    @Override
    public void httpLoadHandler(int requestType, long total, long current) {

    }

    /**
     * Lets the owner of this fragment react to item clicks; fragmentListener stays null until
     * setFragmentListener is called, so callers check it first.
     */
    public interface FragmentListener{
        void onHomeFragmentItemClick(int position);
    }

    protected abstract String getName();
}
