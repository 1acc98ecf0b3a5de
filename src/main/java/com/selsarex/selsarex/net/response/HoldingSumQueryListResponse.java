/*
 * Holds a holding summary reply: the BaseResponse part plus a public RetContent. RetContent holds
 * an int TTLREC and a list of HoldingSumBean rows. Row fields mix types: COMM, QTY and f_QTY are
 * int, FL_P, MAR and two others are double, and the buy and sale prices, pname and the three
 * levelBonus values are String. Accessors read or write their fields directly, with no conversion.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 持仓汇总信息
 *
 */
public class HoldingSumQueryListResponse extends BaseResponse {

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
         * This list has no initializer, unlike the detail response list that starts empty, so it
         * is null until set and must be checked before iterating.
         */
        List<HoldingSumBean> holdingQueryList;
        /**
         * TTLREC is an int and defaults to 0 when never set.
         */
        int TTLREC;

        public List<HoldingSumBean> getHoldingQueryList() {
            return holdingQueryList;
        }

        public void setHoldingQueryList(List<HoldingSumBean> holdingQueryList) {
            this.holdingQueryList = holdingQueryList;
        }

        public int getTTLREC() {
            return TTLREC;
        }

        public void setTTLREC(int TTLREC) {
            this.TTLREC = TTLREC;
        }
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing
     * HoldingSumQueryListResponse instance.
     */
    public class HoldingSumBean {
        /**
         * 展开状态
         */
        public boolean isExpand;

        /**
         * COMM is an int here but a String in HoldingDetailBean, so copying between the two needs
         * a conversion.
         */
        private int COMM;
        private String CO_I;
        private double FL_P;
        private double MAR;
        private int QTY;
        private String TY;
        private double a_H;
        /**
         * buyprice and saleprice are Strings while FL_P and MAR are double, so mixing them in
         * arithmetic requires parsing the prices first.
         */
        private String buyprice;
        private int f_QTY;
        /**
         * The three levelBonus values are separate String fields with their own accessors; nothing
         * here ties them together.
         */
        private String levelBonus;
        private String levelBonus2;
        private String levelBonus5;
        private double o_A;
        private String pname;
        private String saleprice;
        /**
         * isExpand() and setIsExpand act on the same public field, which starts false and is never
         * set by any other code here.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }

        public int getCOMM() {
            return COMM;
        }

        public void setCOMM(int COMM) {
            this.COMM = COMM;
        }

        public String getCO_I() {
            return CO_I;
        }

        public void setCO_I(String CO_I) {
            this.CO_I = CO_I;
        }

        public double getFL_P() {
            return FL_P;
        }

        public void setFL_P(double FL_P) {
            this.FL_P = FL_P;
        }

        public double getMAR() {
            return MAR;
        }

        public void setMAR(double MAR) {
            this.MAR = MAR;
        }

        public int getQTY() {
            return QTY;
        }

        public void setQTY(int QTY) {
            this.QTY = QTY;
        }

        public String getTY() {
            return TY;
        }

        public void setTY(String TY) {
            this.TY = TY;
        }

        public double getA_H() {
            return a_H;
        }

        public void setA_H(double a_H) {
            this.a_H = a_H;
        }

        public String getBuyprice() {
            return buyprice;
        }

        public void setBuyprice(String buyprice) {
            this.buyprice = buyprice;
        }

        public int getF_QTY() {
            return f_QTY;
        }

        public void setF_QTY(int f_QTY) {
            this.f_QTY = f_QTY;
        }

        public String getLevelBonus() {
            return levelBonus;
        }

        public void setLevelBonus(String levelBonus) {
            this.levelBonus = levelBonus;
        }

        public String getLevelBonus2() {
            return levelBonus2;
        }

        public void setLevelBonus2(String levelBonus2) {
            this.levelBonus2 = levelBonus2;
        }

        public String getLevelBonus5() {
            return levelBonus5;
        }

        public void setLevelBonus5(String levelBonus5) {
            this.levelBonus5 = levelBonus5;
        }

        public double getO_A() {
            return o_A;
        }

        public void setO_A(double o_A) {
            this.o_A = o_A;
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
    }
}
