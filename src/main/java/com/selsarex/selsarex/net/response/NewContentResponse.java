/*
 * Gson-mapped detail of one news item: BaseResponse gives the status and the inner RetContent
 * gives title, HTML body and publish time. RetContent is an inner class, so unlike a static list
 * item it is only created as part of a response.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.Date;

/**
 * 资讯详情
 */
public class NewContentResponse extends BaseResponse {

    private RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        private String title;
        /**
         * html内容
         */
        private String contentText;
        /**
         * 发布时间，Gson按日期字符串解析
         */
        private Date createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The body is markup, so if it is shown as plain text its tags appear literally.
         */
        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public Date getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }
    }
}
