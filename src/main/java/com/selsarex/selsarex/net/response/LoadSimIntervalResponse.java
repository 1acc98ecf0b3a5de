/*
 * Carries the polling payload: one RetContent object holding a flat set of quote and account
 * figures for the simulated trade view. RetContent is an inner (non-static) class, so building one
 * in code needs an enclosing response, as in response.new RetContent(). Each member is a plain
 * field with a getter and setter. No value is computed, checked or linked to another, so
 * consistency, such as lowestPrice staying at or below highPrice, rests with whoever fills it.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * 获取轮询数据的接口
 */
public class LoadSimIntervalResponse extends BaseResponse {

    /**
     * The field is public, so the field and its accessors read and write the same reference, and
     * it is null until assigned.
     */
    public RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    /**
     * Numeric fields read 0 or 0.0 and String fields read null until something assigns them, so a
     * getter alone cannot tell a zero price from one that was never set.
     */
    public class RetContent {
        private double amountOfIncreAndDecre;
        private double bonusFund;
        private String bpdd;
        private double buyOne;
        private String ctS;
        private double currProfitLoss;
        private double currTotalAccount;
        private double deposit;
        private String feA;
        /**
         * feeCurrDaySum, feeV and spread are Strings rather than numbers, so summing or comparing
         * them needs parsing first, and passing null to Double.parseDouble throws.
         */
        private String feeCurrDaySum;
        private String feeV;
        private double highPrice;
        private double initialAccount;
        private double jlAccount;
        private double kyMoney;
        /**
         * limitDown and limitUp are plain stored values, and nothing here keeps buyOne, sellOne or
         * any other price inside them.
         */
        private double limitDown;
        private double limitUp;
        private double lowestPrice;
        private String maA;
        private String maV;
        private double openPrice;
        private String pName;
        private double percentOfIncreAndDecre;
        /**
         * productBalance and productBalanceSell are ints, unlike the double prices around them, so
         * they carry whole values only.
         */
        private int productBalance;
        private int productBalanceSell;
        private double sellOne;
        /**
         * Stored as an int while bonusFund is a double, so this field holds only whole values.
         */
        private int simTradBonusSum;
        private String spdd;
        private String spread;
        private String tradeCode;
        private double yClosePrice;
        private double yPrice;

        /**
         * amountOfIncreAndDecre and percentOfIncreAndDecre are stored independently, and nothing
         * here derives one from the other or from openPrice or yClosePrice.
         */
        public double getAmountOfIncreAndDecre() {
            return amountOfIncreAndDecre;
        }

        public void setAmountOfIncreAndDecre(double amountOfIncreAndDecre) {
            this.amountOfIncreAndDecre = amountOfIncreAndDecre;
        }

        public double getBonusFund() {
            return bonusFund;
        }

        public void setBonusFund(double bonusFund) {
            this.bonusFund = bonusFund;
        }

        public String getBpdd() {
            return bpdd;
        }

        public void setBpdd(String bpdd) {
            this.bpdd = bpdd;
        }

        public double getBuyOne() {
            return buyOne;
        }

        public void setBuyOne(double buyOne) {
            this.buyOne = buyOne;
        }

        public String getCtS() {
            return ctS;
        }

        public void setCtS(String ctS) {
            this.ctS = ctS;
        }

        public double getCurrProfitLoss() {
            return currProfitLoss;
        }

        public void setCurrProfitLoss(double currProfitLoss) {
            this.currProfitLoss = currProfitLoss;
        }

        /**
         * This overload takes an int, which Java widens to double, so passing 3 stores 3.0 in the
         * same field the double setter writes. A call with an int argument picks this overload and
         * a call with a double argument picks the other.
         */
        public void setCurrProfitLoss(int currProfitLoss) {
            this.currProfitLoss = currProfitLoss;
        }

        public double getCurrTotalAccount() {
            return currTotalAccount;
        }

        public void setCurrTotalAccount(double currTotalAccount) {
            this.currTotalAccount = currTotalAccount;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public String getFeA() {
            return feA;
        }

        public void setFeA(String feA) {
            this.feA = feA;
        }

        public String getFeeCurrDaySum() {
            return feeCurrDaySum;
        }

        public void setFeeCurrDaySum(String feeCurrDaySum) {
            this.feeCurrDaySum = feeCurrDaySum;
        }

        public String getFeeV() {
            return feeV;
        }

        public void setFeeV(String feeV) {
            this.feeV = feeV;
        }

        public double getHighPrice() {
            return highPrice;
        }

        public void setHighPrice(double highPrice) {
            this.highPrice = highPrice;
        }

        public double getInitialAccount() {
            return initialAccount;
        }

        public void setInitialAccount(double initialAccount) {
            this.initialAccount = initialAccount;
        }

        public double getJlAccount() {
            return jlAccount;
        }

        public void setJlAccount(double jlAccount) {
            this.jlAccount = jlAccount;
        }

        public double getKyMoney() {
            return kyMoney;
        }

        public void setKyMoney(double kyMoney) {
            this.kyMoney = kyMoney;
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

        public double getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(double lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public String getMaA() {
            return maA;
        }

        public void setMaA(String maA) {
            this.maA = maA;
        }

        public String getMaV() {
            return maV;
        }

        public void setMaV(String maV) {
            this.maV = maV;
        }

        public double getOpenPrice() {
            return openPrice;
        }

        public void setOpenPrice(double openPrice) {
            this.openPrice = openPrice;
        }

        /**
         * The accessor names capitalize the field's first letter, so pName is reached through
         * getPName and setPName, and the same pattern applies to yClosePrice and yPrice below.
         */
        public String getPName() {
            return pName;
        }

        public void setPName(String pName) {
            this.pName = pName;
        }

        public double getPercentOfIncreAndDecre() {
            return percentOfIncreAndDecre;
        }

        public void setPercentOfIncreAndDecre(double percentOfIncreAndDecre) {
            this.percentOfIncreAndDecre = percentOfIncreAndDecre;
        }

        public int getProductBalance() {
            return productBalance;
        }

        public void setProductBalance(int productBalance) {
            this.productBalance = productBalance;
        }

        public int getProductBalanceSell() {
            return productBalanceSell;
        }

        public void setProductBalanceSell(int productBalanceSell) {
            this.productBalanceSell = productBalanceSell;
        }

        public double getSellOne() {
            return sellOne;
        }

        public void setSellOne(double sellOne) {
            this.sellOne = sellOne;
        }

        public int getSimTradBonusSum() {
            return simTradBonusSum;
        }

        public void setSimTradBonusSum(int simTradBonusSum) {
            this.simTradBonusSum = simTradBonusSum;
        }

        public String getSpdd() {
            return spdd;
        }

        public void setSpdd(String spdd) {
            this.spdd = spdd;
        }

        public String getSpread() {
            return spread;
        }

        public void setSpread(String spread) {
            this.spread = spread;
        }

        public String getTradeCode() {
            return tradeCode;
        }

        public void setTradeCode(String tradeCode) {
            this.tradeCode = tradeCode;
        }

        /**
         * yClosePrice and yPrice are separate fields, and setting one leaves the other unchanged.
         */
        public double getYClosePrice() {
            return yClosePrice;
        }

        public void setYClosePrice(double yClosePrice) {
            this.yClosePrice = yClosePrice;
        }

        public double getYPrice() {
            return yPrice;
        }

        public void setYPrice(double yPrice) {
            this.yPrice = yPrice;
        }
    }
}
