/*
 * Version update prompt that fills its labels from a JSON string and reports the user's choice to
 * a listener. The full constructor first runs the two-argument one, which calls initView while the
 * fields still hold their defaults. It then stores its arguments, inflates the layout again, and
 * reruns initView and initListener with the real values. initView sets the texts only when
 * serverStr parses; a parse failure leaves the layout's own texts. Download calls
 * refreshPriorityUI and cancel calls cancelPriority, and both then dismiss.
 */
package com.selsarex.selsarex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新
 */
public class VersionUpdateDialog extends Dialog implements DialogInterface {

    String serverStr = "";
    int type;
    int isNeedUpdate;

    //返回和确定提交按钮
    TextView tvCancle, tvSure, tvCurrentVersion, tvSize, tvNewVersion, tvUpdateContent;

    //本地版本号
    String localVersion = "";

    public VersionUpdateDialog dialog = null;

    public VersionUpdateDialog(Context context) {
        this(context, R.style.UpdateVersion);
    }

    public VersionUpdateDialog(Context context, int style) {
        super(context, style);
        setContentView(R.layout.widget_dialog_update_version);

        // At this point serverStr is still empty, so new JSONObject throws JSONException, which
        // initView catches and prints, and the labels keep the layout's texts.
        initView(type, isNeedUpdate, context, style, serverStr, localVersion);
        initListener();
    }

    public VersionUpdateDialog(int type, int isNeedUpdate, Context context, int style, String serverStr, String localVersion,
                               PriorityListener listener) {
        this(context, style);
        this.listener = listener;
        this.serverStr = serverStr;
        this.type = type;
        this.isNeedUpdate = isNeedUpdate;
        this.localVersion = localVersion;
        // Inflating again replaces the views from the first pass, so initView and initListener
        // must run again to look up and wire the new views.
        setContentView(R.layout.widget_dialog_update_version);
        initView(type, isNeedUpdate, context, style, serverStr, localVersion);
        initListener();
    }

    /**
     * Title: initView
     * Description:初始化控件
     */
    private void initView(final int type, final int isNeedUpdate, Context context, int style, String serverStr, String localVersion) {
        tvCancle = (TextView) findViewById(R.id.back_btn_dialog);
        tvSure = (TextView) findViewById(R.id.submit_btn_dialog);
        tvCurrentVersion = (TextView) findViewById(R.id.tv_current_version);
        tvSize = (TextView) findViewById(R.id.tv_version_size);
        tvNewVersion = (TextView) findViewById(R.id.tv_new_version);
        tvUpdateContent = (TextView) findViewById(R.id.tv_update_content);

        JSONObject jObject = null;
        try {
            jObject = new JSONObject(serverStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jObject != null) {

            // optString turns a numeric 1 into "1" as well, so flag 1 or "1" labels the cancel
            // button 退出; any other value or a missing flag gives 取消.
            if ("1".equals(jObject.optString("flag"))) {

                tvCancle.setText("退出");
            } else {

                tvCancle.setText("取消");
            }

            // optString returns an empty string for missing keys, so absent fields show as blanks
            // instead of throwing.
            tvUpdateContent.setText(jObject.optString("versionMsg"));

            // M is appended before formatting, so newVsersionSize 12.5 fills the resource with
            // 12.5M, and a missing size gives just M.
            tvSize.setText(String.format(ResourceUtils.getString(R.string.str_new_version_size), jObject.optString("newVsersionSize") + "M"));
            tvCurrentVersion.setText(String.format(ResourceUtils.getString(R.string.str_current_version), localVersion));
            tvNewVersion.setText(String.format(ResourceUtils.getString(R.string.str_new_version), jObject.optString("newVersionNumber")));

            // With the same example the button reads 下载（12.5M）.
            tvSure.setText("下载（" + jObject.optString("newVsersionSize") + "M）");
        }

    }


    /**
     * Title: initListener
     * Description: 添加监听
     */
    private void initListener() {

        // Both handlers read listener at tap time, so the listener assigned after this(context,
        // style) returns is the one called.
        tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.refreshPriorityUI();
                }
                dismiss();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelPriority();
                }
                dismiss();
            }
        });

    }

    /**
     * Null when the one- or two-argument constructor is used, and in that case both buttons only
     * dismiss.
     */
    private PriorityListener listener;//设置接口监听器

    public interface PriorityListener {
        public void refreshPriorityUI();

        public void cancelPriority();
    }
}
