/*
 * Response object for an asset query. It extends BaseResponse and adds retContent, which wraps a
 * list of WDZCListBean rows. The types hold no logic: each member is a plain field with a getter
 * and setter, so a caller reads getRetContent(), then getFirmInfoList(), then the numbers on each
 * row. A field that is never set keeps its Java default: 0 or 0.0 for numbers, and null for
 * strings and for the list itself.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.List;

/**
 * 我的资产
 */
public class WDZCQueryResponse extends BaseResponse {

    /**
     * This field is public and also has accessors. It is null until something sets it, so callers
     * of getRetContent() must handle a reply with no content.
     */
    public RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    /**
     * RetContent is a non-static inner class. Each instance is tied to an enclosing
     * WDZCQueryResponse, so code outside one cannot create it with a plain new.
     */
    public class RetContent {
        /**
         * This field is package-private and never initialised. It is null, not an empty list, when
         * no list was set.
         */
        List<WDZCListBean> firmInfoList;

        public List<WDZCListBean> getFirmInfoList() {
            return firmInfoList;
        }

        public void setFirmInfoList(List<WDZCListBean> firmInfoList) {
            this.firmInfoList = firmInfoList;
        }
    }

    /**
     * One entry of firmInfoList, also declared as a non-static inner class. The sample block below
     * records the keys and values of one reply. The field names match those keys exactly,
     * including case and underscores, so renaming a field breaks that match.
     */
    public class WDZCListBean {

        /**
         * CD : 70000
         * CF : 0.0
         * CM : 1570000
         * EQT : 35.0
         * FEE : 0.0
         * FI : 19216
         * FUNDS_RISK : 1
         * HPF : 1
         * IB : 35.0
         * IF : 1570000
         * IOF : 0.0
         * OC : 1000
         * OR_F : 0.0
         * OR_F_F : 0.0
         * OR_F_M : 0.0
         * OT_F : 0.0
         * PL : 35.0
         * QY : 79249035.0
         * RF : 1570000
         * RM : 0.0
         * SM : 0.0
         * STA : 1
         * UF : 0.0
         * buy_four : 0.0
         * buy_one : 0.0
         * buy_three : 0.0
         * buy_two : 0.0
         * c_STA : 即期
         * productBalance : 0.0
         * productBalanceSell : 0.0
         * sell_four : 0.0
         * sell_one : 0.0
         * sell_three : 0.0
         * sell_two : 0.0
         */

        private int HPF;
        /**
         * HPF and FUNDS_RISK are the only int fields. The other numeric values are double, or
         * String in the case of OC and FI, which hold numeric-looking text such as 1000. STA is a
         * double even though its sample value is 1.
         */
        private int FUNDS_RISK;
        /**
         * 现货点差
         */
        private String OC;
        /**
         * 交易员ID
         */
        private String FI;

        /**
         * 交易员名字
         */
        private String FN;

        /**
         * 状态(基金状态(SFHQ-即期,XKRTO-认申,XKMTO-认申,LIMKO-冻结,XKPTO-认申))
         */
        private double STA;

        /**
         * These accessors sit above the c_STA field they use. Member order has no effect in Java.
         */
        public String getC_STA() {
            return c_STA;
        }

        public void setC_STA(String c_STA) {
            this.c_STA = c_STA;
        }

        /**
         * This is the text form of the status. In the sample, STA is 1 while this field holds 即期,
         * so the numeric status and the text status arrive side by side.
         */
        private String c_STA;

        /**
         * 品种单笔交易数量限制
         */
        private double PL;//品种单笔交易数量限制

        /**
         * 基金年化收益率
         */
        private double EQT;//基金年化收益率

        /**
         * 基金手续费
         */
        private double FEE;//浮动盈亏(基金手续费)

        /**
         * 其它管理费
         */
        private double CF;//其它管理费
        /**
         * 投顾费
         */
        private double CM;//投顾费
        /**
         * 固定收益
         */
        private double CD;//固定收益
        /**
         * 购买金额
         */
        private double IB;//购买金额
        /**
         * 利息
         */
        private double IF;//利息
        /**
         * 管理费
         */
        private double IOF;//管理费
        /**
         * 可赎回的金额
         */
        private double OR_F;//可赎回的金额
        /**
         * 可赎回的手续费
         */
        private double OR_F_F;//可赎回的手续费
        /**
         * 可赎回的金额
         */
        private double OR_F_M;//可赎回的金额
        /**
         * 其它手费
         */
        private double OT_F;//其它手费
        /**
         * 利润
         */
        private double QY;//利润
        /**
         * 金额
         */
        private double RF;
        /**
         * 赎回金额
         */
        private double SM;//赎回金额
        /**
         * 基金基准手续费(起投金额))
         */
        private double RM;//起投金额
        /**
         * 基金单位数量
         */
        private double UF;
        /**
         * buy_* and sell_* are four fields each, suffixed one to four. The sample shows all eight
         * as 0.0, and nothing in this class relates them to each other.
         */
        private double buy_four;
        private double buy_one;
        private double buy_three;
        private double buy_two;
        /**
         * productBalance and productBalanceSell are plain doubles with no link to the buy and sell
         * fields.
         */
        private double productBalance;
        private double productBalanceSell;
        private double sell_four;
        private double sell_one;
        private double sell_three;
        private double sell_two;

