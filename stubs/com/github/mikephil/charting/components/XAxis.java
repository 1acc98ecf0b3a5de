package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.1's XAxis: where LineChart draws the x labels.
 */
public class XAxis extends ComponentBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
