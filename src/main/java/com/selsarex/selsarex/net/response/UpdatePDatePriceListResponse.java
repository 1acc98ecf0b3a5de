/*
 * Gson-mapped reply whose retContent is a JSON array of date/price pairs, both kept as the
 * server's strings, so any charting or comparison needs parsing first. UpdatePDatePriceBean is an
 * inner class, so its instances belong to a response.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 产品最近的时间和价格列表
 */
public class UpdatePDatePriceListResponse extends BaseResponse {

    /**
     * Null when the reply has no array; an empty array gives an empty list.
     */
    private List<UpdatePDatePriceBean> retContent;

    public List<UpdatePDatePriceBean> getRetContent() {
        return retContent;
    }

    public void setRetContent(List<UpdatePDatePriceBean> retContent) {
        this.retContent = retContent;
    }

    public class UpdatePDatePriceBean {
        private String date;
        private String price;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
