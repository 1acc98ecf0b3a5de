/*
 * Displays the exchange-instructions page by inflating fragment_instruction. It loads no data and
 * has no interaction, and getName returns its tag.
 */
package com.selsarex.selsarex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;

/**
 * 兑换说明，文字在 str_instruction_content
 */
public class InstructionFragment extends BaseFragment {
    private static final String TAG = "InstructionFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_instruction, null);
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
