/*
 * Holds a holding query reply: the inherited BaseResponse part plus retContent, a list of
 * SimHoldingBean rows. Each row carries the prices, amount, identifiers and update time of one
 * holding. Every accessor reads or writes its field directly, with no checks or conversion. Each
 * row also has an isExpand flag that defaults to false and is set only through its setter or the
 * public field.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 持仓查询响应信息
 *
 */
public class AppGetHoldingResponse extends BaseResponse {

    /**
     * The field is public and also has a setter, so code can replace it either way; it stays null
     * until assigned.
     */
    public List<SimHoldingBean> retContent;

    public List<SimHoldingBean> getRetContent() {
        return retContent;
    }

    public void setRetContent(List<SimHoldingBean> retContent) {
        this.retContent = retContent;
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing
     * AppGetHoldingResponse instance.
     */
    public class SimHoldingBean {

        /**
         * 展开状态
         */
        public boolean isExpand;
        /**
         * loss is public and a String, while averagePrice and the buy and sale prices are double.
         * It must be parsed before any arithmetic, and a missing value stays null.
         */
        public String loss;
        /**
         * 持仓均价
         */
        private double averagePrice;
        /**
         * buyPrice and salePrice are double and default to 0.0, unlike the latest price, which is
         * kept as a String.
         */
        private double buyPrice;
        private double ctS;
        /**
         * 持仓量
         */
        private int holdingAmount;
        /**
         * id and userId are int and default to 0 when never set.
         */
        private int id;
        private double jlAccount;
        /**
         * 最新价
         */
        private String lastestPrice;
        private String maA;
        private double maV;
        /**
         * 商品名称
         */
        private String pName;
        /**
         * 商品代码
         */
        private String productCode;
        private double salePrice;
        /**
         * 交易类型
         */
        private String tradeType;
        /**
         * 更新时间
         */
        private long updateTime;
        /**
         * 用户ID
         */
        private int userId;

        public String getLoss() {
            return loss;
        }

        public void setLoss(String loss) {
            this.loss = loss;
        }

        /**
         * isExpand() and setIsExpand read and write the same public field that other code may also
         * touch directly.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }

        public double getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(double averagePrice) {
            this.averagePrice = averagePrice;
        }

        public double getCtS() {
            return ctS;
        }

        public void setCtS(double ctS) {
            this.ctS = ctS;
        }

        public int getHoldingAmount() {
            return holdingAmount;
        }

        public void setHoldingAmount(int holdingAmount) {
            this.holdingAmount = holdingAmount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getJlAccount() {
            return jlAccount;
        }

        public void setJlAccount(double jlAccount) {
            this.jlAccount = jlAccount;
        }

        public String getLastestPrice() {
            return lastestPrice;
        }

        public void setLastestPrice(String lastestPrice) {
            this.lastestPrice = lastestPrice;
        }

        public String getMaA() {
            return maA;
        }

        public void setMaA(String maA) {
            this.maA = maA;
        }

        public double getMaV() {
            return maV;
        }

        public void setMaV(double maV) {
            this.maV = maV;
        }

        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public double getBuyPrice() {
            return buyPrice;
        }

        public void setBuyPrice(double buyPrice) {
            this.buyPrice = buyPrice;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        /**
         * updateTime is a long, so values beyond the int range fit without truncation.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
