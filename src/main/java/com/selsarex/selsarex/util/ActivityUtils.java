/*
 * Reports whether the activity's support fragment manager holds no non-null fragment; a null list
 * or a list of only null slots counts as empty.
 */
package com.selsarex.selsarex.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Activity 工具
 */
public class ActivityUtils {

    /**
     * Activity 中没有 Fragment 子页面
     */
    public static boolean noFragmentChild(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // The list may contain null slots, and these are skipped.
                if (fragment != null) {
                    return false;
                }
            }
        }
        return true;
    }
}
