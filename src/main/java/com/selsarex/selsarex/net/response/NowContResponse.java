/*
 * Models the position-record payload. retContent holds one RetContent with an int TTLREC, several
 * String status fields and a list of TradeQueryListBean rows. TradeQueryListBean sits beside
 * RetContent rather than inside it, and both are inner classes, so creating either directly needs
 * an enclosing NowContResponse instance. Every member only stores and returns a value, and nothing
 * checks that TTLREC matches the list or that a row is complete.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 获取持仓记录的接口
 */
public class NowContResponse extends BaseResponse {
    /**
     * The field is public and shares one reference with its accessors, and it is null until
     * assigned.
     */
    public RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }


    public class RetContent {
        /**
         * Kept apart from tradeQueryList, and neither setter updates the other, so this count can
         * differ from tradeQueryList.size().
         */
        private int TTLREC;
        private String UT;
        private String message;
        private String name;
        /**
         * retcode is a String, so comparing codes needs equals rather than ==.
         */
        private String retcode;
        /**
         * The list is null until set, and the getter returns the stored list itself, so changes
         * made through it show in this object.
         */
        private List<TradeQueryListBean> tradeQueryList;

        public int getTTLREC() {
            return TTLREC;
        }

        public void setTTLREC(int TTLREC) {
            this.TTLREC = TTLREC;
        }

        public String getUT() {
            return UT;
        }

        public void setUT(String UT) {
            this.UT = UT;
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

        public List<TradeQueryListBean> getTradeQueryList() {
            return tradeQueryList;
        }

        public void setTradeQueryList(List<TradeQueryListBean> tradeQueryList) {
            this.tradeQueryList = tradeQueryList;

        }

    }

    /**
     * Each instance is one row of tradeQueryList. OR_N and QTY are ints and h_P is a double, so
     * those three read 0 or 0.0 when unset, while every other field is a String that reads null.
     */
    public class TradeQueryListBean {
        private String COMM;
        private String CO_I;
        private String FI_I;
        private String HL_N;
        private String LIQPL;
        private int OR_N;
        private String OR_T;
        private String PR;
        /**
         * Because QTY is an int, reading it never yields null, only 0 when it was never assigned.
         */
        private int QTY;
        private String SE_F;
        private String TI;
        private String TR_I;
        private String TR_N;
        private String TR_T;
        private String TY;
        /**
         * h_P is a double while PR and o_PR are Strings, so comparing them means parsing PR or
         * o_PR first.
         */
        private double h_P;
        private String o_PR;
        private String p_name;

        public String getCOMM() {
            return COMM;
        }

        public void setCOMM(String COMM) {
            this.COMM = COMM;
        }

        public String getCO_I() {
            return CO_I;
        }

        public void setCO_I(String CO_I) {
            this.CO_I = CO_I;
        }

        public String getFI_I() {
            return FI_I;
        }

        public void setFI_I(String FI_I) {
            this.FI_I = FI_I;
        }

        public String getHL_N() {
            return HL_N;
        }

        public void setHL_N(String HL_N) {
            this.HL_N = HL_N;
        }

        public String getLIQPL() {
            return LIQPL;
        }

        public void setLIQPL(String LIQPL) {
            this.LIQPL = LIQPL;
        }

        public int getOR_N() {
            return OR_N;
        }

        public void setOR_N(int OR_N) {
            this.OR_N = OR_N;
        }

        public String getOR_T() {
            return OR_T;
        }

        public void setOR_T(String OR_T) {
            this.OR_T = OR_T;
        }

        public String getPR() {
            return PR;
        }

        public void setPR(String PR) {
            this.PR = PR;
        }

        public int getQTY() {
            return QTY;
        }

        public void setQTY(int QTY) {
            this.QTY = QTY;
        }

        public String getSE_F() {
            return SE_F;
        }

        public void setSE_F(String SE_F) {
            this.SE_F = SE_F;
        }

        public String getTI() {
            return TI;
        }

        public void setTI(String TI) {
            this.TI = TI;
        }

        public String getTR_I() {
            return TR_I;
        }

        public void setTR_I(String TR_I) {
            this.TR_I = TR_I;
        }

        public String getTR_N() {
            return TR_N;
        }

        public void setTR_N(String TR_N) {
            this.TR_N = TR_N;
        }

        public String getTR_T() {
            return TR_T;
        }

        public void setTR_T(String TR_T) {
            this.TR_T = TR_T;
        }

        public String getTY() {
            return TY;
        }

        public void setTY(String TY) {
            this.TY = TY;
        }

        public double getH_P() {
            return h_P;
        }

        public void setH_P(double h_P) {
            this.h_P = h_P;
        }

        public String getO_PR() {
            return o_PR;
        }

        public void setO_PR(String o_PR) {
            this.o_PR = o_PR;
        }

        /**
         * The accessor names keep the field's underscore, so p_name is reached through getP_name
         * and setP_name.
         */
        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }
    }

}
