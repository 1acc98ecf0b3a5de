/*
 * Runs the last account-opening step. The user picks a province, city, bank and sub-bank from one
 * shared popup list, enters a card number, ticks two agreements and submits. initData parses the
 * "joString" extra, whose name, phone, idCard and code go into the open-account request, and
 * fetches the province and bank lists. City and sub-bank lists are fetched on demand, and the
 * popup opens when they arrive. popViewTag records which list is showing, so a picked item lands
 * in the matching text view with its ModelBean kept as a tag. That tag's code feeds later
 * requests. A successful open is followed by an open-user query; when that succeeds, the stored
 * login info is marked open, a login event is posted and the success screen starts.
 */
package com.selsarex.selsarex.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.constants.Constants;
import com.selsarex.selsarex.constants.InterfaceConstants;
import com.selsarex.selsarex.controller.YPEventBusEvent;
import com.selsarex.selsarex.net.action.BaseAction;
import com.selsarex.selsarex.net.action.login.LoginAction;
import com.selsarex.selsarex.net.action.trade.TradeAction;
import com.selsarex.selsarex.net.response.OpenUserQueryResponse;
import com.selsarex.selsarex.net.response.base.BaseModelResponse;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.net.response.base.ModelBean;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.ListViewSelectPopView;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenAccountThreeStepActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_province)
    TextView tvProvince;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.tv_bank_name)
    TextView tvBankName;
    @InjectView(R.id.tv_sub_bank_name)
    TextView tvSubBankName;
    @InjectView(R.id.et_bank_number)
    TextView etBankNumber;
    @InjectView(R.id.cb_box1)
    CheckBox cbBox1;
    @InjectView(R.id.cb_box2)
    CheckBox cbBox2;
    JSONArray jsonArrayProvince, jsonArrayCity, jsonArrayBankcls, jsonArraySubBank;
    TradeAction tradeAction;
    /**
     * Holds the parsed intent extra. Missing keys read through optString come back as empty
     * strings.
     */
    JSONObject jsonObjectIntent;
    /**
     * One popup serves all four lists. It receives this activity as its click listener, and picked
     * items are handled in onClick under tv_select_name.
     */
    ListViewSelectPopView listViewSelectPopView;
    private static final String TAG = "OpenAccountThreeStepActivity";
    /**
     * Each list starts empty and is replaced by the server response. Province and bank lists load
     * once; city and sub-bank lists are replaced on every request.
     */
    List<ModelBean> listProvince, listCities, listBankcls, listSubBank;
    // which list the popup shows: 0 province, 1 city, 2 bank, 3 sub bank
    private int popViewTag = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_open_account_three_step;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.str_true_trade_open_account);
    }


    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {

    }

    @Override
    protected void initData() {
        super.initData();
        String joString = getIntent().getStringExtra("joString");
        try {
            // On malformed JSON the exception is printed and jsonObjectIntent stays null.
            jsonObjectIntent = new JSONObject(joString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonArrayProvince = new JSONArray();
        jsonArrayBankcls = new JSONArray();
        jsonArrayCity = new JSONArray();
        jsonArraySubBank = new JSONArray();

        // Empty lists mean a popup opened before a response arrives shows nothing instead of
        // failing on null.
        listProvince = new ArrayList<ModelBean>();
        listBankcls = new ArrayList<ModelBean>();
        listCities = new ArrayList<ModelBean>();
        listSubBank = new ArrayList<ModelBean>();

        // The action receives this activity, and its responses come back through
        // httpSuccessHandler and httpFailedHandler.
        tradeAction = new TradeAction(mActivity, this);
        // Province and bank lists depend on no earlier choice, so they are fetched at once. The
        // city list needs a province code, and the sub-bank list needs city and bank codes.
        tradeAction.sendGetAppProvince();
        tradeAction.sendGetAppBankCls();

    }

    @Override
    protected void initView() {
        super.initView();
        // Anchored on R.id.ll_main. Closing the popup triggers nothing extra.
        listViewSelectPopView = new ListViewSelectPopView(mActivity, R.id.ll_main, this) {
            @Override
            public void dismissListener() {

            }
        };
    }

    @Override
    public void httpSuccessHandler(BaseAction request, int requestType, JSONObject jsonObject, BaseResponse baseResponse) {
        // The base handler runs first for every response, before the per-request handling below.
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        switch (requestType) {
            // The province list is only cached; the popup opens for it when the province row is
            // tapped.
            case InterfaceConstants.UrlType.GET_PROVINCE:
                if (baseResponse.isSuccessful()) {
                    BaseModelResponse baseModelResponse = (BaseModelResponse) baseResponse;
                    listProvince = baseModelResponse.getRetContent();
                }
                break;
            // A city response comes from a tap on the city row, so the popup is filled and shown
            // right away.
            case InterfaceConstants.UrlType.GET_CITY:
                if (baseResponse.isSuccessful()) {
                    BaseModelResponse baseModelResponse = (BaseModelResponse) baseResponse;
                    listCities = baseModelResponse.getRetContent();
                    listViewSelectPopView.setListViewData(listCities);
                    listViewSelectPopView.show();
                }
                break;
            case InterfaceConstants.UrlType.GET_APP_BANKCLS:
                if (baseResponse.isSuccessful()) {
                    BaseModelResponse baseModelResponse = (BaseModelResponse) baseResponse;
                    listBankcls = baseModelResponse.getRetContent();
                }
                break;
            // The sub-bank response likewise opens the popup at once, because it answers a tap on
            // the sub-bank text.
            case InterfaceConstants.UrlType.GET_APP_BANKLIST_CLS:
                if (baseResponse.isSuccessful()) {
                    BaseModelResponse baseModelResponse = (BaseModelResponse) baseResponse;
                    listSubBank = baseModelResponse.getRetContent();
                    listViewSelectPopView.setListViewData(listSubBank);
                    listViewSelectPopView.show();
                }
                break;
            // On success the loading dialog stays up while the open-user query runs with the saved
            // login token. On failure the dialog is hidden and the server message shown.
            case InterfaceConstants.UrlType.APP_OPEN_ACCOUNT:
                if (baseResponse.isSuccessful()) {
                    String loginToken = SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "");
                    LoginAction loginAction = new LoginAction(mActivity, this);
                    loginAction.getgetIsOpenUserQuery(loginToken, Constants.HID);

                } else {
                    UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                    Toaster.showShortToast(baseResponse.getRetMessage());
                }
                break;
            case InterfaceConstants.UrlType.IS_OPEN_USER_QUERY:
                // The dialog is hidden before the result is checked, so it closes on both
                // outcomes.
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                OpenUserQueryResponse openUserQueryRespinse = (OpenUserQueryResponse) baseResponse;
                // Here a return code of "0" counts as success, not isSuccessful.
                if (baseResponse.getRetCode().equals("0")) {
                    SPUtils.putString("SP_USER_QUERY_RESPINSE", new Gson().toJson(openUserQueryRespinse));
                    String loginInfoJsonString = SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", "");
                    // A plain text replace, so only the exact no-space form changes. For example,
                    // {"open":"false","a":1} becomes {"open":"true","a":1}, while "open": "false"
                    // with a space is left as is.
                    String replaceString = loginInfoJsonString.replace("\"open\":\"false\"", "\"open\":\"true\"");
                    SPUtils.putString("SP_LOGIN_INFO_JSON_STRING", replaceString);

                    Toaster.showShortToast("\u5f00\u6237\u6210\u529f");
                    EventBus.getDefault().post(new YPEventBusEvent("WHETHER_THE_LOGIN_SUCCESSFUL", Boolean.valueOf(true)));
                    // Finishing before starting the success screen keeps this step off the back
                    // stack.
                    finish();
                    UIHelper.toOpenAccountSuccessActivity(mActivity);

                } else {
                    Toaster.showShortToast(openUserQueryRespinse.getRetMessage());
                }
                break;
        }
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {
        // The toast shows for every failed request. Only the two requests that raised the loading
        // dialog hide it.
        Toaster.showShortToast("\u8bf7\u6c42\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        switch (requestType) {
            case InterfaceConstants.UrlType.APP_OPEN_ACCOUNT:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;
            case InterfaceConstants.UrlType.IS_OPEN_USER_QUERY:
                UploadDialogUtil.setLoadingAndUnLoading(false, mActivity);
                break;
        }
    }

    @OnClick({R.id.ll_province, R.id.ll_city, R.id.tv_bank_name, R.id.tv_sub_bank_name, R.id.rl_commit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_select_name is not in the @OnClick list; these clicks are the picked items from
            // the popup.
            case R.id.tv_select_name:
                if (listViewSelectPopView != null) {
                    listViewSelectPopView.close();
                }
                // The item's ModelBean is stored under the lv_select_item layout id as tag key.
                ModelBean baseModel = (ModelBean) view.getTag(R.layout.lv_select_item);

                // Picking a new province or bank does not clear the city or sub-bank already
                // chosen.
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
            // Checks run in screen order, and the first blank field or unticked box shows its own
            // toast and stops the submit.
            case R.id.rl_commit:
                String etBankNumberString = etBankNumber.getText() + "";
                if (StringUtils.isBlank(tvProvince.getText()+"")) {
                    Toaster.showShortToast("\u8bf7\u9009\u62e9\u7701\u4efd");
                    return;
                } else if (StringUtils.isBlank(tvCity.getText()+"")) {
                    Toaster.showShortToast("\u8bf7\u9009\u62e9\u57ce\u5e02");
                    return;
                } else if (StringUtils.isBlank(tvBankName.getText()+"")) {
                    Toaster.showShortToast("\u8bf7\u9009\u62e9\u94f6\u884c");
                    return;
                } else if (StringUtils.isBlank(tvSubBankName.getText()+"")) {
                    Toaster.showShortToast("\u8bf7\u8f93\u5165\u5206\u884c\u94f6\u884c");
                    return;
                } else if (StringUtils.isBlank(etBankNumberString)) {
                    Toaster.showShortToast("\u8bf7\u8f93\u5165\u94f6\u884c\u5361\u53f7");
                    return;
                } else if (!cbBox1.isChecked()) {
                    Toaster.showShortToast("\u8bf7\u9605\u8bfb\u76f8\u5173\u6761\u7ea6\u5e76\u52fe\u9009\u540c\u610f");
                    return;
                } else if (!cbBox2.isChecked()) {
                    Toaster.showShortToast("\u8bf7\u9605\u8bfb\u76f8\u5173\u6761\u7ea6\u5e76\u52fe\u9009\u540c\u610f");
                    return;
                }

                // Codes come from the ModelBean tags stored when each item was picked; a null code
                // becomes the text "null" through the string concatenation.
                String provinceCode = ((ModelBean) tvProvince.getTag(R.id.tv_province)).getCode() + "";
                String cityCode = ((ModelBean) tvCity.getTag(R.id.tv_city)).getCode() + "";
                String bankCode = ((ModelBean) tvBankName.getTag(R.id.tv_bank_name)).getCode() + "";
                String subBankCode = ((ModelBean) tvSubBankName.getTag(R.id.tv_sub_bank_name)).getCode() + "";
                // The dialog stays up until the open-account failure path or the open-user query
                // response hides it.
                UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                // Order: name, phone, ID card, card number, province, bank, sub-bank, two
                // constants, code.
                tradeAction.sendAppOpenAccount(jsonObjectIntent.optString("name"), jsonObjectIntent.optString("phone"),
                        jsonObjectIntent.optString("idCard"), etBankNumber.getText() + "", provinceCode, bankCode,
                        subBankCode, Constants.BANKID, Constants.HID,
                        jsonObjectIntent.optString("code"));
                break;
            case R.id.ll_province:
                // The cached list is used, so it is empty if the province response has not arrived
                // yet.
                popViewTag = 0;
                listViewSelectPopView.setListViewData(listProvince);
                listViewSelectPopView.show();
                break;
            case R.id.ll_city:
                // The tag is set even when the province is blank and no popup opens; the next
                // opening row sets it again.
                popViewTag = 1;
                String province = tvProvince.getText() + "";
                if (StringUtils.isBlank(province)) {
                    Toaster.showShortToast("\u8bf7\u5148\u9009\u62e9\u7701\u4efd");
                } else {
                    // The popup opens later, in the GET_CITY response, filled with that province's
                    // cities.
                    tradeAction.sendGetAppCity(((ModelBean) tvProvince.getTag(R.id.tv_province)).getCode());
                }

                break;
            case R.id.tv_bank_name:
                // The bank list is cached from initData, like the province list.
                popViewTag = 2;
                listViewSelectPopView.setListViewData(listBankcls);
                listViewSelectPopView.show();
                break;
            case R.id.tv_sub_bank_name:
                popViewTag = 3;
                String cityName = tvCity.getText() + "";
                String bankName = tvBankName.getText() + "";
                // The city is checked before the bank, so with both blank only the city toast is
                // shown.
                if (StringUtils.isBlank(cityName)) {
                    Toaster.showShortToast("\u8bf7\u5148\u9009\u62e9\u57ce\u5e02");
                } else if (StringUtils.isBlank(bankName)) {
                    Toaster.showShortToast("\u8bf7\u5148\u9009\u62e9\u94f6\u884c");
                } else {
                    // Both codes come from the stored tags, and the popup opens in the
                    // GET_APP_BANKLIST_CLS response.
                    tradeAction.sendGetAppBankListCls(((ModelBean) tvCity.getTag(R.id.tv_city)).getCode(), ((ModelBean) tvBankName.getTag(R.id.tv_bank_name)).getCode());
                }
                break;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
