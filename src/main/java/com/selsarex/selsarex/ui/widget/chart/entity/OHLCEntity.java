package com.selsarex.selsarex.ui.widget.chart.entity;

/**
 * One K-line candle: open, high, low and close in the order the 5043 line gives them (its fields
 * 2 to 5), and the label "date time".
 */
public class OHLCEntity {

    private double open;
    private double high;
    private double low;
    private double close;
    private String date;

    public OHLCEntity(double open, double high, double low, double close, String date) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.date = date;
    }

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }

    public String getDate() {
        return date;
    }
}
