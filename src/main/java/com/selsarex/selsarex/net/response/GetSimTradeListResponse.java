/*
 * Gson-mapped reply for simulated-trade fills: BaseResponse gives the status, and retContent.list
 * holds one ListBean per fill with direction, time, product name, quantity, price and fee. Both
 * nested classes are inner rather than static, so each instance belongs to a response object.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 模拟交易成交记录
 */
public class GetSimTradeListResponse extends BaseResponse {

    private RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        /**
         * Null when the reply carries no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public class ListBean {
        /**
         * 0 买涨，其它 买跌
         */
        private int type;
        /**
         * Kept as the server's string; no date parsing happens here.
         */
        private String tradeTime;
        /**
         * Gson maps by field name, so this field reads the JSON key pName; the accessors are
         * getPName and setPName.
         */
        private String pName;
        /**
         * An int, so a fractional quantity in the JSON makes parsing fail.
         */
        private int amount;
        /**
         * price and fee are doubles, so totals built from them can show binary rounding and need
         * formatting before display.
         */
        private double price;
        private double fee;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }
    }
}
