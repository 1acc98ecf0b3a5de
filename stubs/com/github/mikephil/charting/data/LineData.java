package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 2.1's LineData: the x labels and the data sets of a LineChart.
 */
public class LineData {
    private List<String> xVals;
    private List<LineDataSet> dataSets;
    private int valueTextColor;
    private float valueTextSize = 9f;

    /**
     * Takes both lists as given, with no check that the entries fit the x labels, which
     * MPAndroidChart's LineData does make.
     */
    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
