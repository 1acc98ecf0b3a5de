/*
 * Send state with integer codes 1 to 3, and enumValue maps a code back to its constant.
 */
package com.selsarex.selsarex.model;

/**
 * 发送信息的状态
 */
public enum SendValidateStatus {
    PROGRESSING(1), //发送中
    SENDSUCCESS(2), //发送成功
    SENDFAILED(3);  //发送失败

    private int mIntValue;
    private SendValidateStatus(int value) {
        mIntValue = value;
    }

    public int intValue() {
        return mIntValue;
    }

    /**
     * Linear search over the three constants; any unknown code, such as 0 or 4, yields PROGRESSING
     * rather than null.
     */
    public static SendValidateStatus enumValue(int intValue) {
        for (SendValidateStatus value : SendValidateStatus.values()) {
            if (value.intValue() == intValue) {
                return value;
            }
        }
        return getDefault();
    }

    public static SendValidateStatus getDefault() {
        return PROGRESSING;
    }
}
