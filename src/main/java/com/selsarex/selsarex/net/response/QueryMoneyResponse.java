/*
 * Models the deposit and withdrawal history payload. retContent holds one RetContent with the
 * Strings IMS and OMS, an int TTLREC, status Strings and a list of MoneyIomListBean rows. Each row
 * stores only Strings, AM and BANK_NAME among them, so amounts arrive as text. Both nested types
 * are inner classes placed side by side, so creating either directly needs an enclosing
 * QueryMoneyResponse instance. No member computes or checks a value.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 出入金历史的接口
 */
public class QueryMoneyResponse extends BaseResponse{
    /**
     * The field is public, so direct access and the accessors share one reference, and it is null
     * until assigned.
     */
    public RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        private String IMS;
        private String OMS;
        /**
         * Set apart from moneyIomList, and neither setter touches the other, so the two can
         * disagree.
         */
        private int TTLREC;
        private String message;
        private String name;
        private String retcode;
        /**
         * The list is null until set, and the getter hands back the stored list rather than a
         * copy.
         */
        private List<MoneyIomListBean> moneyIomList;

        public String getIMS() {
            return IMS;
        }

        public void setIMS(String IMS) {
            this.IMS = IMS;
        }

        public String getOMS() {
            return OMS;
        }

        public void setOMS(String OMS) {
            this.OMS = OMS;
        }

        public int getTTLREC() {
            return TTLREC;
        }

        public void setTTLREC(int TTLREC) {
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

        public List<MoneyIomListBean> getMoneyIomList() {
            return moneyIomList;
        }

        public void setMoneyIomList(List<MoneyIomListBean> moneyIomList) {
            this.moneyIomList = moneyIomList;
        }
    }

    public class MoneyIomListBean {
        /**
         * Every field of a row is a String, so none has a zero default and all read null until
         * set, and AM must be parsed before any arithmetic.
         */
        private String AM;
        private String BANK_NAME;
        private String MID;
        private String REM;
        private String TD;
        private String TS;
        private String TT;

        public String getAM() {
            return AM;
        }

        public void setAM(String AM) {
            this.AM = AM;
        }

        public String getBANK_NAME() {
            return BANK_NAME;
        }

        public void setBANK_NAME(String BANK_NAME) {
            this.BANK_NAME = BANK_NAME;
        }

        public String getMID() {
            return MID;
        }

        public void setMID(String MID) {
            this.MID = MID;
        }

        public String getREM() {
            return REM;
        }

        public void setREM(String REM) {
            this.REM = REM;
        }

        public String getTD() {
            return TD;
        }

        public void setTD(String TD) {
            this.TD = TD;
        }

        public String getTS() {
            return TS;
        }

        public void setTS(String TS) {
            this.TS = TS;
        }

        public String getTT() {
            return TT;
        }

        public void setTT(String TT) {
            this.TT = TT;
        }
    }
}
