/*
 * Draws the chart marker for a highlighted point. Its text is the entry's data object and its
 * value, on two lines. The offsets place the marker's bottom centre on the point.
 */
package com.selsarex.selsarex.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.selsarex.selsarex.R;

/**
 * 分时图标记: shows the selected point's time (the entry's data) and price, centred above the point.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain tv_content, because the text is written there on every
        // refresh.
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The data object is turned into text by concatenation, so an entry without data shows
        // "null" on the first line.
        tvContent.setText(e.getData() + "\n" + e.getVal());
    }

    @Override
    public int getXOffset() {
        // Shifting left by half the width centres the marker horizontally on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        // Shifting up by the full height puts the marker's bottom edge at the point.
        return -getHeight();
    }
}
