/*
 * Shows a titled message dialog built from the dialog_asset_confirm layout, with a close icon that
 * dismisses it. The constructor inflates the layout before initView looks up the views and
 * initListener wires the icon, so both setters can be used right after construction.
 * setPromptContext shows its text as given, while setPromtContent fills the str_asset_info_tag
 * format resource with the first three varargs.
 */
package com.selsarex.selsarex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.util.ResourceUtils;

public class AssetPromptDialog extends Dialog {

    Context context;

    TextView tv_title, tv_content1;
    ImageView ivClose;

    public AssetPromptDialog(Context context) {
        super(context, R.style.dialog_confim);
        setContentView(R.layout.dialog_asset_confirm);

        initView();
        initListener();
    }

    public void setPromptContext(String title, String content1) {
        tv_title.setText(title);
        tv_content1.setText(content1);
    }

    /**
     * data must hold at least three strings; fewer throws ArrayIndexOutOfBoundsException, and any
     * beyond the third are ignored.
     */
    public void setPromtContent(String title, String... data) {
        tv_title.setText(title);
        tv_content1.setText(String.format(ResourceUtils.getString(R.string.str_asset_info_tag), data[0], data[1], data[2]));
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content1 = (TextView) findViewById(R.id.tv_content1);
        ivClose = (ImageView) findViewById(R.id.iv_close);
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
