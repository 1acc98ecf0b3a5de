/*
 * Holds the activity and action-sheet listener given to its constructor, for the choice between
 * album (button 0) and camera (button 1).
 */
package com.selsarex.selsarex.util;

import android.support.v4.app.FragmentActivity;

import com.baoyz.actionsheet.ActionSheet;

/**
 * 选择头像来源（相册 / 拍照）的底部菜单，按钮 0 相册，1 拍照
 */
public class PhotoCategoryUtils {

    private FragmentActivity mActivity;
    private ActionSheet.ActionSheetListener mListener;

    public PhotoCategoryUtils(FragmentActivity activity, ActionSheet.ActionSheetListener listener) {
        mActivity = activity;
        mListener = listener;
    }
}
