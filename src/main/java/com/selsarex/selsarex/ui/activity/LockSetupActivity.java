/*
 * Records a new gesture in two drawings: the first valid drawing is kept, and the second must
 * match it. A match saves the pattern string under a per-account key, sets the gesture flags,
 * optionally returns RESULT_OK and finishes. A mismatch keeps the first drawing and asks again.
 * initData attaches the listener and shows the starting prompt through initLockPatternView, which
 * applies the current step to the label and the view.
 */
package com.selsarex.selsarex.ui.activity;

import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.net.response.base.BaseResponse;
import com.selsarex.selsarex.ui.activity.base.BaseActivity;
import com.selsarex.selsarex.ui.widget.LockPatternView;
import com.selsarex.selsarex.util.ResourceUtils;
import com.selsarex.selsarex.util.SPUtils;
import com.selsarex.selsarex.util.Toaster;

import java.util.ArrayList;
import java.util.List;

/**
 * <li>说明：创建手势密码
 */
public class LockSetupActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    private static final String TAG = "LockSetupActivity";
    public static final int SWITCH_RESULT = 10002;

    private LockPatternView lockPatternView;
    private static final int STEP_1 = 1; // 开始
    private static final int STEP_2 = 2; // 第一次设置手势完成
    private static final int STEP_3 = 3; // 再次绘制确认
    private static final int STEP_4 = 4; // 第二次设置手势完成
    /**
     * Read by initLockPatternView; onPatternDetected moves it from STEP_1 to STEP_3, then to
     * STEP_4.
     */
    private int step;
    /**
     * Null until the first valid drawing; once it is set, onPatternDetected switches to
     * confirming.
     */
    private List<LockPatternView.Cell> choosePattern;
    String isGesture = "";
    /**
     * Set true only after the second drawing matched; STEP_4 uses it to choose between locking
     * input and showing the wrong state.
     */
    private boolean confirm = false;

    @InjectView(R.id.tv_info_tag)
    TextView tvInfoTag;

    boolean isResult = false;

    @Override
    protected void initData() {
        super.initData();

        if (getIntent() != null) {
            // When the isResult extra is set, a successful setup also returns RESULT_OK to the
            // caller.
            isResult = getIntent().getBooleanExtra("isResult", false);
        }

        lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
        lockPatternView.setOnPatternListener(this);

        step = STEP_1;
        initLockPatternView();
    }

    private void initLockPatternView() {
        switch (step) {
            // Resets confirm and clears the grid so that drawing starts fresh.
            case STEP_1:
                confirm = false;

                tvInfoTag.setText("创建手势密码");
                tvInfoTag.setTextColor(ResourceUtils.getColor(R.color.global_text_black));

                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;
            case STEP_2:
                lockPatternView.disableInput();
                break;

            case STEP_3:
                tvInfoTag.setText("再次绘制已确认");
                tvInfoTag.setTextColor(ResourceUtils.getColor(R.color.global_text_black));

                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                break;
            case STEP_4:
                if (confirm) {
                    lockPatternView.disableInput();
                } else {
                    lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    lockPatternView.enableInput();
                }
                break;
        }
    }

    // 当手指触摸屏幕时开始调用
    @Override
    public void onPatternStart() {
        Log.d(TAG, "onPatternStart");
    }

    // 重置时开始调用
    @Override
    public void onPatternCleared() {
        Log.d(TAG, "onPatternCleared");
    }

    // 每一次有数据输入就会调用
    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        Log.d(TAG, "onPatternCellAdded");
    }

    // 手指抬起时会调用
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        Log.d(TAG, "onPatternDetected");

        // Checked first, so a short drawing is rejected in both the first and the confirming stage
        // and never becomes choosePattern; for example, three dots only shows the red message.
        if (pattern.size() < 4) {
            tvInfoTag.setText("至少连接四个点，请重新绘制");
            tvInfoTag.setTextColor(ResourceUtils.getColor(R.color.global_red));
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        } else if (choosePattern == null) {
            // Copied into a new list, so the kept first drawing is a separate object from the list
            // the view passed in.
            choosePattern = new ArrayList<LockPatternView.Cell>(pattern);
            Log.d(TAG, "choosePattern recorded");
            step = STEP_3;
            initLockPatternView();
        } else {
            Log.d(TAG, "choosePattern confirming");
            Log.d(TAG, "pattern drawn");
            if (choosePattern.equals(pattern)) {

                Log.d(TAG, "pattern confirmed");
                confirm = true;
                step = STEP_4;

                // The secret and switch keys end with the saved phone, the same key LockActivity
                // reads, while SP_GESTURE_VALIDATE is shared by all accounts.
                SPUtils.putString("SP_GESTURE_SECRIT" + SPUtils.getString("SP_ACCOUNT_PHONE", ""), LockPatternView.patternToString(choosePattern));
                SPUtils.putBoolean("SP_GESTURE_VALIDATE", true);
                SPUtils.putBoolean("SP_GESTURE_SWITCH" + SPUtils.getString("SP_ACCOUNT_PHONE", ""), true);

                Toaster.showShortToast("创建手势密码成功");

                if (isResult) {
                    setResult(RESULT_OK);
                }

                finish();
            } else {
                tvInfoTag.setText("与上次绘制不一样，请重新绘制");
                tvInfoTag.setTextColor(ResourceUtils.getColor(R.color.global_red));
                // choosePattern is kept, so the next drawing is compared with the first one again
                // instead of starting over.
                lockPatternView.clearPattern();
                lockPatternView.enableInput();
                confirm = false;
            }
        }
    }

    @Override
    public String getTitleText() {
        return "设置手势密码";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_lock_setup;
    }

    @Override
    protected String getName() {
        return TAG;
    }

    @Override
    public void httpFailedHandler(BaseResponse baseResponse, int requestType, int errorCode) {

    }

    @Override
    public void httpErrorHandler(BaseResponse baseResponse, int requestType) {

    }
}
