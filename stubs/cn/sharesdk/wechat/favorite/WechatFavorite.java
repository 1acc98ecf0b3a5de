package cn.sharesdk.wechat.favorite;

/**
 * Stand-in for ShareSDK's WechatFavorite platform class: only its name, for ShareSDK.getPlatform.
 */
public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
