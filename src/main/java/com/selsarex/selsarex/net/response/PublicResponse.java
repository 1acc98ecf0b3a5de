/*
 * Carries one string, retContent.result, beside BaseResponse's status code and message; the string
 * is passed on as sent, with no decoding here.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * 获取公钥的返回，result 为公钥
 */
public class PublicResponse extends BaseResponse {

    private RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        private String result;

        /**
         * Null when the reply has no result field, so check before using it.
         */
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
