/*
 * Static helpers for two jobs: running single fragment transactions, and opening the app's screens
 * with explicit intents, some with extras and some for a result. Each fragment helper opens one
 * transaction on the activity's support fragment manager, or on a parent fragment's child manager,
 * fills it and commits it. The add-or-show helpers switch tabs by hiding the current fragment and
 * either adding the target into R.id.content_layout or showing it again. The login helpers read
 * SPUtils preferences keyed by the stored account phone to choose gesture unlock or password
 * login. No state is kept between calls.
 */
package com.selsarex.selsarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.Gson;
import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.LoginResponse;
import com.selsarex.selsarex.net.response.PrizeListResponse;
import com.selsarex.selsarex.net.response.ProductListResponse;
import com.selsarex.selsarex.ui.activity.AboutUsActivity;
import com.selsarex.selsarex.ui.activity.AccountValidateActivity;
import com.selsarex.selsarex.ui.activity.AssetInfoActivity;
import com.selsarex.selsarex.ui.activity.BandingPhoneGuideActivity;
import com.selsarex.selsarex.ui.activity.BindPhoneActivity;
import com.selsarex.selsarex.ui.activity.BindingNewPhoneActivity;
import com.selsarex.selsarex.ui.activity.BundPayActivity;
import com.selsarex.selsarex.ui.activity.ConfirmNewPasswordActivity;
import com.selsarex.selsarex.ui.activity.DetailsWebViewActivity;
import com.selsarex.selsarex.ui.activity.FindPasswordActivity;
import com.selsarex.selsarex.ui.activity.GuideActivity;
import com.selsarex.selsarex.ui.activity.HistoryTradeActivity;
import com.selsarex.selsarex.ui.activity.HomeActivity;
import com.selsarex.selsarex.ui.activity.LockActivity;
import com.selsarex.selsarex.ui.activity.LockSetupActivity;
import com.selsarex.selsarex.ui.activity.LoginActivity;
import com.selsarex.selsarex.ui.activity.MacketDetailActivity;
import com.selsarex.selsarex.ui.activity.MyMessageActivity;
import com.selsarex.selsarex.ui.activity.MyMessageNoticeActivity;
import com.selsarex.selsarex.ui.activity.NewsInfoActivity;
import com.selsarex.selsarex.ui.activity.OpenAccountOneStepActivity;
import com.selsarex.selsarex.ui.activity.OpenAccountSuccessActivity;
import com.selsarex.selsarex.ui.activity.OpenAccountThreeStepActivity;
import com.selsarex.selsarex.ui.activity.OpenAccountTwoStepActivity;
import com.selsarex.selsarex.ui.activity.OpenShortcutPayActivity;
import com.selsarex.selsarex.ui.activity.PositionInfoActivity;
import com.selsarex.selsarex.ui.activity.PrizeExchangeActivity;
import com.selsarex.selsarex.ui.activity.PrizeExchangeInfoActivity;
import com.selsarex.selsarex.ui.activity.RegisterActivity;
import com.selsarex.selsarex.ui.activity.ShareActivity;
import com.selsarex.selsarex.ui.activity.SimulationHistoryTradeActivity;
import com.selsarex.selsarex.ui.activity.SimulationPositionInfoActivity;
import com.selsarex.selsarex.ui.activity.SimulationTodayDealActivity;
import com.selsarex.selsarex.ui.activity.TodayDealActivity;
import com.selsarex.selsarex.ui.activity.UnbundPayActivity;
import com.selsarex.selsarex.ui.activity.UpdateAssetPwdActivity;
import com.selsarex.selsarex.ui.activity.UpdateNicknameActivity;
import com.selsarex.selsarex.ui.activity.UpdatePasswordActivity;
import com.selsarex.selsarex.ui.activity.UpdateSignInfoActivity;

