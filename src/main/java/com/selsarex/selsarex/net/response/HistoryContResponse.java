/*
 * Holds a reply made of the BaseResponse part and a RetContent. RetContent carries total fields, a
 * retcode, a message and a name, plus a list of ReportsOrderQueryListBean rows. Every value in
 * both inner classes, including quantities, fees, funds and prices, is kept as a String. Callers
 * must therefore parse values before arithmetic and must handle null or non-numeric text. The
 * getters and setters keep the uppercase and underscore names of their fields.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

public class HistoryContResponse extends BaseResponse {

    /**
     * Unlike the public retContent in the holding responses, this field is package-private, so
     * code outside this package reaches it only through the getter and setter.
     */
    RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    /**
     * retcode and message here sit inside RetContent and are separate from whatever the
     * BaseResponse part holds, so a status check must look at the right level.
     */
    public class RetContent {
        /**
         * The totals are Strings. A value such as "12.50" needs Double.parseDouble, which throws
         * NullPointerException when the field was never set.
         */
        private String QUANTITY_SUM;
        private String TRADE_FEE_SUM;
        private String TRADE_FUNDS_SUM;
        /**
         * TTLREC is a String here, while the holding responses keep a field of the same name as
         * int.
         */
        private String TTLREC;
        private String message;
        private String name;
        private String retcode;
        /**
         * This list has no initializer, so it is null until set and must be null-checked before
         * iterating.
         */
        private List<ReportsOrderQueryListBean> reportsOrderQueryList;

        public String getQUANTITY_SUM() {
            return QUANTITY_SUM;
        }

        public void setQUANTITY_SUM(String QUANTITY_SUM) {
            this.QUANTITY_SUM = QUANTITY_SUM;
        }

        public String getTRADE_FEE_SUM() {
            return TRADE_FEE_SUM;
        }

        public void setTRADE_FEE_SUM(String TRADE_FEE_SUM) {
            this.TRADE_FEE_SUM = TRADE_FEE_SUM;
        }

        public String getTRADE_FUNDS_SUM() {
            return TRADE_FUNDS_SUM;
        }

        public void setTRADE_FUNDS_SUM(String TRADE_FUNDS_SUM) {
            this.TRADE_FUNDS_SUM = TRADE_FUNDS_SUM;
        }

        public String getTTLREC() {
            return TTLREC;
        }

        public void setTTLREC(String TTLREC) {
            this.TTLREC = TTLREC;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRetcode() {
            return retcode;
        }

        public void setRetcode(String retcode) {
            this.retcode = retcode;
        }

        public List<ReportsOrderQueryListBean> getReportsOrderQueryList() {
            return reportsOrderQueryList;
        }

        public void setReportsOrderQueryList(List<ReportsOrderQueryListBean> reportsOrderQueryList) {
            this.reportsOrderQueryList = reportsOrderQueryList;
        }
    }

    /**
     * Each row stores every value as a String, including dates and times, so no date parsing
     * happens here.
     */
    public class ReportsOrderQueryListBean {
        private String BS_FLAG;
        private String CLEAR_DATE;
        private String COMMODITY_NAME;
        private String HOLD_TIME;
        private String PRICE;
        private String QUANTITY;
        private String TRADE_FEE;
        private String TRADE_FUNDS;
        private String TRADE_NO;
        private String TR_T;
        /**
         * p_name is kept alongside COMMODITY_NAME as a separate field with its own accessor pair.
         */
        private String p_name;

        /**
         * Accessor names copy the field names with their underscores, for example getBS_FLAG and
         * setBS_FLAG.
         */
        public String getBS_FLAG() {
            return BS_FLAG;
        }

        public void setBS_FLAG(String BS_FLAG) {
            this.BS_FLAG = BS_FLAG;
        }

        public String getCLEAR_DATE() {
            return CLEAR_DATE;
        }

        public void setCLEAR_DATE(String CLEAR_DATE) {
            this.CLEAR_DATE = CLEAR_DATE;
        }

        public String getCOMMODITY_NAME() {
            return COMMODITY_NAME;
        }

        public void setCOMMODITY_NAME(String COMMODITY_NAME) {
            this.COMMODITY_NAME = COMMODITY_NAME;
        }

        public String getHOLD_TIME() {
            return HOLD_TIME;
        }

        public void setHOLD_TIME(String HOLD_TIME) {
            this.HOLD_TIME = HOLD_TIME;
        }

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }

        public String getQUANTITY() {
            return QUANTITY;
        }

        public void setQUANTITY(String QUANTITY) {
            this.QUANTITY = QUANTITY;
        }

        public String getTRADE_FEE() {
            return TRADE_FEE;
        }

        public void setTRADE_FEE(String TRADE_FEE) {
            this.TRADE_FEE = TRADE_FEE;
        }

        public String getTRADE_FUNDS() {
            return TRADE_FUNDS;
        }

        public void setTRADE_FUNDS(String TRADE_FUNDS) {
            this.TRADE_FUNDS = TRADE_FUNDS;
        }

        public String getTRADE_NO() {
            return TRADE_NO;
        }

        public void setTRADE_NO(String TRADE_NO) {
            this.TRADE_NO = TRADE_NO;
        }

        public String getTR_T() {
            return TR_T;
        }

        public void setTR_T(String TR_T) {
            this.TR_T = TR_T;
        }

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }
    }
}
