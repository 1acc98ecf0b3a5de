/*
 * Rotates through a list of profit entries, showing one line of text at a time. setTipList copies
 * the entries and shows the first at once. With two or more entries it posts mScrollTask, which
 * advances mIndex modulo the list size, sets the next text with the slide animations, and reposts
 * itself every INTERVAL ms. Attaching restarts the posting and detaching removes it, so no task
 * runs while the view is off screen.
 */
package com.selsarex.selsarex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.selsarex.selsarex.net.response.ProfitListResponse;

import java.util.ArrayList;

/**
 * 24小时盈利榜滚动条: shows one entry at a time and scrolls up to the next every INTERVAL ms,
 * starting again after the last.
 */
public class TipView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;

    private ArrayList<ProfitListResponse.RetContent> mTipList = new ArrayList<ProfitListResponse.RetContent>();
    private int mIndex = 0;

    /**
     * Only startScroll posts this, and only for two or more entries, so the modulo never divides
     * by zero; with three entries mIndex goes 1, 2, 0, 1 and so on.
     */
    private Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            mIndex = (mIndex + 1) % mTipList.size();
            setText(getTipText(mIndex));
            postDelayed(this, INTERVAL);
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // New text slides up from one view-height below into place while the old text slides to
        // one height above, each over 500 ms.
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF333333);
        return textView;
    }

    /**
     * Replaces the shown entries and starts over from the first; only one scroll runs at a time.
     */
    public void setTipList(ArrayList<ProfitListResponse.RetContent> tipList) {
        // Removing the pending task first stops a second repeating chain from starting when the
        // list is set again.
        removeCallbacks(mScrollTask);
        mTipList.clear();
        mTipList.addAll(tipList);
        mIndex = 0;
        // setCurrentText switches without animation, so the first entry appears at once.
        setCurrentText(mTipList.isEmpty() ? "" : getTipText(0));
        startScroll();
    }

    private CharSequence getTipText(int index) {
        ProfitListResponse.RetContent tip = mTipList.get(index);
        return "恭喜 " + tip.getUName() + " 交易" + tip.getPCode() + " 盈利 " + tip.getProfit() + " 元";
    }

    private void startScroll() {
        if (mTipList.size() > 1) {
            postDelayed(mScrollTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mScrollTask);
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
