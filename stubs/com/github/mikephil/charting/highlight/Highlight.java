package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart 2.1's Highlight: which entry of which data set is selected.
 */
public class Highlight {
    private int xIndex;
    private int dataSetIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
