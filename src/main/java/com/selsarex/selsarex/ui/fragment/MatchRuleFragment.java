/*
 * Displays the match-rules page by inflating fragment_match_rule. It loads no data and has no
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
 * 比赛规则，文字在 str_match_rule_content
 */
public class MatchRuleFragment extends BaseFragment {
    private static final String TAG = "MatchRuleFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match_rule, null);
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
