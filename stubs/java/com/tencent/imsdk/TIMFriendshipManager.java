// Stand-in for the Tencent IM SDK (v4 API): the logged-in user's own profile.
package com.tencent.imsdk;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /** The profile kept on this device for a user (empty fields when never set). */
    public TIMUserProfile queryUserProfile(String identifier) {
        return TIMManager.getInstance().profile(identifier);
    }

    /** Nick (Tag_Profile_IM_Nick), face (Tag_Profile_IM_Image) and Tag_Profile_Custom_* fields. */
    public void modifySelfProfile(HashMap<String, Object> profile, final TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            TIMManager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        TIMUserProfile p = TIMManager.getInstance().profile(user);
        for (Map.Entry<String, Object> e : profile.entrySet()) {
            Object v = e.getValue();
            if ("Tag_Profile_IM_Nick".equals(e.getKey())) {
                p.nickName = v == null ? "" : v.toString();
            } else if ("Tag_Profile_IM_Image".equals(e.getKey())) {
                p.faceUrl = v == null ? "" : v.toString();
            } else if (e.getKey().startsWith("Tag_Profile_Custom_")) {
                p.customInfo.put(e.getKey().substring("Tag_Profile_Custom_".length()),
                        v instanceof byte[] ? (byte[]) v : String.valueOf(v).getBytes(StandardCharsets.UTF_8));
            }
        }
        TIMManager.post(() -> {
            if (callBack != null) callBack.onSuccess();
        });
    }
}
