/*
 * Builds one tab per ViewPager page and underlines the current one. setViewPager installs the
 * internal PageListener on the pager and builds a TextView per page, titled from getPageTitle.
 * PageListener updates the current position and offset, the selected state and the scroll
 * position, then forwards each event to the delegate. onDraw moves the underline between the
 * current tab and the next one as the pager scrolls. The pager must already have an adapter when
 * setViewPager is called, because the tabs are built from its count.
 */
package com.selsarex.selsarex.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one TextView per page titled from the adapter's getPageTitle. The
 * current tab is selected (so a ColorStateList with state_selected colours it) and underlined;
 * a click on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * The single listener registered on the pager, which feeds the position fields that onDraw
     * reads.
     */
    private final PageListener pageListener = new PageListener();

    private int currentPosition = 0;
    /**
     * A value from 0 to 1 showing how far the pager has scrolled toward the page after
     * currentPosition.
     */
    private float currentPositionOffset = 0f;

    private Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = 0xFF666666;
    private int indicatorHeight;
    /**
     * Null until setTextColor is called, and while it is null updateTabStyles leaves the tab
     * colours alone.
     */
    private ColorStateList tabTextColor;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the container to the strip's width, so the weighted tabs
        // share it equally.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView skips onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // 2dp in pixels, for example 3 at density 1.5.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener already set on the pager, so callers should pass theirs to
        // this strip's setOnPageChangeListener instead.
        pager.setOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * The strip owns the pager's listener; a listener set here gets every event passed on.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    private void notifyDataSetChanged() {
        // Removing the old tabs first lets a rebuild run without duplicating them.
        tabsContainer.removeAllViews();
        int tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
        // The underline position and the selected tab both start from the pager's current page.
        selectTab(currentPosition);
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tab.setPadding(padding, 0, padding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a tab only changes the pager's page. Selection and the underline then
                // follow through PageListener.
                pager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 gives every tab the same share. The tab is inserted at its page
        // index.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        if (tabTextColor == null) {
            return;
        }
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(tabTextColor);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Exactly one tab is selected, and a ColorStateList with a selected state colours its
            // text.
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    private void scrollToChild(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // This centres the tab in the strip. A tab with left 400 and width 100 in a 360-wide
            // strip scrolls to 400 - 130 = 270.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // 滑动时下划线跟着移到下一个标签
        View nextTab = tabsContainer.getChildAt(currentPosition + 1);
        // The edges are blended linearly. With offset 0.25, current tab 0 to 100 and next tab 100
        // to 200, the underline runs from 25 to 125.
        if (currentPositionOffset > 0f && nextTab != null) {
            left = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * right;
        }
        rectPaint.setColor(indicatorColor);
        // The bar is indicatorHeight tall and sits on the strip's bottom edge.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // These values are kept for onDraw and redrawn right away, so the underline follows
            // the finger during a drag.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // The offset is reset so the underline snaps fully under the newly selected tab.
            currentPositionOffset = 0f;
            selectTab(position);
            scrollToChild(position);
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public void setTextColor(ColorStateList textColor) {
        // Existing tabs are recoloured now, and tabs built later get the colour in
        // notifyDataSetChanged.
        this.tabTextColor = textColor;
        updateTabStyles();
    }
}
