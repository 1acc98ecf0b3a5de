/*
 * Pairs a page indicator with a ViewPager, receiving its page-change events, moving to a page,
 * forwarding events and refreshing after data changes.
 */
package com.selsarex.selsarex.ui.widget.autoscrollviewpager;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    
    void setViewPager(ViewPager view);
    
    void setViewPager(ViewPager view, int initialPosition);
    
    void setCurrentItem(int item);
    
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    
    void notifyDataSetChanged();
}
