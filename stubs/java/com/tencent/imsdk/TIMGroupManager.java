// Stand-in for the Tencent IM SDK (v4 API): group calls, kept by the v2 group manager stand-in.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public static class CreateGroupParam {
        final String type;
        final String name;
        String introduction = "";
        String notification = "";
        TIMGroupAddOpt addOption = TIMGroupAddOpt.TIM_GROUP_ADD_AUTH;
        List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public CreateGroupParam setIntroduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public CreateGroupParam setNotification(String notification) {
            this.notification = notification;
            return this;
        }

        public CreateGroupParam setAddOption(TIMGroupAddOpt addOption) {
            this.addOption = addOption;
            return this;
        }

        public CreateGroupParam setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members;
            return this;
        }
    }

    public void createGroup(CreateGroupParam param, final TIMValueCallBack<String> callBack) {
        // The param's addOption is never passed on, so it has no effect in this stub, while the
        // SDK creates the group with that join option.
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(param.type);
        info.setGroupName(param.name);
        info.setIntroduction(param.introduction);
        info.setNotification(param.notification);
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        if (param.members != null) {
            for (TIMGroupMemberInfo m : param.members) {
                V2TIMCreateGroupMemberInfo c = new V2TIMCreateGroupMemberInfo();
                // Only each member's user ID is passed on; any role the member info holds is
                // dropped.
                c.setUserID(m.getUser());
                members.add(c);
            }
        }
        V2TIMManager.getGroupManager().createGroup(info, members, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callBack != null) callBack.onSuccess(s);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(code, desc);
            }
        });
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        V2TIMManager.getGroupManager().joinGroup(groupId, reason, wrap(callBack));
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        V2TIMManager.getGroupManager().quitGroup(groupId, wrap(callBack));
    }

    public void inviteGroupMember(String groupId, List<String> members, final TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, members, new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberOperationResult> results) {
                List<TIMGroupMemberResult> out = new ArrayList<>();
                for (V2TIMGroupMemberOperationResult r : results) {
                    out.add(new TIMGroupMemberResult(r.getMemberID(), r.getResult()));
                }
                if (callBack != null) callBack.onSuccess(out);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(code, desc);
            }
        });
    }

    private static V2TIMCallback wrap(final TIMCallBack callBack) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(code, desc);
            }
        };
    }
}
