/*
 * Gson-mapped list of redemption orders: BaseResponse gives the status, and retContent.list holds
 * one OrderData per order with time, prize name and status code. Both nested classes are inner, so
 * their instances belong to a response.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 我的兑换订单
 */
public class PrizeOrderResponse extends BaseResponse {

    private RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        private List<OrderData> list;

        public List<OrderData> getList() {
            return list;
        }

        public void setList(List<OrderData> list) {
            this.list = list;
        }
    }

    public class OrderData {
        /**
         * 下单时间，毫秒
         */
        private long orderTime;
        private String pname;
        /**
         * 0 未发货 1 已发货 2 封号
         */
        private int orderStatus;

        /**
         * A long because millisecond timestamps are far beyond the int range.
         */
        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        /**
         * Codes other than 0, 1 and 2 pass through unchanged, so display code needs a default
         * case.
         */
        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
