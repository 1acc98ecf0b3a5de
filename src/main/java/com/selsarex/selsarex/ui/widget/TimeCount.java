package com.selsarex.selsarex.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时。Only forwards each tick and the finish to the callback; the callback itself sets
 * the text and clickability of its views.
 */
public class TimeCount extends CountDownTimer {

    private TimeCountInterface timeCountInterface;

    public interface TimeCountInterface {
        void onFinishViewChange();

        void onTickViewChange(long millisUntilFinished);
    }

    /**
     * textView is the view the callback changes; it is not touched here.
     */
    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, TimeCountInterface timeCountInterface) {
        super(millisInFuture, countDownInterval);
        this.timeCountInterface = timeCountInterface;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timeCountInterface.onTickViewChange(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        timeCountInterface.onFinishViewChange();
    }
}
