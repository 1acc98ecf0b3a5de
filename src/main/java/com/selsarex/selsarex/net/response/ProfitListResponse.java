/*
 * Holds the profit-ranking payload. retContent is a list of RetContent entries, each with pCode,
 * profit, uName, url and an int userId. The list keeps whatever order it was given, since nothing
 * here sorts by profit.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.ArrayList;

/**
 * 获取盈利榜
 */
public class ProfitListResponse extends BaseResponse {

    public ArrayList<RetContent> retContent;

    public ArrayList<RetContent> getRetContent() {
        return retContent;
    }

    public void setRetContent(ArrayList<RetContent> retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        private String pCode;
        /**
         * profit is a String, so ranking or summing entries needs parsing, and a null or
         * non-numeric value makes Double.parseDouble throw.
         */
        private String profit;
        private String uName;
        private String url;
        /**
         * userId is a primitive, so an entry without one reads 0 rather than null.
         */
        private int userId;

        public String getPCode() {
            return pCode;
        }

        public void setPCode(String pCode) {
            this.pCode = pCode;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getUName() {
            return uName;
        }

        public void setUName(String uName) {
            this.uName = uName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

    }
}
