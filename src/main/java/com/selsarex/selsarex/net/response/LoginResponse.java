/*
 * Beyond BaseResponse's status, carries the session token and public key at the top level and the
 * user's profile strings in retContent. Token and key sit beside retContent rather than inside it,
 * so they are read straight from the response; every field is null when the reply omits it.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

/**
 * 登录、注册、第三方登录、绑定手机、修改昵称的返回
 */
public class LoginResponse extends BaseResponse {

    /**
     * 登录token（Base64）
     */
    private String appToken;
    /**
     * 加密token用的公钥
     */
    private String publicKey;
    /**
     * Null if the reply has no retContent object, so check before reading the profile.
     */
    private RetContent retContent;

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        private String uname;
        private String url;
        private String phone;
        /**
         * 是否已开户，字符串 "true" / "false"
         */
        private String open;

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns the raw string; compare it with "true" instead of treating it as a boolean, and
         * expect null when it is absent.
         */
        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }
    }
}
