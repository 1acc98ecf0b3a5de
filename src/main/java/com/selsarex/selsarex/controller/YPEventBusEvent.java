/*
 * Immutable event of a string key and a boolean, both fixed in the constructor;
 * OpenAccountSuccessActivity posts one with a key and true.
 */
package com.selsarex.selsarex.controller;

/**
 * EventBus 消息：消息名 + 附带的值
 */
public class YPEventBusEvent {

    private String msg;
    private boolean flag;

    public YPEventBusEvent(String msg, boolean flag) {
        this.msg = msg;
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getFlag() {
        return flag;
    }
}
