/*
 * Two-button confirmation dialog built from dialog_confirm, with a title and two content lines.
 * setPromptContext formats both lines through string resources, and setContentGone switches to a
 * single plain message with a custom OK label. The OK area calls the listener's refreshPriorityUI,
 * and the cancel area calls cancelPriority; both then dismiss. The listener may be null, and in
 * that case the buttons only dismiss. Views are looked up in the first constructor, after
 * setContentView, so the setters work right after construction.
 */
package com.selsarex.selsarex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.util.ResourceUtils;

public class ConfirmDialog extends Dialog {

    Context context;

    LinearLayout linearOk, linearCancel;
    TextView tv_title, tv_sure, tv_cancel, tv_content1, tv_content2;

    /**
     * The click handlers read this field when tapped, so replacing it through setPriorityListener
     * affects later taps.
     */
    private PriorityListener listener;//设置接口监听器
    public interface PriorityListener {
        void refreshPriorityUI();
        void cancelPriority();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_confim);
        setContentView(R.layout.dialog_confirm);

        initView();
        initListener();
    }

    /**
     * Runs the one-argument constructor first, so the views and handlers are ready before the
     * listener and context are stored.
     */
    public ConfirmDialog(Context context, PriorityListener listener)
    {
        this(context);
        this.listener =listener;
        this.context = context;
    }

    /**
     * Each value goes into its own format resource, str_to_cover_price for the first line and
     * str_to_cover_count for the second, and the resource decides where the value appears.
     */
    public void setPromptContext(String title, String content1, String content2) {
        tv_title.setText(title);
        tv_content1.setText(String.format(ResourceUtils.getString(R.string.str_to_cover_price), content1));
        tv_content2.setText(String.format(ResourceUtils.getString(R.string.str_to_cover_count), content2));
    }

    /**
     * GONE hides the second line and also frees its space, leaving a one-message dialog. The
     * cancel label is left as it was.
     */
    public void setContentGone(String title, String content, String sure) {
        tv_title.setText(title);
        tv_content1.setText(content);
        tv_content2.setVisibility(View.GONE);
        tv_sure.setText(sure);
    }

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
        tv_content2=(TextView) findViewById(R.id.tv_content2);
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
