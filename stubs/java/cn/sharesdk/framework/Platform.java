// Stand-in for ShareSDK's platform (WeChat sign-in and share). No client or account is present on
// this device, so sign-in (authorize, showUser) and share report an error (not authorised), unless
// a test's own call has set the next result for the platform (setNextResultForTest).
// The listener is called on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int SHARE_VIDEO = 6;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, HashMap<String, Object>> nextResults = new HashMap<>();

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;
    private ShareParams lastShare;

    /** Test hook: the result the next action on the named platform completes with (once). */
    public static synchronized void setNextResultForTest(String platformName, HashMap<String, Object> result) {
        nextResults.put(platformName, result);
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /**
     * The flag is stored but act never reads it, so turning SSO off changes nothing here; in
     * ShareSDK it makes sign-in use web authorization instead of the client app.
     */
    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    /**
     * removeCookie is ignored here, while ShareSDK also clears the web sign-in cookies when it is
     * true.
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * Always false here, as if WeChat were not installed, while ShareSDK checks the device for the
     * platform's client app.
     */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void authorize() {
        act(ACTION_AUTHORIZING);
    }

    /**
     * The account is ignored here, while ShareSDK fetches that account's details (null meaning the
     * signed-in user).
     */
    public void showUser(String account) {
        act(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        lastShare = params;
        act(ACTION_SHARE);
    }

    /** The parameters of the last share call, as the platform received them. */
    public ShareParams getLastShare() {
        return lastShare;
    }

    private void act(final int action) {
        final HashMap<String, Object> result;
        synchronized (Platform.class) {
            result = nextResults.remove(getName());
        }
        final PlatformActionListener l = listener;
        // The listener runs on the main thread here, while ShareSDK calls it from a worker thread.
        main.post(() -> {
            if (l == null) return;
            if (result != null) {
                Object id = result.get("openid");
                if (id != null) db.put("userID", id.toString());
                l.onComplete(Platform.this, action, result);
            } else {
                l.onError(Platform.this, action, new IllegalStateException("not authorised"));
            }
        });
    }

    public static class ShareParams {
        private final Map<String, Object> values = new HashMap<>();

        public ShareParams() {
        }

        public ShareParams(HashMap<String, Object> values) {
            if (values != null) this.values.putAll(values);
        }

        public void set(String key, Object value) {
            values.put(key, value);
        }

        public Object get(String key) {
            return values.get(key);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public String getTitle() {
            return (String) get("title");
        }

        public void setText(String text) {
            set("text", text);
        }

        public String getText() {
            return (String) get("text");
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public String getUrl() {
            return (String) get("url");
        }

        public void setTitleUrl(String url) {
            set("titleUrl", url);
        }

        public void setImageUrl(String url) {
            set("imageUrl", url);
        }

        public String getImageUrl() {
            return (String) get("imageUrl");
        }

        public void setImagePath(String path) {
            set("imagePath", path);
        }

        public void setImageData(Bitmap bitmap) {
            set("imageData", bitmap);
        }

        public void setShareType(int type) {
            set("shareType", type);
        }

        public int getShareType() {
            Object t = get("shareType");
            return t instanceof Integer ? (Integer) t : 0;
        }

        public void setWxUserName(String name) {
            set("wxUserName", name);
        }

        public void setWxPath(String path) {
            set("wxPath", path);
        }

        public void setWxMiniProgramType(int type) {
            set("wxMiniProgramType", type);
        }

        public void setWxWithShareTicket(boolean withTicket) {
            set("wxWithShareTicket", withTicket);
        }
    }
}
