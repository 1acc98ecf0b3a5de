/*
 * Two-button confirmation dialog built from dialog_common_confirm. Tapping the OK area calls the
 * listener's refreshPriorityUI, and tapping the cancel area calls cancelPriority; both then
 * dismiss the dialog. The listener comes from the second constructor or from setPriorityListener,
 * and while it is null the buttons only dismiss. The first constructor sets the content view
 * before looking up views, so the text setters work as soon as an instance exists.
 */
package com.selsarex.selsarex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarex.selsarex.R;

public class CommonConfirmDialog extends Dialog {

    /**
     * Assigned only by the two-argument constructor and stays null after the one-argument one.
     */
    Context context;

    LinearLayout linearOk, linearCancel;
    TextView tv_title, tv_sure, tv_cancel, tv_content1;

    /**
     * The click handlers read this field at tap time rather than capturing it, so a listener set
     * after construction is used on the next tap.
     */
    private PriorityListener listener;//设置接口监听器
    public interface PriorityListener {
        void refreshPriorityUI();
        void cancelPriority();
    }

    public CommonConfirmDialog(Context context) {
        super(context, R.style.dialog_confim);
        this.setContentView(R.layout.dialog_common_confirm);

        initView();
        initListener();
    }

    /**
     * Delegates to the one-argument constructor first, so the views and click handlers exist
     * before listener and context are assigned.
     */
    public CommonConfirmDialog(Context context, PriorityListener listener)
    {
        this(context);
        this.listener =listener;
        this.context = context;
    }

    public void setPromptContext(String title, String content1) {
        tv_title.setText(title);
        tv_content1.setText(content1);
    }

    /**
     * Leaves tv_content1 untouched, so any message set earlier stays.
     */
    public void setTitleAndBtns(String title, String sure, String cancel) {
        tv_title.setText(title);
        tv_sure.setText(sure);
        tv_cancel.setText(cancel);
    }

    private void initView() {
        linearOk=(LinearLayout) findViewById(R.id.ll_button_ok);
        linearCancel=(LinearLayout) findViewById(R.id.ll_button_cancel);
        tv_title=(TextView) findViewById(R.id.tv_title);
        tv_sure=(TextView) findViewById(R.id.tv_sure);
        tv_cancel=(TextView) findViewById(R.id.tv_cancel);
        tv_content1=(TextView) findViewById(R.id.tv_content1);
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
        linearCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){

                    listener.cancelPriority();
                }

                dismiss();
            }
        });
    }
}
