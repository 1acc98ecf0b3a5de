/*
 * Holds one line's entries and drawing flags. The axis dependency is stored but never read, so
 * every set is drawn on the left axis, whereas MPAndroidChart plots a RIGHT set against the right
 * axis.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.1's LineDataSet: the entries of one line and how it is drawn.
 */
public class LineDataSet {
    private List<Entry> yVals;
    private String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private int fillAlpha = 85;
    private int fillColor = Color.rgb(140, 234, 255);
    private int highLightColor = Color.rgb(255, 187, 115);
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawFilled;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /**
     * Stores the width unclamped; MPAndroidChart keeps it between 0.2 and 10.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleSize(float size) {
        circleSize = size;
    }

    public float getCircleSize() {
        return circleSize;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
