package com.baoyz.actionsheet;

/**
 * Stand-in for com.baoyz.actionsheet.ActionSheet: only the type and its listener, which
 * MineFragment names. Nothing in the app shows a sheet.
 */
public class ActionSheet {

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
