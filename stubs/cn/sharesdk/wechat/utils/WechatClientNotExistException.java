package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WechatClientNotExistException (no WeChat client installed). The
 * stand-in never raises it; ShareActivity only tests for it.
 */
public class WechatClientNotExistException extends Throwable {
}
