/*
 * Shows a titled message dialog using the dialog_common_confirm layout, with the iv_close view
 * wired to dismiss it. The constructor sets the content view before initView and initListener, so
 * the setters are usable immediately. setPromptContext sets both texts as given, and
 * setPromtContent fills the str_asset_info_tag format with three varargs.
 */
package com.selsarex.selsarex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.util.ResourceUtils;

public class PromptDialog extends Dialog {

    Context context;

    TextView tv_title, tv_content1;
    ImageView ivClose;

    public PromptDialog(Context context) {
        super(context, R.style.dialog_confim);
        setContentView(R.layout.dialog_common_confirm);

        initView();
        initListener();
    }

    /**
     * Because it takes a String, a String argument resolves to this overload instead of Dialog's
     * setTitle(CharSequence), so it writes tv_title in the layout rather than the window title.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setPromptContext(String title, String content1) {
        tv_title.setText(title);
        tv_content1.setText(content1);
    }

    /**
     * Needs at least three entries in data; fewer throws ArrayIndexOutOfBoundsException.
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
