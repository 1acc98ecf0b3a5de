/*
 * Gson-mapped reply for the news and notice list: BaseResponse supplies retCode and retMessage,
 * retContent wraps the list, and each NewContent carries id, title, text, publish time and source.
 * NewContent is static, so it can be built and serialized without a response instance, while
 * RetContent is an inner class that exists only inside one.
 */
package com.selsarex.selsarex.net.entity.newsiInfo;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.Date;
import java.util.List;

/**
 * 资讯、公告列表
 */
public class NewsInfoListRespinse extends BaseResponse {

    private RetContent retContent;

    public RetContent getRetContent() {
        return retContent;
    }

    public void setRetContent(RetContent retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        /**
         * Null when the reply has no list field, so check before iterating.
         */
        private List<NewContent> list;

        public List<NewContent> getList() {
            return list;
        }

        public void setList(List<NewContent> list) {
            this.list = list;
        }
    }

    /**
     * 单条资讯，用Gson放进Intent传递，所以是static
     */
    public static class NewContent {
        private int id;
        private String title;
        private String contentText;
        /**
         * 发布时间，Gson按日期字符串解析
         */
        private Date createTime;
        /**
         * 来源，2 和 3 显示各自的标签
         */
        private int source;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        /**
         * Null when the reply omits createTime.
         */
        public Date getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }

        /**
         * Other source values get no special handling here; the int is passed through as sent.
         */
        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }
    }
}
