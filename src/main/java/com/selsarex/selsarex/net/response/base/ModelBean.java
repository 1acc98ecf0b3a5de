/*
 * Mutable name/code pair for a pick-list entry; the code is a string, so leading zeros survive.
 */
package com.selsarex.selsarex.net.response.base;

/**
 * 省份、城市、银行、支行的名称与代码
 */
public class ModelBean {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
