// Stand-in for the Tencent IM SDK (v2 API): the groups known on this device, their members and
// this user's receive option. Member changes put a group tips message into the conversation of a
// Work, Public or Meeting group, as the service does. Calls need a logged-in user (6014); an
// unknown group answers 10010. Callbacks run on the main thread.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    private static final int ERR_GROUP_NOT_FOUND = 10010;
    private static final int ERR_NO_PERMISSION = 10007;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, V2TIMGroupInfo> groups = new HashMap<>();
    private final Map<String, LinkedHashMap<String, Integer>> members = new HashMap<>();
    private int nextId = 1;

    V2TIMGroupManager() {
    }

    private String user() {
        return TIMManager.getInstance().getLoginUser();
    }

    private boolean loggedOut(V2TIMCallback cb) {
        if (!user().isEmpty()) return false;
        main.post(() -> {
            if (cb != null) cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        });
        return true;
    }

    private <T> boolean loggedOut(V2TIMValueCallback<T> cb) {
        if (!user().isEmpty()) return false;
        main.post(() -> {
            if (cb != null) cb.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        });
        return true;
    }

    private void fail(V2TIMCallback cb, int code, String desc) {
        main.post(() -> {
            if (cb != null) cb.onError(code, desc);
        });
    }

    private <T> void fail(V2TIMValueCallback<T> cb, int code, String desc) {
        main.post(() -> {
            if (cb != null) cb.onError(code, desc);
        });
    }

    private <T> void succeed(V2TIMValueCallback<T> cb, T value) {
        main.post(() -> {
            if (cb != null) cb.onSuccess(value);
        });
    }

    private void succeed(V2TIMCallback cb) {
        main.post(() -> {
            if (cb != null) cb.onSuccess();
        });
    }

    /** The kept info of a group, or null when this device knows no such group. */
    public synchronized V2TIMGroupInfo peekGroupInfo(String groupID) {
        return groups.get(groupID);
    }

    /**
     * Member tips go to groups of the kinds that carry them (Work, Public, Meeting); live rooms
     * (AVChatRoom) and groups only known by id here get none.
     */
    private void tips(String groupID, TIMGroupTipsType type, String op, List<String> changed) {
        V2TIMGroupInfo info = peekGroupInfo(groupID);
        String kind = info == null ? "" : info.getGroupType();
        if (!"Work".equals(kind) && !"Public".equals(kind) && !"Meeting".equals(kind)) return;
        Map<String, TIMUserProfile> profiles = new LinkedHashMap<>();
        for (String id : changed) profiles.put(id, profile(id));
        TIMMessage m = new TIMMessage();
        m.addElement(new TIMGroupTipsElem(type, profile(op), profiles));
        TIMManager.getInstance().receiveNewMessage(TIMConversationType.Group, groupID, op, m);
    }

    private static TIMUserProfile profile(String id) {
        return TIMFriendshipManager.getInstance().queryUserProfile(id);
    }

    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        if (loggedOut(callback)) return;
        String id;
        synchronized (this) {
            // Generated ids are "@TGS#" plus a counter that starts at 1 for each manager, so the
            // same ids come back after a restart. In the SDK, the server gives each new group its
            // id.
            id = info.getGroupID() == null || info.getGroupID().isEmpty() ? "@TGS#" + (nextId++) : info.getGroupID();
            if (groups.containsKey(id)) {
                fail(callback, 10021, "group id in use");
                return;
            }
            info.groupID = id;
            groups.put(id, info);
            LinkedHashMap<String, Integer> m = new LinkedHashMap<>();
            m.put(user(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER);
            if (memberList != null) {
                for (V2TIMCreateGroupMemberInfo c : memberList) {
                    if (!m.containsKey(c.getUserID())) m.put(c.getUserID(), c.getRole());
                }
            }
            members.put(id, m);
        }
        succeed(callback, id);
    }

    /** Joining a group this device does not know yet keeps it as a new group. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // The message argument is never read, and the user joins at once. In the SDK, this text
        // goes with the join request, and a group that needs approval holds the request for an
        // admin.
        if (loggedOut(callback)) return;
        boolean added;
        synchronized (this) {
            if (!groups.containsKey(groupID)) {
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.groupID = groupID;
                groups.put(groupID, info);
                members.put(groupID, new LinkedHashMap<>());
            }
            added = members.get(groupID).put(user(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER) == null;
        }
        succeed(callback);
        if (added) {
            List<String> me = new ArrayList<>();
            me.add(user());
            tips(groupID, TIMGroupTipsType.Join, user(), me);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (loggedOut(callback)) return;
        String me = user();
        synchronized (this) {
            LinkedHashMap<String, Integer> m = members.get(groupID);
            if (m == null || m.remove(me) == null) {
                fail(callback, ERR_GROUP_NOT_FOUND, "not a member of the group");
                return;
            }
        }
        succeed(callback);
        List<String> list = new ArrayList<>();
        list.add(me);
        tips(groupID, TIMGroupTipsType.Quit, me, list);
    }

    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        if (loggedOut(callback)) return;
        List<V2TIMGroupMemberOperationResult> out = new ArrayList<>();
        List<String> added = new ArrayList<>();
        synchronized (this) {
            LinkedHashMap<String, Integer> m = members.get(groupID);
            if (m == null) {
                fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (String u : userList) {
                if (!m.containsKey(u)) {
                    m.put(u, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                    added.add(u);
                }
                out.add(new V2TIMGroupMemberOperationResult(u, V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
            }
        }
        succeed(callback, out);
        if (!added.isEmpty()) tips(groupID, TIMGroupTipsType.Join, user(), added);
    }

    /** Only the owner or an admin may remove members (10007 otherwise). */
    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        if (loggedOut(callback)) return;
        List<V2TIMGroupMemberOperationResult> out = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        synchronized (this) {
            LinkedHashMap<String, Integer> m = members.get(groupID);
            if (m == null) {
                fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            Integer myRole = m.get(user());
            if (myRole == null || myRole < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                fail(callback, ERR_NO_PERMISSION, "no permission");
                return;
            }
            for (String u : memberList) {
                boolean ok = m.remove(u) != null;
                if (ok) removed.add(u);
                out.add(new V2TIMGroupMemberOperationResult(u, ok ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                        : V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
            }
        }
        succeed(callback, out);
        if (!removed.isEmpty()) tips(groupID, TIMGroupTipsType.Kick, user(), removed);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (loggedOut(callback)) return;
        List<V2TIMGroupInfoResult> out = new ArrayList<>();
        synchronized (this) {
            for (String id : groupIDList) {
                V2TIMGroupInfo info = groups.get(id);
                if (info != null) {
                    out.add(new V2TIMGroupInfoResult(0, "", info));
                } else {
                    V2TIMGroupInfo empty = new V2TIMGroupInfo();
                    empty.groupID = id;
                    out.add(new V2TIMGroupInfoResult(ERR_GROUP_NOT_FOUND, "group not found", empty));
                }
            }
        }
        succeed(callback, out);
    }

    /** All members in one page (filter and paging are not needed by a device-local list). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        if (loggedOut(callback)) return;
        List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
        synchronized (this) {
            LinkedHashMap<String, Integer> m = members.get(groupID);
            if (m == null) {
                fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (Map.Entry<String, Integer> e : m.entrySet()) {
                V2TIMGroupMemberFullInfo f = new V2TIMGroupMemberFullInfo();
                TIMUserProfile p = profile(e.getKey());
                f.setUserID(e.getKey());
                f.setRole(e.getValue());
                f.setNickName(p.getNickName());
                f.setFaceUrl(p.getFaceUrl());
                out.add(f);
            }
        }
        succeed(callback, new V2TIMGroupMemberInfoResult(0, out));
    }

    public void setReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        if (loggedOut(callback)) return;
        synchronized (this) {
            V2TIMGroupInfo info = groups.get(groupID);
            if (info == null) {
                fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            info.recvOpt = opt;
        }
        succeed(callback);
    }
}
