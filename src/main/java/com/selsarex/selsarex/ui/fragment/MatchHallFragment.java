/*
 * Displays the match-hall page by inflating fragment_match_hall. It loads no data and has no
 * interaction, and getName returns its tag.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;

/**
 * 比赛大厅，文字在 str_match_hall_content
 */
public class MatchHallFragment extends BaseFragment {
    private static final String TAG = "MatchHallFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match_hall, null);
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
