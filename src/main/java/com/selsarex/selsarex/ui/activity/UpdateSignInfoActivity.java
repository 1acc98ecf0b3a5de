/*
 * Lets a user change their signed bank details. Phone, name and ID number come from a stored
 * user-query JSON; the user picks province, city, bank and branch from a popup list, then enters a
 * card number and an SMS code. Every tap, popup rows included, goes through onClick, which either
 * validates and sends a request through tradeAction or records a pick. Replies come back by
 * request type through httpSuccessHandler and httpFailedHandler. A successful account reply chains
 * to a user query, and a successful query saves itself, opens the next screen and closes this one.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.model.SendValidateStatus;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.OpenAccountResponse;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.net.response.SendValCodeResponse;
import com.selsarex.selsarex.net.response.base.BaseModelResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.net.response.base.ModelBean;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.ListViewSelectPopView;
import com.selsarex.selsarex.ui.widget.TimeCount;
import com.selsarex.selsarex.util.NetworkUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so it can serve both the injected views and the popup rows. The
 * TimeCount callbacks redraw the get-code button while the resend countdown runs.
 */
public class UpdateSignInfoActivity extends BaseActivity implements View.OnClickListener, TimeCount.TimeCountInterface {

    private static final String TAG = "UpdateSignInfoActivity";
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_id_card_no)
    TextView tvIdCardNo;
    @InjectView(R.id.tv_get_code)
    TextView tvGetCode;
    @InjectView(R.id.pb_signup_code)
    ProgressBar pbSignupCode;//获取验证码
    @InjectView(R.id.rl_get_code)
    RelativeLayout rlGetCode;
    @InjectView(R.id.tv_bank_name)
    TextView tvBankName;
    @InjectView(R.id.tv_sub_bank_name)
    TextView tvSubBankName;
    @InjectView(R.id.et_bank_number)
    TextView etBankNumber;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.cb_one)
    CheckBox cbOne;
    @InjectView(R.id.cb_two)
    CheckBox cbTwo;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.tv_province)
    TextView tvProvince;
    /**
     * Created in initView and cancelled in onDestroy; it is started only when a code send
     * succeeds.
     */
    TimeCount timeCount;

    TradeAction tradeAction;//业务处理
    /**
     * popview
     */
    ListViewSelectPopView listViewSelectPopView;
    /**
     * 区分popview
     */
    private int popViewTag = 0;

    JSONArray jsonArrayProvince;
    JSONArray jsonArrayBankcls;
    JSONArray jsonArrayCity;
    JSONArray jsonArraySubBank;

    /**
     * Start empty in initData. Province and bank lists are fetched once there; city and branch
     * lists are fetched each time their picker is opened and replaced by each reply.
     */
    List<ModelBean> listProvince;
    List<ModelBean> listBankcls;
    List<ModelBean> listCities;
    List<ModelBean> listSubBank;


    @Override
    @OnClick({R.id.rl_commit, R.id.rl_get_code, R.id.ll_province, R.id.ll_city, R.id.tv_bank_name, R.id.tv_sub_bank_name})
    public void onClick(View v) {
        // Filled only by the city and branch branches, to check that the earlier pick was made.
        String selectedName = "";
        switch (v.getId()) {
            case R.id.rl_commit:
                // Appending "" turns the CharSequence from getText into a String.
                String validateCode = etCode.getText() + "";
                String bankNumber = etBankNumber.getText() + "";

                // The first check that fails shows a toast and breaks out of the switch, so no
                // request is sent and no loading dialog appears.
                if (StringUtils.isBlank(validateCode)) {
                    Toaster.showShortToast("请输入验证码");
                    break;
                }
                if (StringUtils.isBlank(tvProvince.getText() + "")) {
                    Toaster.showShortToast("请选择省份");
                    break;
                }
                if (StringUtils.isBlank(tvCity.getText() + "")) {
                    Toaster.showShortToast("请选择城市");
                    break;
                }
                if (StringUtils.isBlank(tvBankName.getText() + "")) {
                    Toaster.showShortToast("请选择银行");
                    break;
                }
                if (StringUtils.isBlank(tvSubBankName.getText() + "")) {
                    Toaster.showShortToast("请输入分行银行");
                    break;
                }
                if (StringUtils.isBlank(bankNumber)) {
                    Toaster.showShortToast("请输入银行卡号");
                    break;
                }
                // Both agreement boxes must be ticked. They share one message, so the user is not
                // told which box is unticked.
                if (!cbOne.isChecked()) {
                    Toaster.showShortToast("请阅读相关条约并同意");
                    break;
                }
                if (!cbTwo.isChecked()) {
                    Toaster.showShortToast("请阅读相关条约并同意");
                    break;
                }


                // The non-blank text checks above make these tags present, because in this class
                // each picker text is set only together with its ModelBean tag. Each code is
                // appended to "" to get a String for the request.
                String provinceId = ((ModelBean) tvProvince.getTag(R.id.tv_province)).getCode() + "";
                String cityId = ((ModelBean) tvCity.getTag(R.id.tv_city)).getCode() + "";
                String bankCode = ((ModelBean) tvBankName.getTag(R.id.tv_bank_name)).getCode() + "";
                String subBankCode = ((ModelBean) tvSubBankName.getTag(R.id.tv_sub_bank_name)).getCode() + "";
                // The dialog stays up until an open-account reply, a user-query reply or one of
                // their failures hides it.
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                // Name, phone and ID number are the values loaded in initData. Constants.HID is the same
                // value passed to the code request and to the user query.
                tradeAction.sendAppOpenAccount(tvName.getText() + "", tvPhone.getText() + "", tvIdCardNo.getText() + "", etBankNumber.getText() + "", provinceId, bankCode, subBankCode, Constants.BANKID, Constants.HID, validateCode);

                break;
            case R.id.rl_get_code:
                // The phone comes from the stored user query loaded in initData, not from user
                // input.
                String phone = "" + tvPhone.getText();
                if (StringUtils.isBlank(phone)) {
                    Toaster.showShortToast("该用户手机号为空");
                    break;
                }
                // With no network the button state is left untouched, so it stays clickable for
                // another try.
                if (!NetworkUtils.isNetworkOn(mActivity)) {
                    Toaster.showShortToast(R.string.request_no_network);
                } else {
                    // The button is disabled and shows the spinner before the request goes out, so
                    // a second tap cannot send again while waiting.
                    setViewSendMsgStatus(SendValidateStatus.PROGRESSING.intValue());
                    tradeAction.sendValCodeRequest(Constants.HID, phone);
                }
                break;
            case R.id.ll_province:
                // Shows whatever list is held now; before the province reply arrives that list is
                // still empty.
                popViewTag = 0;
                listViewSelectPopView.setListViewData(listProvince);
                listViewSelectPopView.show();
                break;
            case R.id.ll_city:
                // The tag is set here, but the list is shown in the GET_CITY reply handler.
                popViewTag = 1;
                selectedName = tvProvince.getText() + "";
                if (StringUtils.isBlank(selectedName)) {
                    Toaster.showShortToast("请先选择省份");
                    break;
                }
                // Cities are requested by the code of the province picked, read from its tag.
                tradeAction.sendGetAppCity(((ModelBean) tvProvince.getTag(R.id.tv_province)).getCode());
                break;
            case R.id.tv_bank_name:
                popViewTag = 2;
                listViewSelectPopView.setListViewData(listBankcls);
                listViewSelectPopView.show();
                break;
            case R.id.tv_sub_bank_name:
                // A branch list needs both a city and a bank, and each is checked before its tag
                // is read.
                popViewTag = 3;
                selectedName = tvCity.getText() + "";
                String bankName = tvBankName.getText() + "";
                if (StringUtils.isBlank(selectedName)) {
                    Toaster.showShortToast("请先选择城市");
                    break;
                }
                if (StringUtils.isBlank(bankName)) {
                    Toaster.showShortToast("请先选择银行");
                    break;
                }
                // Branches are fetched by city code and bank code; the GET_APP_BANKLIST_CLS reply
                // shows them.
                tradeAction.sendGetAppBankListCls(((ModelBean) tvCity.getTag(R.id.tv_city)).getCode(), ((ModelBean) tvBankName.getTag(R.id.tv_bank_name)).getCode());
                break;
            // A row click from the popup, which receives this activity as its listener. The popup
            // is closed before the pick is recorded.
            case R.id.tv_select_name:
                if (listViewSelectPopView != null) {
                    listViewSelectPopView.close();
                }
                // The row's ModelBean is stored under the layout id as its tag key, so it must be
                // read back with the same key.
                ModelBean baseModel = (ModelBean) v.getTag(R.layout.lv_select_item);
                // Text and tag are written together, which the commit branch relies on when it
                // reads tags after checking only text.
                if (popViewTag == 0) {
                    tvProvince.setTag(R.id.tv_province, baseModel);
                    tvProvince.setText(baseModel.getName());
                } else if (popViewTag == 1) {
                    tvCity.setText(baseModel.getName());
                    tvCity.setTag(R.id.tv_city, baseModel);
                } else if (popViewTag == 2) {
                    tvBankName.setText(baseModel.getName());
                    tvBankName.setTag(R.id.tv_bank_name, baseModel);
                } else if (popViewTag == 3) {
                    tvSubBankName.setText(baseModel.getName());
                    tvSubBankName.setTag(R.id.tv_sub_bank_name, baseModel);
                }
                break;
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // A 60000 ms countdown ticking every 1000 ms, so the button shows about 60 ticks of
        // remaining seconds before onFinishViewChange re-enables it.
        timeCount = new TimeCount(60000, 1000, tvGetCode, this);
        // Anchored to ll_main, with this activity as the row click listener; nothing is done when
        // the popup is dismissed.
        listViewSelectPopView = new ListViewSelectPopView(mActivity, R.id.ll_main, this) {
            @Override
            public void dismissListener() {

            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        jsonArrayProvince = new JSONArray();
        jsonArrayBankcls = new JSONArray();
        jsonArrayCity = new JSONArray();
        jsonArraySubBank = new JSONArray();

        listProvince = new ArrayList<>();
        listBankcls = new ArrayList<>();
        listCities = new ArrayList<>();
        listSubBank = new ArrayList<>();

        // tradeAction must exist before any request. Its replies come back through
        // httpSuccessHandler and httpFailedHandler with this activity as the handler.
        tradeAction = new TradeAction(mActivity, this);
        tradeAction.sendGetAppProvince();
        tradeAction.sendGetAppBankCls();
        // A stored user query must be present: Gson turns an empty string into null, and the
        // getRetContent calls below need a parsed object.
        OpenUserQueryResponse userQueryResponse = new Gson().fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""), OpenUserQueryResponse.class);
        tvPhone.setText(userQueryResponse.getRetContent().getTelno());
        tvName.setText(userQueryResponse.getRetContent().getFullname());
        tvIdCardNo.setText(userQueryResponse.getRetContent().getFirmcardno());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭页面时停止倒计时
        timeCount.cancel();
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject response, BaseResponse baseResponse) {
        // The base handler runs before the per-type handling here.
        super.httpSuccessHandler(request, requestType, response, baseResponse);
        switch (requestType) {
            case InterfaceConstants.UrlType.GET_PROVINCE://省份
                if (baseResponse.isSuccessful()) {
                    BaseModelResponse getProvinceResponse = (BaseModelResponse) baseResponse;
                    // Province and bank replies are only kept. Their pickers show the list when
                    // tapped, unlike city and branch, which show it as soon as it arrives.
                    listProvince = getProvinceResponse.getRetContent();
                }
                break;
            case InterfaceConstants.UrlType.GET_CITY://城市
                if (baseResponse.isSuccessful()) {
                    BaseModelResponse getCityResponse = (BaseModelResponse) baseResponse;
                    listCities = getCityResponse.getRetContent();
                    listViewSelectPopView.setListViewData(listCities);
                    listViewSelectPopView.show();
                }
                break;
            case InterfaceConstants.UrlType.GET_APP_BANKCLS://银行卡
                if (baseResponse.isSuccessful()) {
                    BaseModelResponse getBankclsResponse = (BaseModelResponse) baseResponse;
                    listBankcls = getBankclsResponse.getRetContent();
                }
                break;
            case InterfaceConstants.UrlType.GET_APP_BANKLIST_CLS://支行
                if (baseResponse.isSuccessful()) {
                    BaseModelResponse getBanklisResponse = (BaseModelResponse) baseResponse;
                    listSubBank = getBanklisResponse.getRetContent();
                    listViewSelectPopView.setListViewData(listSubBank);
                    listViewSelectPopView.show();
                }
                break;

            case InterfaceConstants.UrlType.APP_UPOPEN_ACCOUNT://开户
                // This reply type hides the dialog at once, so a follow-up user query runs without
                // it. The APP_OPEN_ACCOUNT branch keeps the dialog up during the query.
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                if (baseResponse.isSuccessful()) {
                    LoginAction loginAction = new LoginAction(mActivity, this);
                    // The user query uses the saved login token and the same Constants.HID as the
                    // account request; its reply is handled under IS_OPEN_USER_QUERY.
                    loginAction.getgetIsOpenUserQuery(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""), Constants.HID);
                } else {
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.SEND_ELEVAL_CODE://发送验证码
                // This code reply is read from the raw JSON: a flag of "0" means sent, otherwise
                // the sendCode field is shown as the message.
                if ("0".equals(response.optString("flag"))) {
                    Toaster.showLongToast("手机验证码已经发送");
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else {
                    Toaster.showLongToast(response.optString("sendCode"));
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                }
                break;
            case InterfaceConstants.UrlType.SEND_VAL_CODE://发送验证码
                // This code reply is read from the typed response: retContent "0" means sent,
                // otherwise retMessage is shown.
                SendValCodeResponse sendValCodeResponse = (SendValCodeResponse) baseResponse;
                if ("0".equals(sendValCodeResponse.getRetContent())) {
                    Toaster.showLongToast("手机验证码已经发送");
                    setViewSendMsgStatus(SendValidateStatus.SENDSUCCESS.intValue());
                } else {
                    Toaster.showLongToast(sendValCodeResponse.getRetMessage());
                    setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                }
                break;
            case InterfaceConstants.UrlType.APP_OPEN_ACCOUNT://开户
                // On success the dialog stays up through the chained user query; only a failure
                // hides it here.
                OpenAccountResponse openAccountResponse = (OpenAccountResponse) baseResponse;
                if (openAccountResponse.isSuccessful()) {
                    LoginAction loginAction = new LoginAction(mActivity, this);
                    loginAction.getgetIsOpenUserQuery(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""), Constants.HID);
                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast(openAccountResponse.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.IS_OPEN_USER_QUERY://查询用户信息
                // Ends the commit chain, so the dialog is hidden whatever the result.
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                OpenUserQueryResponse openUserQueryRespinse = (OpenUserQueryResponse) baseResponse;
                if (baseResponse.getRetCode().equals("0")) {
                    // Overwrites the same stored key that initData reads, so the next screen sees
                    // the updated signing details.
                    SPUtils.putString("SP_USER_QUERY_RESPINSE", new Gson().toJson(openUserQueryRespinse));
                    Toaster.showShortToast("修改签约信息成功");
                    UIHelper.toOpenShortcutPayActivity(mActivity);
                    finish();
                } else {
                    Toaster.showShortToast(openUserQueryRespinse.getRetMessage());
                }
                break;

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_sign_info;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_update_signed_info);
    }

    private void setViewSendMsgStatus(int status) {
        // PROGRESSING disables the button and shows the spinner. SENDSUCCESS shows the label again
        // and starts the countdown, leaving the button disabled until it ends. SENDFAILED
        // re-enables the button at once.
        switch (SendValidateStatus.enumValue(status)) {
            case PROGRESSING:
                rlGetCode.setClickable(false);
                rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
                pbSignupCode.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.GONE);
                break;
            case SENDSUCCESS:
                pbSignupCode.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
                // The countdown's tick callbacks keep the button unclickable and write the
                // remaining seconds into tvGetCode.
                timeCount.start();
                break;
            case SENDFAILED:
                rlGetCode.setClickable(true);
                rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_solid_orange_bg);
                pbSignupCode.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        super.httpFailedHandler(baseResponse, requestType, errorCode);
        switch (requestType) {
            // Either code request failing puts the button back to clickable so the user can retry.
            case InterfaceConstants.UrlType.APP_OREHLB_SENDVAL_CODE:
            case InterfaceConstants.UrlType.SEND_VAL_CODE:
                Toaster.showLongToast("请求失败");
                setViewSendMsgStatus(SendValidateStatus.SENDFAILED.intValue());
                break;
            case InterfaceConstants.UrlType.APP_UPOPEN_ACCOUNT://开户
            case InterfaceConstants.UrlType.APP_OPEN_ACCOUNT://开户
            case InterfaceConstants.UrlType.IS_OPEN_USER_QUERY://查询用户信息
                // Without this, the loading dialog shown on commit would stay up when the
                // open-account request or the user query fails.
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;
        }
    }

    @Override
    public void onFinishViewChange() {
        // Runs when the countdown ends: restores the clickable orange button and the get-code
        // label.
        rlGetCode.setClickable(true);
        rlGetCode.setBackgroundResource(R.drawable.btn_shape_cornor_solid_orange_bg);
        tvGetCode.setText(getResources().getString(R.string.str_get_code));
    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        rlGetCode.setClickable(false);
        rlGetCode.setBackgroundResource(R.drawable.btn_main_press);
        // Integer division drops the remainder, so 45300 ms left shows as 45 seconds.
        tvGetCode.setText(millisUntilFinished / 1000 + "秒后再试");
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
