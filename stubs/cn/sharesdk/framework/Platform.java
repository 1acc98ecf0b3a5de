/*
 * No platform is contacted: showUser reports success at once with only an id and nickname, unlike
 * ShareSDK, which authorizes and fetches the profile from the platform, and share ignores its
 * parameters; with no listener set, results are dropped.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform. showUser signs in with the local identity of ShareSDK,
 * share completes as shared, removeAccount forgets the identity. Results arrive on the main looper.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        db = new PlatformDb(name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** 只有本地登录, 没有客户端SSO */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        db.userId = ShareSDK.LOCAL_USER_ID + db.getPlatformNname().toLowerCase();
        db.userName = db.getPlatformNname() + ShareSDK.LOCAL_USER_NAME;
        db.userIcon = "";
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.userId);
        res.put("nickname", db.userName);
        complete(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = "";
        db.userName = "";
        db.userIcon = "";
    }

    public PlatformDb getDb() {
        return db;
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    /** 分享内容 */
    public static class ShareParams {
        private String url;
        private String title;
        private String text;
        private String imageUrl;
        private int shareType;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
