/*
 * Extends ListView with a header whose height follows the finger while the list is at the top, and
 * with a footer that loads more. onTouchEvent grows the header by a fraction of each downward
 * move. On release it either holds the header at mRefreshHeight and calls onRefresh, or collapses
 * it to zero. mPullRefreshing and mPullLoading block a second refresh or load until stopRefresh or
 * stopLoadMore clears them.
 */
package com.selsarex.selsarex.ui.widget.waterdroplistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. Its own refresh header is list position 0 (callers
 * subtract it from click positions); its load-more footer is the last row. Pulling the top down
 * past REFRESH_HEIGHT and letting go calls onRefresh; while load-more is enabled, a tap on the
 * footer or a pull up at the bottom calls onLoadMore. Each stays busy until its stop call.
 */
public class WaterDropListView extends ListView {

    /**
     * Finger movement is divided by this, so a 90 px drag adds 50 px of header.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IWaterDropListViewListener mListViewListener;
    private TextView mHeaderHint;
    private TextView mFooterHint;
    private int mRefreshHeight;
    /**
     * -1 means no gesture is being tracked; the next MOVE then starts tracking from its own
     * position.
     */
    private float mLastY = -1;
    private float mDownY;
    private boolean mPulling = false;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;

    public interface IWaterDropListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public WaterDropListView(Context context) {
        this(context, null);
    }

    public WaterDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp is both the height the header must reach to refresh and the height it is held at
        // while refreshing.
        mRefreshHeight = (int) (60 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        mHeaderHint = new TextView(context);
        mHeaderHint.setGravity(Gravity.CENTER);
        // The hint starts at height 0, so the header takes no space until a pull.
        header.addView(mHeaderHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterHint = new TextView(context);
        mFooterHint.setGravity(Gravity.CENTER);
        mFooterHint.setText("查看更多");
        mFooterHint.setVisibility(View.GONE);
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        // The footer is added after the header and holds the hint, which stays hidden until
        // setPullLoadEnable(true).
        addFooterView(footer, null, false);
    }

    public void setWaterDropListViewListener(IWaterDropListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterHint.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        // Negative heights from an upward drag are clamped to 0.
        mHeaderHint.getLayoutParams().height = Math.max(height, 0);
        mHeaderHint.requestLayout();
        if (mPullRefreshing) {
            mHeaderHint.setText("正在刷新...");
        } else {
            // The hint switches to the release text once the header reaches mRefreshHeight.
            mHeaderHint.setText(height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
        }
    }

    private int getHeaderHeight() {
        return mHeaderHint.getLayoutParams().height;
    }

    /**
     * The list shows its first row from the top. A header of height 0 may be left out of the
     * children, so the first child can also be row 1.
     */
    private boolean isAtTop() {
        return getChildCount() == 0 || (getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= 0);
    }

    private void startLoadMore() {
        // Ignores taps and pulls while load-more is off or a load is still running.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterHint.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mDownY = ev.getRawY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                    mDownY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // 在顶部下拉: 拉出头部
                if (!mPullRefreshing && isAtTop() && (getHeaderHeight() > 0 || deltaY > 0)) {
                    mPulling = true;
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    setSelection(0);
                    return true;
                }
                break;
            default:
                // UP, CANCEL and any other action end tracking here.
                mLastY = -1;
                // After a pull, a header at or past 60dp is held open and onRefresh is called,
                // otherwise it collapses; the event then goes on as CANCEL so the release is not
                // taken as a tap. Without a pull, an UP at least mRefreshHeight above the DOWN
                // point, with the last row visible, starts a load.
                if (mPulling) {
                    mPulling = false;
                    if (getHeaderHeight() >= mRefreshHeight) {
                        mPullRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    // the pull is not a click on the row under the finger
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                } else if (ev.getAction() == MotionEvent.ACTION_UP && getLastVisiblePosition() == getCount() - 1
                        && mDownY - ev.getRawY() > mRefreshHeight) {
                    // 在底部上拉: 加载更多
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
