/*
 * Status part of each reply; the subclasses add retContent on top of retCode and retMessage.
 */
package com.selsarex.selsarex.net.response.base;

/**
 * 所有接口返回的公共部分
 */
public class BaseResponse {

    /**
     * "0" 成功，其它为失败（1000、000002 未登录等）
     */
    private String retCode;
    private String retMessage;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    /**
     * 请求是否成功
     */
    public boolean isSuccessful() {
        // The constant goes first, so a null retCode gives false instead of throwing; only the
        // exact string "0" passes, so "00" is a failure.
        return "0".equals(retCode);
    }
}
