/*
 * Chart entity built from a list of OHLCEntity candles; the constructor keeps no state from that
 * list.
 */
package com.selsarex.selsarex.ui.widget.chart.entity;

import java.util.List;

public class RSIEntity {

    public RSIEntity(List<OHLCEntity> data) {
    }

}
