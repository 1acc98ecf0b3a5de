package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's PlatformDb: the account a Platform is signed in with (empty when none).
 */
public class PlatformDb {
    private String platformName;
    String userId = "";
    String userName = "";
    String userIcon = "";

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
