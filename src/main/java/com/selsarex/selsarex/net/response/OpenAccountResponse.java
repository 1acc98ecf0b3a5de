/*
 * Carries the account-opening result, whose retContent is a single String stored and returned
 * unchanged.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * 实名认证开户的接口
 */
public class OpenAccountResponse extends BaseResponse {

    public String retContent;

    public String getRetContent() {
        return retContent;
    }

    public void setRetContent(String retContent) {
        this.retContent = retContent;
    }

}
