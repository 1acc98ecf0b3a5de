/*
 * Wraps a list of ActivityBean entries, each holding an image URL, an integer location and an
 * href, all read and written through plain getters and setters. The outer holder does not
 * implement Serializable, but its entries do.
 */
package com.selsarex.selsarex.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityInfoListEntity {

    /**
     * Public and mutable, so callers can read or swap the list without the accessors.
     */
    public ArrayList<ActivityBean> object = new ArrayList<>();

    /**
     * Replaces the initial empty list, so passing null leaves object null and getObject returns
     * null.
     */
    public ActivityInfoListEntity(ArrayList<ActivityBean> object) {
        this.object = object;
    }

    public ArrayList<ActivityBean> getObject() {
        return object;
    }

    public void setObject(ArrayList<ActivityBean> object) {
        this.object = object;
    }

    /**
     * Static, so an ActivityBean keeps no reference to an enclosing ActivityInfoListEntity and
     * serializes on its own.
     */
    public static class ActivityBean implements Serializable{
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
