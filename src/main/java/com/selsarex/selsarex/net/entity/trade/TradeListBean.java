/*
 * Mutable row of two time/price pairs, numbered 1 and 2, kept as display strings with no parsing;
 * every field is null until its setter runs, and each pair is set independently of the other.
 */
package com.selsarex.selsarex.net.entity.trade;

/**
 * 交易页价格列表的一行：左右两列的时间和价格
 */
public class TradeListBean {

    private String time1;
    private String price1;
    private String time2;
    private String price2;

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }
}
