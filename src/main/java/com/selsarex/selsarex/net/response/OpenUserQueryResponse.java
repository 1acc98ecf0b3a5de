/*
 * Gson-mapped reply to the account-opening query: beyond BaseResponse's status, RetContent holds
 * the opened account's fields and the quick-payment flag. Every field is a string and is null when
 * the server leaves it out; RetContent is an inner class, so it only exists within a response.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * 查询开户信息
 */
public class OpenUserQueryResponse extends BaseResponse {

    private RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        /**
         * 快捷支付是否开通 "1" 开通 "0" 未开通
         */
        public String isOpenplay;
        /**
         * All values stay strings, including number-like ones, so leading zeros and long digit
         * runs come through unchanged rather than being rounded or trimmed.
         */
        private String fullname;
        private String telno;
        private String firmcardno;
        private String bankno;
        private String signbankname;
        private String bankclsname;
        private String traderid;

        /**
         * The field is public as well, so it can be read without the getter; testing it with
         * "1".equals(...) makes null count as not opened.
         */
        public String getIsOpenplay() {
            return isOpenplay;
        }

        public void setIsOpenplay(String isOpenplay) {
            this.isOpenplay = isOpenplay;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getTelno() {
            return telno;
        }

        public void setTelno(String telno) {
            this.telno = telno;
        }

        public String getFirmcardno() {
            return firmcardno;
        }

        public void setFirmcardno(String firmcardno) {
            this.firmcardno = firmcardno;
        }

        public String getBankno() {
            return bankno;
        }

        public void setBankno(String bankno) {
            this.bankno = bankno;
        }

        public String getSignbankname() {
            return signbankname;
        }

        public void setSignbankname(String signbankname) {
            this.signbankname = signbankname;
        }

        public String getBankclsname() {
            return bankclsname;
        }

        public void setBankclsname(String bankclsname) {
            this.bankclsname = bankclsname;
        }

        public String getTraderid() {
            return traderid;
        }

        public void setTraderid(String traderid) {
            this.traderid = traderid;
        }
    }
}
