/*
 * Edits the user's nickname: initView fills the field from the stored SP_USER_NICKNAME, a commit
 * tap rejects a blank value and sends the text with the stored login token through LoginAction,
 * and the success handler writes the nickname the server returns back to storage before closing.
 * Both HTTP handlers hide the loading dialog.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UploadDialogUtil;

import org.json.JSONObject;

/**
 *    修改昵称
 */
public class UpdateNicknameActivity extends BaseActivity {
    private static final String TAG = "UpdateNicknameActivity";
    @InjectView(R.id.et_confirm_password)
    EditText etNickname;

    @Override
    protected void initView() {
        super.initView();
        // etNickname is filled with the stored nickname, and that value is what gets
        // submitted.
        etNickname.setText(SPUtils.getString("SP_USER_NICKNAME",""));
    }

    @OnClick({
            R.id.btn_commit
    })
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit://提交
                // Appending "" turns the Editable into a String; a blank value stops here and
                // never reaches the network.
                String nickname = etNickname.getText()+"";
                if (StringUtils.isBlank(nickname)){
                    Toaster.showShortToast("昵称不能为空");
                }else if (NetworkUtils.isNetworkOn(mActivity)){
                    UploadDialogUtil.setLoadingAndUnLoading(true,mActivity);
                    // The token is read at tap time, and an empty string is sent if none is
                    // stored.
                    new LoginAction(mActivity,this).sendUpdateNicknameRequest(nickname,
                            SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN",""));
                }else {
                    Toaster.showShortToast(R.string.request_no_network);
                }
                break;
        }
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        // Hidden before the switch, so it is dismissed for every request type that reaches this
        // handler.
        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
        switch (requestType){
            case InterfaceConstants.UrlType.APP_UPDATE_NICKNAME:
                // Success is decided by a retCode of "0", not by isSuccessful().
                if ("0".equals(baseResponse.getRetCode())){
                    //修改成功
                    SPUtils.putString("SP_USER_NICKNAME", ((LoginResponse) baseResponse).getRetContent().getUname());
                    Toaster.showShortToast("修改成功");
                    finish();
                }else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
        // When baseResponse is null only the dialog is closed and no message is shown.
        if (baseResponse != null) Toaster.showShortToast(baseResponse.getRetMessage());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_nickname;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_update_nickname);
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
