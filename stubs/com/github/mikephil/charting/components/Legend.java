package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart 2.1's Legend. The stand-in LineChart draws no legend.
 */
public class Legend extends ComponentBase {
}
