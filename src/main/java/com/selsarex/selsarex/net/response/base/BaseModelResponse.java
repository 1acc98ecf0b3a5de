/*
 * A BaseResponse variant whose retContent is a list of ModelBean items rather than a single
 * object.
 */
package com.selsarex.selsarex.net.response.base;

import java.util.List;

public class BaseModelResponse extends BaseResponse{
    List<ModelBean> retContent;

    public List<ModelBean> getRetContent() {
        return retContent;
    }

    public void setRetContent(List<ModelBean> retContent) {
        this.retContent = retContent;
    }
}
