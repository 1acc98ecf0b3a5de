/*
 * Mutable holder for one name string, null until setName is called.
 */
package com.selsarex.selsarex.model;

/**
 * 只有名称的简单数据
 */
public class BaseModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
