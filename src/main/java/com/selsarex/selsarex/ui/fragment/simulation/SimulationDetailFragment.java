/*
 * Gives the simulated account three entry rows for position details, same-day fills and trade
 * history. It reuses the fragment_detail layout and its row ids, so the rows match DetailFragment.
 * onClick sends each id to the matching simulation screen through UIHelper.
 */
package com.selsarex.selsarex.ui.fragment.simulation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsarex.selsarex.R;
import com.selsarex.selsarex.ui.fragment.base.BaseFragment;
import com.selsarex.selsarex.util.UIHelper;

/**
 * 模拟交易明细：持仓明细、当日成交、历史成交三个入口
 */
public class SimulationDetailFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "SimulationDetailFragment";

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout is the same one DetailFragment uses, so any change to its row ids affects
        // both fragments.
        view = inflater.inflate(R.layout.fragment_detail, null);
        view.findViewById(R.id.rl_position_detail).setOnClickListener(this);
        view.findViewById(R.id.rl_today_deal).setOnClickListener(this);
        view.findViewById(R.id.rl_history_trade).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three registered rows fall through and nothing happens.
        switch (v.getId()) {
            case R.id.rl_position_detail: // 持仓明细
                UIHelper.toSimulationPositionInfoActivity(mActivity);
                break;
            case R.id.rl_today_deal: // 当日成交
                UIHelper.toSimulationTodayDealActivity(mActivity);
                break;
            case R.id.rl_history_trade: // 历史成交
                UIHelper.toSimulationHistoryTradeActivity(mActivity);
                break;
        }
    }

    @Override
    protected String getName() {
        return TAG;
    }
}
