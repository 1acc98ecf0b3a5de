/*
 * One-button confirmation dialog that counts down and then closes itself. initView starts a
 * TimeCount of 4000 ms with 1000 ms steps during construction, handing it tv_sure and this dialog
 * as its callback. onTickViewChange rewrites the OK label with the seconds left and schedules
 * dismissal one second after the tick that reports one second. Tapping the OK area first calls the
 * listener's refreshPriorityUI, if a listener is set, and then dismisses at once.
 */
package com.selsarex.selsarex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.TimeCount;

public class TimeConfirmDialog extends Dialog implements TimeCount.TimeCountInterface {

    LinearLayout linearOk;
    TextView tv_title, tv_sure, tv_content;

    /**
     * Read when the OK area is tapped, so setPriorityListener can replace it after construction.
     */
    private PriorityListener listener;//设置接口监听器
    TimeCount timeCount;

    public interface PriorityListener {
        void refreshPriorityUI();
    }

    public TimeConfirmDialog(Context context) {
        super(context, R.style.dialog_confim);
        setContentView(R.layout.dialog_time_confirm);

        initView();
        initListener();
    }

    public TimeConfirmDialog(Context context, PriorityListener listener)
    {
        this(context);
        this.listener =listener;
    }

    public void setPromptContext(String content) {
        tv_content.setText(content);
    }

    public void setTitleAndBtns(String title, String sure) {
        tv_title.setText(title);
        tv_sure.setText(sure);
    }

    private void initView() {
        linearOk=(LinearLayout) findViewById(R.id.ll_button_ok);
        tv_title=(TextView) findViewById(R.id.tv_title);
        tv_sure=(TextView) findViewById(R.id.tv_sure);
        tv_content=(TextView) findViewById(R.id.tv_content);

        // Started during construction, so the countdown runs even before show() is called.
        timeCount = new TimeCount(4000, 1000, tv_sure, this);
        timeCount.start();
    }

    public void setPriorityListener(PriorityListener listener) {
        this.listener = listener;
    }

    private void initListener() {
        linearOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){

                    listener.refreshPriorityUI();
                }

                dismiss();
            }
        });
    }

    /**
     * Left empty because dismissal comes from the delayed post in onTickViewChange, not from the
     * finish callback.
     */
    @Override
    public void onFinishViewChange() {

    }

    @Override
    public void onTickViewChange(long millisUntilFinished) {
        // Integer division truncates, so 3999 ms left shows 确定（3） and 1500 ms shows 确定（1）.
        tv_sure.setText("确定（" + millisUntilFinished / 1000l + "）");
        // on the last second, close the dialog automatically
        if (millisUntilFinished / 1000l == 1) {
            // A Handler made with no argument uses the Looper of the thread running the tick. The
            // one-second delay keeps the label showing 1 before the dialog closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        }

    }
}
