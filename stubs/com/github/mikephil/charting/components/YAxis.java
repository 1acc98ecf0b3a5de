/*
 * Holds axis settings that LineChart reads on each draw, but only for the left axis. Settings made
 * through getAxisRight have no effect, unlike MPAndroidChart's right axis.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.1's YAxis: value range, grid and limit lines of a LineChart.
 */
public class YAxis extends ComponentBase {
    private List<LimitLine> limitLines = new ArrayList<LimitLine>();
    private boolean startAtZero = true;
    private DashPathEffect gridDashPathEffect;
    private boolean drawLimitLinesBehindData;
    private float axisMaxValue = Float.NaN;
    private float axisMinValue = Float.NaN;

    public void addLimitLine(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        drawLimitLinesBehindData = behind;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    /** NaN: take the largest value of the data */
    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    /** NaN: take the smallest value of the data */
    public void setAxisMinValue(float min) {
        axisMinValue = min;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
