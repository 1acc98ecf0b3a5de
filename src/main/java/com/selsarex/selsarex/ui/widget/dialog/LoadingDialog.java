/*
 * Dialog showing the widget_dialog_loading layout; the one-argument constructor uses the
 * dialogNeed style, and the other takes any theme.
 */
package com.selsarex.selsarex.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.selsarex.selsarex.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        this(context, R.style.dialogNeed);
    }

    public LoadingDialog(Context context, int style) {
        super(context, style);
        setContentView(R.layout.widget_dialog_loading);
    }
}
