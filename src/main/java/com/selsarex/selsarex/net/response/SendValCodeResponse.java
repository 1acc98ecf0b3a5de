/*
 * Carries the verification-code sending result, whose retContent is a single String stored and
 * returned unchanged.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * 发送验证码的接口
 */
public class SendValCodeResponse extends BaseResponse {

    public String retContent;

    public String getRetContent() {
        return retContent;
    }

    public void setRetContent(String retContent) {
        this.retContent = retContent;
    }

}
