/*
 * Holds the image-list payload. retContent is a list of RetContent entries, each pairing an imgUrl
 * and href String with an int location. Values are only stored and returned, never checked or
 * sorted, and the list stays null until assigned.
 */
package com.selsarex.selsarex.net.response;

import com.selsarex.selsarex.net.response.base.BaseResponse;

import java.util.ArrayList;

/**
 * 获取图片列表的接口
 */
public class ImageInfoListResponse extends BaseResponse {

    /**
     * The field is public, so direct access and the accessors share one reference, and the getter
     * returns that list itself rather than a copy.
     */
    public ArrayList<RetContent> retContent;

    public ArrayList<RetContent> getRetContent() {
        return retContent;
    }

    public void setRetContent(ArrayList<RetContent> retContent) {
        this.retContent = retContent;
    }

    public class RetContent {
        String imgUrl;
        int location;
        String href;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

    }

}
