/*
 * Holds a holding detail reply: the BaseResponse part plus a public RetContent. RetContent holds
 * an int TTLREC and a list of HoldingDetailBean rows, each describing one holding with prices,
 * stop-loss and stop-profit values, limits and identifiers. Almost every row value is a String;
 * only limitDown and limitUp are double, so comparing a price with a limit needs a parse first.
 * Each row also carries an isExpand flag that starts false and is changed only through setIsExpand
 * or the public field.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓明细信息
 *
 */
public class HoldingDetailQueryListResponse extends BaseResponse {
    /**
     * The field is public and has a setter, so it can be replaced either way; it stays null until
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
         * TTLREC is an int here and defaults to 0, while HistoryContResponse keeps a field of the
         * same name as a String.
         */
        int TTLREC;
        /**
         * When RetContent is built with its constructor, the list starts as an empty ArrayList.
         * The getter then returns a non-null list unless setHoldingDetailQueryList is passed null.
         */
        List<HoldingDetailBean> holdingDetailQueryList = new ArrayList<>();

        public int getTTLREC() {
            return TTLREC;
        }

        public void setTTLREC(int TTLREC) {
            this.TTLREC = TTLREC;
        }

        public List<HoldingDetailBean> getHoldingDetailQueryList() {
            return holdingDetailQueryList;
        }

        public void setHoldingDetailQueryList(List<HoldingDetailBean> holdingDetailQueryList) {
            this.holdingDetailQueryList = holdingDetailQueryList;
        }
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing
     * HoldingDetailQueryListResponse instance.
     */
    public class HoldingDetailBean {
        /**
         * 展开状态
         */
        public boolean isExpand;
        /**
         * COMM is a String in this row type but an int in HoldingSumBean, so same-named values
         * cannot be copied across without converting.
         */
        private String COMM;
        private String CO_I;
        private String CO_ID;
        private String FL_P;
        private String MAR;
        private String MAR_RATE;
        private String OR_T;
        private String OTHER_ID;
        private String PR;
        /**
         * 止损
         */
        private String STOP_LOSS;
        /**
         * 止盈
         */
        private String STOP_PROFIT;
        private String TY;
        /**
         * 买入价
         */
        private String buyprice;
        private String c_QTY;
        private String ctS;
        private String f_QTY;
        /**
         * 持仓id
         */
        private String h_ID;
        private String h_P;
        /**
         * limitDown and limitUp are the only double fields in the row. They default to 0.0 when
         * never set, which is indistinguishable from a real zero.
         */
        private double limitDown;
        private double limitUp;
        private String o_QTY;
        private String pname;
        /**
         * 卖出价
         */
        private String saleprice;
        /**
         * spread is kept as a String like the prices, so any arithmetic on it needs a parse first.
         */
        private String spread;
        private String t_N;

        /**
         * isExpand() and setIsExpand act on the same public field that other code may also change
         * directly.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }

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

        public String getCO_ID() {
            return CO_ID;
        }

        public void setCO_ID(String CO_ID) {
            this.CO_ID = CO_ID;
        }

        public String getFL_P() {
            return FL_P;
        }

        public void setFL_P(String FL_P) {
            this.FL_P = FL_P;
        }

        public String getMAR() {
            return MAR;
        }

        public void setMAR(String MAR) {
            this.MAR = MAR;
        }

        public String getMAR_RATE() {
            return MAR_RATE;
        }

        public void setMAR_RATE(String MAR_RATE) {
            this.MAR_RATE = MAR_RATE;
        }

        public String getOR_T() {
            return OR_T;
        }

        public void setOR_T(String OR_T) {
            this.OR_T = OR_T;
        }

        public String getOTHER_ID() {
            return OTHER_ID;
        }

        public void setOTHER_ID(String OTHER_ID) {
            this.OTHER_ID = OTHER_ID;
        }

        public String getPR() {
            return PR;
        }

        public void setPR(String PR) {
            this.PR = PR;
        }

        public String getSTOP_LOSS() {
            return STOP_LOSS;
        }

        public void setSTOP_LOSS(String STOP_LOSS) {
            this.STOP_LOSS = STOP_LOSS;
        }

        public String getSTOP_PROFIT() {
            return STOP_PROFIT;
        }

        public void setSTOP_PROFIT(String STOP_PROFIT) {
            this.STOP_PROFIT = STOP_PROFIT;
        }

        public String getTY() {
            return TY;
        }

        public void setTY(String TY) {
            this.TY = TY;
        }

        public String getBuyprice() {
            return buyprice;
        }

        public void setBuyprice(String buyprice) {
            this.buyprice = buyprice;
        }

        public String getC_QTY() {
            return c_QTY;
        }

        public void setC_QTY(String c_QTY) {
            this.c_QTY = c_QTY;
        }

        public String getCtS() {
            return ctS;
        }

        public void setCtS(String ctS) {
            this.ctS = ctS;
        }

        public String getF_QTY() {
            return f_QTY;
        }

        public void setF_QTY(String f_QTY) {
            this.f_QTY = f_QTY;
        }

        /**
         * getH_ID returns the holding id as a String, not as a number.
         */
        public String getH_ID() {
            return h_ID;
        }

        public void setH_ID(String h_ID) {
            this.h_ID = h_ID;
        }

        public String getH_P() {
            return h_P;
        }

        public void setH_P(String h_P) {
            this.h_P = h_P;
        }

        public double getLimitDown() {
            return limitDown;
        }

        public void setLimitDown(double limitDown) {
            this.limitDown = limitDown;
        }

        public double getLimitUp() {
            return limitUp;
        }

        public void setLimitUp(double limitUp) {
            this.limitUp = limitUp;
        }

        public String getO_QTY() {
            return o_QTY;
        }

        public void setO_QTY(String o_QTY) {
            this.o_QTY = o_QTY;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(String saleprice) {
            this.saleprice = saleprice;
        }

        public String getSpread() {
            return spread;
        }

        public void setSpread(String spread) {
            this.spread = spread;
        }

        public String getT_N() {
            return t_N;
        }

        public void setT_N(String t_N) {
            this.t_N = t_N;
        }
    }
}