        /**
         * Every setter overwrites its field with no checks, so negative values, NaN and null pass
         * through unchanged.
         */
        public double getCD() {
            return CD;
        }

        public void setCD(double CD) {
            this.CD = CD;
        }

        public double getCF() {
            return CF;
        }

        public void setCF(double CF) {
            this.CF = CF;
        }

        public double getCM() {
            return CM;
        }

        public void setCM(double CM) {
            this.CM = CM;
        }

        public double getEQT() {
            return EQT;
        }

        public void setEQT(double EQT) {
            this.EQT = EQT;
        }

        public double getFEE() {
            return FEE;
        }

        public void setFEE(double FEE) {
            this.FEE = FEE;
        }

        public String getFI() {
            return FI;
        }

        public void setFI(String FI) {
            this.FI = FI;
        }

        public String getFN() {
            return FN;
        }

        public void setFN(String FN) {
            this.FN = FN;
        }

        /**
         * An int getter returns 0 when the field was never set, so a real 0 cannot be told apart
         * from a missing value.
         */
        public int getFUNDS_RISK() {
            return FUNDS_RISK;
        }

        public void setFUNDS_RISK(int FUNDS_RISK) {
            this.FUNDS_RISK = FUNDS_RISK;
        }

        public int getHPF() {
            return HPF;
        }

        public void setHPF(int HPF) {
            this.HPF = HPF;
        }

        public double getIB() {
            return IB;
        }

        public void setIB(double IB) {
            this.IB = IB;
        }

        public double getIF() {
            return IF;
        }

        public void setIF(double IF) {
            this.IF = IF;
        }

        public double getIOF() {
            return IOF;
        }

        public void setIOF(double IOF) {
            this.IOF = IOF;
        }

        public String getOC() {
            return OC;
        }

        public void setOC(String OC) {
            this.OC = OC;
        }

        public double getOR_F() {
            return OR_F;
        }

        public void setOR_F(double OR_F) {
            this.OR_F = OR_F;
        }

        public double getOR_F_F() {
            return OR_F_F;
        }

        public void setOR_F_F(double OR_F_F) {
            this.OR_F_F = OR_F_F;
        }

        public double getOR_F_M() {
            return OR_F_M;
        }

        public void setOR_F_M(double OR_F_M) {
            this.OR_F_M = OR_F_M;
        }

        public double getOT_F() {
            return OT_F;
        }

        public void setOT_F(double OT_F) {
            this.OT_F = OT_F;
        }

        public double getPL() {
            return PL;
        }

        public void setPL(double PL) {
            this.PL = PL;
        }

        public double getQY() {
            return QY;
        }

        public void setQY(double QY) {
            this.QY = QY;
        }

        public double getRF() {
            return RF;
        }

        public void setRF(double RF) {
            this.RF = RF;
        }

        public double getRM() {
            return RM;
        }

        public void setRM(double RM) {
            this.RM = RM;
        }

        public double getSM() {
            return SM;
        }

        public void setSM(double SM) {
            this.SM = SM;
        }

        /**
         * The status is a double, so an equality test only matches exact values such as 1.0.
         */
        public double getSTA() {
            return STA;
        }

        public void setSTA(double STA) {
            this.STA = STA;
        }

        public double getUF() {
            return UF;
        }

        public void setUF(double UF) {
            this.UF = UF;
        }

        /**
         * Accessor names keep the field's underscore and capitalise only the first letter, as in
         * getBuy_four. Any name-based lookup must use these exact names.
         */
        public double getBuy_four() {
            return buy_four;
        }

        public void setBuy_four(double buy_four) {
            this.buy_four = buy_four;
        }

        public double getBuy_one() {
            return buy_one;
        }

        public void setBuy_one(double buy_one) {
            this.buy_one = buy_one;
        }

        public double getBuy_three() {
            return buy_three;
        }

        public void setBuy_three(double buy_three) {
            this.buy_three = buy_three;
        }

        public double getBuy_two() {
            return buy_two;
        }

        public void setBuy_two(double buy_two) {
            this.buy_two = buy_two;
        }

        public double getProductBalance() {
            return productBalance;
        }

        public void setProductBalance(double productBalance) {
            this.productBalance = productBalance;
        }

        public double getProductBalanceSell() {
            return productBalanceSell;
        }

        public void setProductBalanceSell(double productBalanceSell) {
            this.productBalanceSell = productBalanceSell;
        }

        public double getSell_four() {
            return sell_four;
        }

        public void setSell_four(double sell_four) {
            this.sell_four = sell_four;
        }

        public double getSell_one() {
            return sell_one;
        }

        public void setSell_one(double sell_one) {
            this.sell_one = sell_one;
        }

        public double getSell_three() {
            return sell_three;
        }

        public void setSell_three(double sell_three) {
            this.sell_three = sell_three;
        }

        public double getSell_two() {
            return sell_two;
        }

        public void setSell_two(double sell_two) {
            this.sell_two = sell_two;
        }
    }

}
