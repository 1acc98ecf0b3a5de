/*
 * Gson-mapped home-page quote reply: retContent is a JSON array of RetContent, one per product,
 * each with a name and its prices. Prices stay strings, which keeps the server's formatting for
 * display, so any comparison or arithmetic must parse them first. RetContent is static, so it can
 * also be parsed alone, outside a response.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 首页产品行情，价格都是字符串
 */
public class ProductResponse extends BaseResponse {

    /**
     * Null when the reply has no array; an empty JSON array gives an empty list.
     */
    private List<RetContent> retContent;

    public List<RetContent> getRetContent() {
        return retContent;
    }

    public void setRetContent(List<RetContent> retContent) {
        this.retContent = retContent;
    }

    /**
     * 单独用Gson解析（HomeVpFragment），所以是static
     */
    public static class RetContent {
        private String pname;
        /**
         * The field name must match the JSON key spelling exactly; renaming it would leave it
         * null.
         */
        private String lastestprice;
        private String ycloseprice;
        private String saleprice;
        /**
         * Parse before comparing: as strings "9.5" sorts after "10.2", the opposite of their
         * numeric order.
         */
        private String highprice;
        private String lowestprice;
        private String openprice;

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getLastestprice() {
            return lastestprice;
        }

        public void setLastestprice(String lastestprice) {
            this.lastestprice = lastestprice;
        }

        public String getYcloseprice() {
            return ycloseprice;
        }

        public void setYcloseprice(String ycloseprice) {
            this.ycloseprice = ycloseprice;
        }

        public String getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(String saleprice) {
            this.saleprice = saleprice;
        }

        public String getHighprice() {
            return highprice;
        }

        public void setHighprice(String highprice) {
            this.highprice = highprice;
        }

        public String getLowestprice() {
            return lowestprice;
        }

        public void setLowestprice(String lowestprice) {
            this.lowestprice = lowestprice;
        }

        public String getOpenprice() {
            return openprice;
        }

        public void setOpenprice(String openprice) {
            this.openprice = openprice;
        }
    }
}
