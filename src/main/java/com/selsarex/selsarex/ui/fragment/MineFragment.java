/*
 * Shows the user's profile page, with a logged-in or logged-out layout chosen from a stored login
 * flag, and lets the user log in, register, open settings, help and account pages, or log out. On
 * each create and resume, initView redraws from values cached in SPUtils, then starts a chain of
 * three requests (level, then lottery, then account-open query). Each request is only sent when
 * the previous one returns retCode "0", and every success writes back to SPUtils so the next
 * redraw can show it before the network answers. A separate avatar path runs from an action sheet
 * through gallery or camera, then system crop, then base64 encoding on a worker thread.
 * onActivityResult tells these steps apart by request code.
 */
package com.selsarex.selsarex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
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
import com.selsarex.selsarex.util.BitmapUtils;
import com.selsarex.selsarex.util.PhotoCategoryUtils;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.StringUtils;
import com.selsarex.selsarex.util.Toaster;
import com.selsarex.selsarex.util.UIHelper;
import com.selsarex.selsarex.util.UploadDialogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MineFragment extends BaseFragment{

    private final static String TAG = "MineFragment";
    /**
     * Shown only in the logged-in state; its click clears the login and redraws the page.
     */
    @InjectView(R.id.btn_logout)
    Button btnLogout;
    /*************************************登录信息*****************************************/
    @InjectView(R.id.riv_avture)
    RoundedImageView rivAvatar;

    @InjectView(R.id.ll_no_login) LinearLayout llNoLogin; // 不登陆的时候layout
    @InjectView(R.id.linear_statu) RelativeLayout linearStatu;

    @InjectView(R.id.ll_login_info) LinearLayout llLogin;
    @InjectView(R.id.tv_username) TextView tvUsername;
    @InjectView(R.id.tv_level) TextView tvLevel;
    @InjectView(R.id.tv_lottery) TextView tvLottery; // 奖票
    @InjectView(R.id.tv_open_account) TextView tvOpenAccount;
    @InjectView(R.id.tv_pay) TextView tvPay;
    @InjectView(R.id.iv_pay) ImageView ivPay; // 支付的图标
    @InjectView(R.id.iv_open_account) ImageView ivOpenAccount; // 选择开户的小图标
    @InjectView(R.id.iv_1) ImageView ivLine1;
    @InjectView(R.id.iv_2) ImageView ivLine2;

    @InjectView(R.id.ll_open_account_ad) LinearLayout llOpenAccountAd;
    @InjectView(R.id.iv_4) ImageView ivLine4;
    @InjectView(R.id.iv_3) ImageView ivLine3; // 打开开户的线

    @InjectView(R.id.iv_red_dot) ImageView ivRedDot;
    @InjectView(R.id.rl_my_message) RelativeLayout rlMyMessage;
    /**
     * Root of the inflated layout; it is also the source view the injector searches for every
     * bound field.
     */
    View view;

    /**
     * Taken from the stored token if present, otherwise from the stored login response; every
     * chained request and the settings page link use it.
     */
    String appToken =""; // 登录拿到的appToken
    /**
     * Defaults to "0" and is overwritten from the stored open-user query; only "1" switches the
     * pay icon to its open state.
     */
    String isOpenplay = "0";
    /**
     * Stays null until a lottery request succeeds; the settings click uses this to decide between
     * re-requesting and opening the page.
     */
    ValidLotteryResponse lotteryResponse = null;
    ValidLevelResponse levelResponse = null;
    OpenUserQueryResponse openUserQueryRespinse = null;

    /**
     * Injection must come before initView because initView sets visibility and text on the
     * injected views; initData then builds the photo helper with the action sheet listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_new_mine_main, null);
        ButterKnife.inject(this, view);

        initView();
        initData();
        return view;
    }

    /**
     * The helper is given mActionSheetListener, so choosing a sheet entry leads to startImagePick
     * or startTakePhoto below.
     */
    @Override
    protected void initData() {
        mPCategoryUtils = new PhotoCategoryUtils(getActivity(),
                mActionSheetListener);
    }

    /**
     * Runs from onCreateView and again from every onResume, so it must be safe to repeat: it
     * rebuilds loginAction and resets every visibility from the current login flag.
     */
    @Override
    public void initView() {
        /**************************登陆界面数据初始化**************************/
        loginAction = new LoginAction(mActivity, this);

        if (SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
            llNoLogin.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.VISIBLE);
            linearStatu.setVisibility(View.VISIBLE);
            ivLine1.setVisibility(View.VISIBLE);
            ivLine2.setVisibility(View.VISIBLE);

            // The red dot is hidden and the message row shown in both branches, so the message
            // entry is always reachable.
            ivRedDot.setVisibility(View.GONE);
            rlMyMessage.setVisibility(View.VISIBLE);

            // Parses the stored login JSON; the name, avatar URL, open flag and fallback token
            // below are all read from this object.
            Gson gson = new Gson();
            LoginResponse loginResponse = gson.fromJson(
                    SPUtils.getString(
                            "SP_LOGIN_INFO_JSON_STRING", ""),
                    LoginResponse.class);
            // A stored token wins; only when none is stored is the token copied from the login
            // response and saved, so later runs read it straight from SPUtils.
            if (TextUtils.isEmpty(SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", ""))) {
                appToken = loginResponse.getAppToken();
                SPUtils.putString("SP_APP_BOX_LOGIN_TOKEN", loginResponse.getAppToken());
            }else {
                appToken = SPUtils.getString("SP_APP_BOX_LOGIN_TOKEN", "");
            }

            // 设置用户名
            if (TextUtils.isEmpty(SPUtils.getString("SP_USER_NICKNAME", ""))) {
                tvUsername.setText(loginResponse.getRetContent().getUname());
                SPUtils.putString("SP_USER_NICKNAME", loginResponse.getRetContent().getUname());
            }else {
                tvUsername.setText(SPUtils.getString("SP_USER_NICKNAME", ""));
            }

            // 设置等级
            if (!TextUtils.isEmpty(SPUtils.getString("SP_USER_LEVEL", ""))) { // 先查看本地是否有
                tvLevel.setText("LV."+new Gson().fromJson(SPUtils.getString("SP_USER_LEVEL", ""),
                        ValidLevelResponse.class).getRetContent().getCurrentLevel());
            }else{
                tvLevel.setText("LV."+"0");
            }

            // 设置奖票
            if (!TextUtils.isEmpty(SPUtils.getString("SP_USER_LOTTERY", ""))) { // 先查看本地是否有
                tvLottery.setText(String.format(ResourceUtils.getString(R.string.str_lottery), SPUtils.getString("SP_USER_LOTTERY", "")));
            }
            // 设置图片
            UILController.displayImage(
                    loginResponse.getRetContent().getUrl(), rivAvatar,
                    UILController.defaultUILOptions());
            // openstate
            if (!TextUtils.isEmpty(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""))) { // 先查看本地是否有
                isOpenplay = new Gson().fromJson(SPUtils.getString("SP_USER_QUERY_RESPINSE", ""),
                        OpenUserQueryResponse.class).getRetContent().getIsOpenplay();
                if (TextUtils.equals(loginResponse.getRetContent().getOpen(), "true")){
                    if ("1".equals(isOpenplay)){
                        // 已开户，并开启投注
                        setOpenAccountPayStatus(true, true);
                    }else {
                        // 已开户，未开启投注
                        setOpenAccountPayStatus(false, true);
                    }
                }else {
                    setOpenAccountPayStatus(false, false);
                }
            }else {
                if (!TextUtils.equals(loginResponse.getRetContent().getOpen(), "true")){
                    // 未开户
                    setOpenAccountPayStatus(false, false);
                }else {
                    setOpenAccountPayStatus(false, true);
                }
            }
            // 拿等级
            if (appToken != null){
                loginAction.sendVaildLevel(appToken);
            }


            btnLogout.setVisibility(View.VISIBLE);
        } else {
            // Logged out: an empty URL with the default avatar options shows the placeholder
            // avatar, and the login, level, divider and logout views are hidden.
            UILController.displayImage(
                    "", rivAvatar,
                    UILController.defaultAvatureUILOptions());

            llNoLogin.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.GONE);
            ivLine2.setVisibility(View.GONE);
            ivLine1.setVisibility(View.GONE);
            llLogin.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
            linearStatu.setVisibility(View.GONE);
            ivRedDot.setVisibility(View.GONE);
            rlMyMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives every finished request issued through loginAction and switches on requestType. A
     * retCode other than "0" stops the chain at that step; only a level failure changes the UI,
     * resetting it to "LV.0".
     */
    @Override
    public void httpSuccessHandler(BaseAction request, int requestType,
                                   JSONObject jsonObject, BaseResponse baseResponse) {
        super.httpSuccessHandler(request, requestType, jsonObject, baseResponse);
        // A null response is ignored entirely, so no label changes and no follow-up request is
        // sent.
        if (baseResponse != null){
            switch (requestType){
                case InterfaceConstants.UrlType.APP_VALID_LEVEL:  // 用户级别
                    if (baseResponse.getRetCode().equals("0")){
                        levelResponse = (ValidLevelResponse)baseResponse;
                        // Saved as JSON so initView can rebuild the level label on the next resume
                        // without waiting for this request.
                        SPUtils.putString("SP_USER_LEVEL", new Gson().toJson(levelResponse));
                        tvLevel.setText("LV."+ levelResponse.getRetContent().getCurrentLevel());
                        // 拿激励
                        loginAction.sendVaildLottery(appToken);
                    }else {
                        tvLevel.setText("LV."+"0");
                    }

                    break;
                case InterfaceConstants.UrlType.APP_VALID_LOTTERY: // 用户激励
                    if (baseResponse.getRetCode().equals("0")){
                        lotteryResponse = (ValidLotteryResponse) baseResponse;
                        tvLottery.setText(String.format(ResourceUtils.getString(R.string.str_lottery),
                                "" + lotteryResponse.getRetContent().getCurrentLottery()));
                        // The lottery count is saved as a plain string rather than JSON, which is
                        // why initView formats it directly into R.string.str_lottery.
                        SPUtils.putString("SP_USER_LOTTERY", ""+lotteryResponse.getRetContent().getCurrentLottery());
                        // 拿开户
                        loginAction.getgetIsOpenUserQuery(appToken, Constants.HID);
                    }

                    break;
                case InterfaceConstants.UrlType.IS_OPEN_USER_QUERY: // 是否开户
                    if (baseResponse.getRetCode().equals("0")){
                        openUserQueryRespinse = (OpenUserQueryResponse) baseResponse;
                        // Persisted so initView's offline branch can read isOpenplay on the next
                        // redraw.
                        SPUtils.putString("SP_USER_QUERY_RESPINSE", new Gson().toJson(openUserQueryRespinse));
                        // Unlike initView, this does not consult the login's open flag: any
                        // successful query marks the account as open, and only isOpenplay decides
                        // the pay state.
                        if ("1".equals(openUserQueryRespinse.getRetContent().getIsOpenplay())){
                            // 已开户，并开启投注
                            setOpenAccountPayStatus(true, true);
                        }else {
                            // 已开户，未开启投注
                            setOpenAccountPayStatus(false, true);
                        }
                    }
                    break;
            }
        }

    }


    /**************************************** OpenPlat *****************************************/

    /**
     * @param isOpenPay 支付开启或者关闭
     * @param isOpenAccount 开户关闭或者开启
     */
    public void setOpenAccountPayStatus(boolean isOpenPay, boolean isOpenAccount){
        if (isOpenPay){
            setOpenPayStatus(R.drawable.open_pay_bg, R.color.global_orange);
        }else {
            setOpenPayStatus(R.drawable.unopen_pay_bg, R.color.global_dark_grey);
        }

        if (isOpenAccount){
            llOpenAccountAd.setVisibility(View.GONE);
            ivLine4.setVisibility(View.GONE);
            ivLine3.setVisibility(View.GONE);
            setOpenAccountStatus(R.drawable.open_account_bg, R.color.global_orange);
        }else {
            llOpenAccountAd.setVisibility(View.VISIBLE);
            ivLine4.setVisibility(View.VISIBLE);
            ivLine3.setVisibility(View.VISIBLE);
            setOpenAccountStatus(R.drawable.unopen_account_bg, R.color.global_dark_grey);
        }
    }

    /**
     * Sets the pay icon drawable and resolves the colour resource through ResourceUtils before
     * applying it to the pay label.
     */
    public void setOpenPayStatus(int bgRsr, int colorRsr){
        ivPay.setImageResource(bgRsr);
        tvPay.setTextColor(ResourceUtils.getColor(colorRsr));
    }

    /**
     * Counterpart of setOpenPayStatus for the open-account icon and label.
     */
    public void setOpenAccountStatus(int bgRsr, int colorRsr){
        ivOpenAccount.setImageResource(bgRsr);
        tvOpenAccount.setTextColor(ResourceUtils.getColor(colorRsr));
    }


    /**************************************** 更换用户头像 ****************************************/
    private final static String PIC_FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/XTBox/Cache/";
    /**
     * Distinct request codes let onActivityResult tell the steps apart: the camera uses BYCAMERA,
     * the gallery picker uses BYCROP, and the crop screen's result comes back under BYSDCARD.
     */
    private final static int REQUEST_CODE_GETIMAGE_BYCAMERA = 0x1001;
    private final static int REQUEST_CODE_GETIMAGE_BYCROP = 0x1002;
    private final static int REQUEST_CODE_GETIMAGE_BYSDCARD = 0x1003;
    /**
     * Sent to mHandler by the worker thread once the cropped bitmap has been encoded.
     */
    private final static int HANDLER_LOAD_IMAGE_SUCCESS = 0x2711;

    LoginAction loginAction;
    PhotoCategoryUtils mPCategoryUtils;
    private Bitmap cameraPhotoBitmap;// 通过相机获取到的图片
    private String imgSuccessUrl;// 重新上传后的头像图片的URL地址
    private String imgBase64;// 图片的base64编码
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; messages from the encoding thread are delivered there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };
    /**
     * Holds the camera output file's URI between startTakePhoto and the camera result, because the
     * crop step is started from this field rather than from the returned intent.
     */
    private Uri origUri;
    // 设置底部按钮的点击事件
    private ActionSheet.ActionSheetListener mActionSheetListener = new ActionSheet.ActionSheetListener() {

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            if (index == 0) {
                startImagePick();
            } else if (index == 1) {
                startTakePhoto();
            }
        }

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }
    };

    // ************************************加载界面对应的函数***********************************//
    private void startImagePick() {
        // Below API 19 a generic GET_CONTENT chooser is used, otherwise ACTION_PICK on external
        // images; both report back under the same request code, so onActivityResult crops
        // data.getData() either way.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_GETIMAGE_BYCROP);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_CODE_GETIMAGE_BYCROP);
        }

    }

    /**
     * 利用系统自带的相机应用:拍照
     */
    private void startTakePhoto() {
        // The save directory is only created when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(PIC_FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        if (StringUtils.isEmpty(PIC_FILE_SAVEPATH)) {
            Toaster.showShortToast("无法保存照片，请检查SD卡是否挂载");
        } else {
            // The file is named "mcs_" plus a 14-digit yyyyMMddHHmmss stamp plus ".jpg", so two
            // photos taken in the same second would share a name.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String timeStamp = timeStampFormat.format(new Date());
            String fileName = "mcs_" + timeStamp + ".jpg";// 照片命名
            File out = new File(PIC_FILE_SAVEPATH, fileName);
            Uri uri = Uri.fromFile(out);
            // Stored in origUri so the camera result can pass the same file to the crop step.
            origUri = uri;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 来拍照
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCAMERA);
        }
    }

    /**
     * 此方法用于调用系统自带的裁剪方法
     *
     * @param uri
     */
    private void setImage(Uri uri) {
        // 调用系统的裁剪方法
        Intent intent = new Intent();
        // Asks the system crop activity for a 1:1 square scaled to 200 by 200 with return-data
        // set, so the cropped bitmap comes back in the "data" extra read under
        // REQUEST_CODE_GETIMAGE_BYSDCARD.
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面的这个 ：Crop设置为true，是设置在开启的Intent中设置显示的View可以剪切
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYSDCARD);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled camera, picker or crop leaves the avatar flow
        // stopped at that step.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GETIMAGE_BYCAMERA:
                    setImage(origUri);// 裁剪图片
                    break;
                case REQUEST_CODE_GETIMAGE_BYCROP:
                    setImage(data.getData());
                    break;
                case REQUEST_CODE_GETIMAGE_BYSDCARD:
                    // The loading dialog is shown before encoding starts, and the bitmap is
                    // encoded on a new thread with BitmapUtils.getUploadBitmapString using the
                    // argument 50, so the UI thread is not blocked; completion is signalled
                    // through mHandler.
                    UploadDialogUtil.setLoadingAndUnLoading(true, mActivity);
                    cameraPhotoBitmap = data.getParcelableExtra("data");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            imgBase64 = BitmapUtils.getUploadBitmapString(cameraPhotoBitmap, 50);
                            mHandler.sendEmptyMessage(HANDLER_LOAD_IMAGE_SUCCESS);
                        }
                    }).start();
                    break;
                // 打开账户，已经登陆
                case Constants.LoginTagConstants.FragmentItemClick3:  // 去开户
                    if (fragmentListener != null){
                        fragmentListener.onHomeFragmentItemClick(3);
                    }
                    break;
            }
        }
    }

    /**
     * Re-running initView on every resume makes the page reflect a login or logout that happened
     * in another activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    // 点击事件
    @OnClick({R.id.riv_avture, R.id.tv_login, R.id.tv_register, R.id.rl_manager_account, R.id.rl_set_para,
            R.id.rl_my_message, R.id.rl_help, R.id.rl_about_us, R.id.btn_logout, R.id.ll_open_account_ad})
    public void onClick(View view){
        switch (view.getId()){
            // 登录或注册
            case R.id.riv_avture:
                // A logged-in avatar tap does nothing here, since the check only leads to login
                // when the user is logged out.
                if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.Normal);
                }
                break;
            case R.id.tv_login:
                UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.Normal);
                break;
            case R.id.tv_register:
                UIHelper.toRegisterActivity(mActivity);
                break;
            case R.id.ll_open_account_ad:
                if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.Normal);
                }else {
                    UIHelper.toOpenAccountOneStepActivity(mActivity);
                }
                break;
            case R.id.rl_manager_account:
                if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                    // The FragmentItemClick3 tag makes a successful login come back through
                    // onActivityResult, which then switches to item 3.
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.FragmentItemClick3);
                }else {
                    if (fragmentListener != null){
                        fragmentListener.onHomeFragmentItemClick(3);
                    }
                }
                break;
            case R.id.rl_set_para:
                if (!SPUtils.getBoolean("SP_ISLOGIN_SIGN_STRING", false)) {
                    UIHelper.toLoginActivityFromFragment(this, Constants.LoginTagConstants.Normal);
                }else {
                    // With no lottery response yet, the tap only re-sends the lottery request,
                    // whose success also continues the chain; the page opens on a later tap once
                    // lotteryResponse is set.
                    if (lotteryResponse == null){
                        loginAction.sendVaildLottery(appToken);
                    }else {
                        String httpurl;
                        // The page address carries the current lottery value, the lottery count
                        // and appToken as query parameters.
                        httpurl = "https://m.vendor.example/h5/manage.html?" + "bonus=" + lotteryResponse.getRetContent().getCurrentLottery()
                                + "&allBonus=" + lotteryResponse.getRetContent().getLotteryCount()
                                + "&appToken=" + appToken;
                        UIHelper.toDetailWebViewActivity(mActivity, httpurl);
                    }
                }
                break;
            case R.id.rl_my_message:
                UIHelper.toMyMessageActivity(mActivity);
                break;
            case R.id.rl_help:
                UIHelper.toDetailWebViewActivity(mActivity, "http://m.vendor.example/h5/help.html");
                break;
            case R.id.rl_about_us:
                UIHelper.toAboutUsActivity(mActivity);
                break;

            case R.id.btn_logout:
                // After SPUtils.doLogout, calling onResume directly re-runs initView, which reads
                // the cleared login state and switches to the logged-out layout.
                SPUtils.doLogout(getActivity());
                onResume();
                break;
        }
    }

    /**
     * Returns TAG as this fragment's name for BaseFragment.
     */
    @Override
    protected String getName() {
        return TAG;
    }
}
