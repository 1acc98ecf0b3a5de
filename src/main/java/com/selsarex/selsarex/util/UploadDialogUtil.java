/*
 * Keeps one loading dialog in a static field, so any screen can show or hide it with a flag
 * through setLoadingAndUnLoading. showProgressDialog always builds a new dialog and overwrites the
 * field, so isShowing and dismiss only see the newest one.
 */
package com.selsarex.selsarex.util;

import android.content.Context;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.widget.dialog.LoadingDialog;

public  class UploadDialogUtil {
    private static LoadingDialog mProgressDialog;

    static
    {
        mProgressDialog = null;
    }

    public static void showProgressDialog(Context context)
    {
        mProgressDialog = new LoadingDialog(context, R.style.dialogNeed);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog but outside taps cannot. After a cancel the field stays set,
        // and isShowing then returns false.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }
    public static boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public static void dismissProgressDialog(Context context) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    public static void setLoadingAndUnLoading(boolean isLoading,Context context)
    {
        if (isLoading) {
            showProgressDialog(context);
        } else {
            dismissProgressDialog(context);
        }
    }
}
