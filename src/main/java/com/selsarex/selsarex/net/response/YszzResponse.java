/*
 * Carries one string, retContent.message, beside BaseResponse's status; the result arrives as
 * text, so any arithmetic on it needs parsing first.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * 银商转账（可出金额）查询
 */
public class YszzResponse extends BaseResponse {

    private RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        private String message;

        /**
         * Null when the reply has no message field.
         */
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