public class UIHelper {
    /**
     * 替换fragment
     */
    public static void replaceFragment(FragmentActivity activity,int containerViewId,
                                       Fragment fragment,String tag) {
        // addToBackStack records this replace under tag, so Back reverses it and brings the
        // replaced fragment back. commit only schedules the transaction, which runs later on the
        // main thread, and the manager refuses commit once the activity has saved its state.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(tag);

        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 替换fragment
     */
    public static void replaceFragment(FragmentActivity activity,int containerViewId,Fragment fragment) {
        // With no back-stack entry the replaced fragment is gone for good, and Back does not undo
        // this swap.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 把指定的fragment加入
     */
    public static void addFragment(FragmentActivity activity,int containerViewId,
                                          Fragment fragment,String tag) {
        // add puts the new fragment on top of whatever is already in the container without
        // removing it. The back-stack entry named tag lets Back take it off again.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 把指定的fragment加入
     */
    public static void addFragment(FragmentActivity activity,int containerViewId,Fragment fragment) {
        // The same add with no back-stack entry, so only an explicit remove or hide takes the new
        // fragment away.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * The child manager of parentFragment ties the new fragment to that parent's lifecycle, and
     * containerViewId must lie inside the parent's view.
     */
    public static void addFragmentInFragment(Fragment parentFragment,int containerViewId,Fragment fragment) {
        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 删除fragment
     */
    public static void removeFragment(FragmentActivity activity, Fragment fragment) {
        // No back-stack entry is recorded, so Back does not bring the removed fragment back. The
        // activity's support manager is used, not a child manager.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    /**
     * 显示fragment
     */
    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        // show and hide only change whether an already added fragment's view is visible. The
        // fragment stays added and keeps its state, and addOrShowFragment relies on that.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    /**
     * 隐藏fragment
     */
    public static void hideFragment(FragmentActivity activity, Fragment shownFragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(shownFragment);
        fragmentTransaction.commit();
    }

    /**
     * 如果Fragment已经加过则显示,如果没有加则加
     * @param lastFragment 正在显示的Fragment
     * @param wantToShownFragment 需要显示的Fragment
     */
    public static void addOrShowFragment(FragmentActivity activity,Fragment lastFragment,
                                         Fragment wantToShownFragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // This compares object identity. When the requested fragment is already the current one,
        // no transaction is committed, so choosing the current tab again does nothing.
        if (lastFragment != wantToShownFragment) {
            // isAdded chooses between a first-time add and a plain show, because the manager
            // rejects adding an already added fragment a second time. Example: A is shown and B
            // was never added, so A is hidden and B is added. Switching back to A hides B and
            // shows A, and A keeps its state.
            if (!wantToShownFragment.isAdded()) { // 先判断是否被add过
                fragmentTransaction.hide(lastFragment)
                        .add(R.id.content_layout, wantToShownFragment)
                        .commit();
            } else {
                fragmentTransaction.hide(lastFragment)
                        .show(wantToShownFragment)
                        .commit();
            }
        }
    }

    /**
     * The same switch as addOrShowFragment, but commitAllowingStateLoss lets it run even after the
     * activity has saved its state, where commit would throw. The cost is that the switch can be
     * missing when the activity is restored.
     */
    public static void addOrShowFragmentAllowingStateLoss(FragmentActivity activity,Fragment lastFragment,
                                         Fragment wantToShownFragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (lastFragment != wantToShownFragment) {
            if (!wantToShownFragment.isAdded()) { // 先判断是否被add过
                fragmentTransaction.hide(lastFragment)
                        .add(R.id.content_layout, wantToShownFragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(lastFragment)
                        .show(wantToShownFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * The same hide, add or show logic runs on parentFragment's child manager. The target
     * container is still R.id.content_layout, so that id must exist inside the parent fragment's
     * view.
     */
    public static void addOrShowFragmentInFragment(Fragment parentFragment,
                                                   Fragment lastFragment, Fragment wantToShownFragment) {
        FragmentManager fragmentManager = parentFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (lastFragment != wantToShownFragment) {
            if (!wantToShownFragment.isAdded()) { // 先判断是否被add过
                fragmentTransaction.hide(lastFragment)
                        .add(R.id.content_layout, wantToShownFragment)
                        .commit();
            } else {
                fragmentTransaction.hide(lastFragment)
                        .show(wantToShownFragment)
                        .commit();
            }
        }
    }

    public static void toHomeActivity(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }


    public static void toLoginActivity(Context context, int requestCode) {

        // Both preferences are keyed by the stored account phone, so the gesture switch and
        // pattern belong to one account. The unlock screen opens only when the switch is on and a
        // non-blank pattern is stored; otherwise the password login opens. context is cast to
        // Activity, and the result comes back with requestCode in either case.
        if(SPUtils.getBoolean("SP_GESTURE_SWITCH"+SPUtils.getString("SP_ACCOUNT_PHONE",""),false) && !StringUtils.isBlank(SPUtils.getString("SP_GESTURE_SECRIT"+SPUtils.getString("SP_ACCOUNT_PHONE",""),""))){
            //手势开关已打开且已设置手势密码,进入手势解锁
            Intent intent = new Intent(context, LockActivity.class);
            // This helper is the only one that sets isValidate. The lock helpers further down send
            // isCloseSwitch, isUpdate or isResult instead.
            intent.putExtra("isValidate", true);
            ((Activity) context).startActivityForResult(intent,requestCode);
        }else{
            // No gesture switch or no stored pattern for the current phone leads here, including
            // when no phone is stored and the keys end with an empty suffix.
            Intent intent = new Intent(context, LoginActivity.class);
            ((Activity) context).startActivityForResult(intent,requestCode);
        }
    }

    /**
     * The same choice as toLoginActivity, started through the fragment, so the result reaches the
     * fragment's own onActivityResult with requestCode.
     */
    public static void toLoginActivity(Fragment fragment, int requestCode) {
        // The same preference keys and test as the Context version, with both lookups keyed by the
        // stored account phone.
        if(SPUtils.getBoolean("SP_GESTURE_SWITCH"+SPUtils.getString("SP_ACCOUNT_PHONE",""),false) && !StringUtils.isBlank(SPUtils.getString("SP_GESTURE_SECRIT"+SPUtils.getString("SP_ACCOUNT_PHONE",""),""))){
            // fragment.getActivity() supplies the Context for the intent, so the fragment must be
            // attached when this runs.
            Intent intent = new Intent(fragment.getActivity(), LockActivity.class);
            intent.putExtra("isValidate", true);
            fragment.startActivityForResult(intent,requestCode);
        }else{
            // The fallback goes through toLoginActivityFromFragment, which also starts
            // LoginActivity through the fragment with the same requestCode.
            toLoginActivityFromFragment(fragment, requestCode);
        }
    }

    /**
     * No result comes back. The cast means context must be an Activity, otherwise a
     * ClassCastException is thrown before anything starts.
     */
    public static void toLoginActivityNotResult(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Started through the fragment, so the result reaches the fragment's own onActivityResult with
     * requestCode.
     */
    public static void toLoginActivityFromFragment(Fragment fragment, int requestCode) {
        if(SPUtils.getBoolean("SP_LOGIN_OUT",false)){
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivityForResult(intent,requestCode);
        }else{
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivityForResult(intent,requestCode);
        }

    }

    public static void toRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void toHistoryTradeActivity(Context context) {
        Intent intent = new Intent(context, HistoryTradeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The user name travels as the INTENT_USERNAME_STRING extra, and the key must match the one
     * ConfirmNewPasswordActivity reads.
     */
    public static void toConfirmNewPasswordActivity(Context context, String userName) {
        Intent intent = new Intent(context, ConfirmNewPasswordActivity.class);
        intent.putExtra("INTENT_USERNAME_STRING", userName);
        context.startActivity(intent);
    }

    public static void toFindPasswordActivity(Context context) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        context.startActivity(intent);
    }

    public static void toAssetInfoActivity(Context context) {
        Intent intent = new Intent(context, AssetInfoActivity.class);
        context.startActivity(intent);
    }

    public static void toUpdateAssetPwdActivity(Context context) {
        Intent intent = new Intent(context, UpdateAssetPwdActivity.class);
        context.startActivity(intent);
    }

    public static void toUpdateSignInfoActivity(Context context) {
        Intent intent = new Intent(context, UpdateSignInfoActivity.class);
        context.startActivity(intent);
    }

    public static void toPositionInfoActivity(Context context) {
        Intent intent = new Intent(context, PositionInfoActivity.class);
        context.startActivity(intent);
    }

    public static void toTodayDealActivity(Context context) {
        Intent intent = new Intent(context, TodayDealActivity.class);
        context.startActivity(intent);
    }

    public static void toNewsInfoActivity(Context context) {
        Intent intent = new Intent(context, NewsInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The bean goes straight into the intent under BASEMODEL_DATA_STRING. putExtra has no overload
     * for an arbitrary object, so this compiles only because ProductListBean is Serializable or
     * Parcelable.
     */
    public static void toMacketDetailActivity(Context context, ProductListResponse.ProductListBean productListBean) {
        Intent intent = new Intent(context, MacketDetailActivity.class);
        intent.putExtra("BASEMODEL_DATA_STRING", productListBean);
        context.startActivity(intent);
    }

    public static void toGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }


    public static void toSimulationHistoryTradeActivity(Context context) {
        Intent intent = new Intent(context, SimulationHistoryTradeActivity.class);
        context.startActivity(intent);
    }

    public static void toSimulationPositionInfoActivity(Context context) {
        Intent intent = new Intent(context, SimulationPositionInfoActivity.class);
        context.startActivity(intent);
    }

    public static void toSimulationTodayDealActivity(Context context) {
        Intent intent = new Intent(context, SimulationTodayDealActivity.class);
        context.startActivity(intent);
    }

    public static void toUpdatePasswordActivity(Context context) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        context.startActivity(intent);
    }

    public static void toUpdateNicknameActivity(Context context) {
        Intent intent = new Intent(context, UpdateNicknameActivity.class);
        context.startActivity(intent);
    }

    public static void toBandingPhoneGuideActivity(Context context) {
        Intent intent = new Intent(context, BandingPhoneGuideActivity.class);
        context.startActivity(intent);
    }

    public static void toBindPhoneActivity(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    public static void toBindingNewPhoneActivity(Context context) {
        Intent intent = new Intent(context, BindingNewPhoneActivity.class);
        context.startActivity(intent);
    }

    public static void toOpenAccountOneStepActivity(Context context) {
        // Only for third-party logins, the login JSON saved under SP_LOGIN_INFO_JSON_STRING is
        // parsed and its phone is checked. An empty phone opens the phone-binding guide and any
        // other value opens step one. Without SP_IS_THIRD_LOGIN, step one opens directly.
        if (SPUtils.getBoolean("SP_IS_THIRD_LOGIN", false)) {
            Gson gson = new Gson();
            // getRetContent().getPhone() is called with no null check, so the stored string must
            // hold a LoginResponse whose retContent is present.
            LoginResponse loginResponse = gson.fromJson(SPUtils.getString("SP_LOGIN_INFO_JSON_STRING", ""), LoginResponse.class);
            if (StringUtils.isEmpty(loginResponse.getRetContent().getPhone())) {
                toBandingPhoneGuideActivity(context);
            } else {
                Intent intent = new Intent(context, OpenAccountOneStepActivity.class);
                context.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(context, OpenAccountOneStepActivity.class);
            context.startActivity(intent);
        }
    }

    public static void toOpenAccountTwoStepActivity(Context context) {
        Intent intent = new Intent(context, OpenAccountTwoStepActivity.class);
        context.startActivity(intent);
    }

    /**
     * joString is passed on unchanged as a string extra under the same name, for step three to
     * read.
     */
    public static void toOpenAccountThreeStepActivity(Context context, String joString) {
        Intent intent = new Intent(context, OpenAccountThreeStepActivity.class);
        intent.putExtra("joString", joString);
        context.startActivity(intent);
    }

    public static void toOpenAccountSuccessActivity(Context context) {
        Intent intent = new Intent(context, OpenAccountSuccessActivity.class);
        context.startActivity(intent);
    }

    public static void toPrizeExchangeActivity(Context context) {
        Intent intent = new Intent(context, PrizeExchangeActivity.class);
        context.startActivity(intent);
    }

    public static void toAboutUsActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    public static void toUnbundActivity(Context context) {
        Intent intent = new Intent(context, UnbundPayActivity.class);
        context.startActivity(intent);
    }

    public static void toBundPayActivity(Context context) {
        Intent intent = new Intent(context, BundPayActivity.class);
        context.startActivity(intent);
    }

    public static void toOpenShortcutPayActivity(Context context) {
        Intent intent = new Intent(context, OpenShortcutPayActivity.class);
        context.startActivity(intent);
    }


    /**
     * The prize is turned into JSON with Gson and sent as a String under user_info, so the
     * receiver must parse it back with the same field names.
     */
    public static void toPrizeExchangeInfoActivity(Context context,PrizeListResponse.PrizeData prizeInfoBean) {
        Intent intent = new Intent(context, PrizeExchangeInfoActivity.class);
        intent.putExtra("user_info", new Gson().toJson(prizeInfoBean));
        context.startActivity(intent);
    }

    public static void toLockSetupActivity(Context context) {
        Intent intent = new Intent(context, LockSetupActivity.class);
        context.startActivity(intent);
    }

    /**
     * All three flags are put every time, so AccountValidateActivity always finds each key and
     * never falls back to a default.
     */
    public static void toAccountValidateActivity(Context context,boolean isForget,boolean isCloseSwitch,boolean isUpdate) {
        Intent intent = new Intent(context, AccountValidateActivity.class);
        intent.putExtra("isForget",isForget);
        intent.putExtra("isCloseSwitch",isCloseSwitch);
        intent.putExtra("isUpdate",isUpdate);
        context.startActivity(intent);
    }

    /**
     * Only isCloseSwitch is sent, and the activity is started with no result expected.
     */
    public static void toLockActivity(Context context,boolean isCloseSwitch) {
        Intent intent = new Intent(context, LockActivity.class);
        intent.putExtra("isCloseSwitch",isCloseSwitch);
        context.startActivity(intent);
    }
    /**
     * Started with startActivity, so nothing is returned to the fragment's onActivityResult.
     * toLockActivityResult is the variant that gets a reply.
     */
    public static void toLockActivityFragment(Fragment fragment,boolean isCloseSwitch,boolean isUpdate) {
        Intent intent = new Intent(fragment.getActivity(), LockActivity.class);
        intent.putExtra("isCloseSwitch",isCloseSwitch);
        intent.putExtra("isUpdate",isUpdate);
        fragment.startActivity(intent);
    }

    /**
     * isResult true, together with startActivityForResult, sends the outcome back to this
     * fragment's onActivityResult under LockActivity.SWITCH_RESULT, which the fragment must check.
     */
    public static void toLockActivityResult(Fragment fragment,boolean isCloseSwitch) {
        Intent intent = new Intent(fragment.getActivity(), LockActivity.class);
        intent.putExtra("isResult",true);
        intent.putExtra("isCloseSwitch",isCloseSwitch);
        fragment.startActivityForResult(intent,LockActivity.SWITCH_RESULT);
    }

    /**
     * Same pattern for pattern setup. The reply reaches the fragment under
     * LockSetupActivity.SWITCH_RESULT, a separate constant from LockActivity's.
     */
    public static void toLockSetupActivityResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), LockSetupActivity.class);
        intent.putExtra("isResult",true);
        fragment.startActivityForResult(intent,LockSetupActivity.SWITCH_RESULT);
    }

    /**
     * The URL travels under the key activityObject, and the receiving screen must read that same
     * key.
     */
    public static void toDetailWebViewActivity(Context context,String imageurl) {
        Intent intent = new Intent(context, DetailsWebViewActivity.class);
        intent.putExtra("activityObject", imageurl);
        context.startActivity(intent);
    }

    /**
     * The URL travels under the key setUrl.
     */
    public static void toShareActivity(Context context,String urlStr) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("setUrl", urlStr);
        context.startActivity(intent);
    }

    public static void toMyMessageActivity(Context context) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        context.startActivity(intent);
    }

    public static void toMyMessageNoticeActivity(Context context) {
        Intent intent = new Intent(context, MyMessageNoticeActivity.class);
        context.startActivity(intent);
    }
}
