/*
 * Holds string codes for trade direction and order input kind. Both nested sets use "1" and "2",
 * so the field a value came from fixes its meaning.
 */
package com.selsarex.selsarex.constants;

public class TradeConstants {

    public static final String YXCJ = "50";//盈利超级


    public class TradeType {
        public static final String buyType = "1";//买入
        public static final String sellType = "2";  //卖出
    }

    public class InputType {
        public static final String macketType = "1";//市价
        public static final String appointType = "2"; //指定

    }
}
