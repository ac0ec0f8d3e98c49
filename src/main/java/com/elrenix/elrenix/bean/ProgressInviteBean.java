/*
 * Holds one step of an invite progress indicator as three public fields that callers read and
 * write directly, and supplies a static factory of sample steps.
 */
package com.elrenix.elrenix.bean;

import java.util.ArrayList;
import java.util.List;

public class ProgressInviteBean {

    public String inviteNum;//下拉框提示 eg：邀请1人
    public String inviteDesc;//下拉框下方描述 eg：可领取3元
    public int progress;//当前进度0-100

    /**
     * Builds a new list on each call with three entries in rising progress order (30, 60, 86), so
     * two calls never share a list and callers may change the result freely.
     */
    public static List<ProgressInviteBean> testData(){
        List<ProgressInviteBean> data = new ArrayList<>();
        ProgressInviteBean progressInviteBean1 = new ProgressInviteBean();
        progressInviteBean1.inviteNum = "邀请2人";
        progressInviteBean1.inviteDesc = "再赚￥50";
        progressInviteBean1.progress = 30;
        data.add(progressInviteBean1);

        ProgressInviteBean progressInviteBean2 = new ProgressInviteBean();
        progressInviteBean2.inviteNum = "邀请3人";
        progressInviteBean2.inviteDesc = "再赚￥50";
        progressInviteBean2.progress = 60;
        data.add(progressInviteBean2);

        ProgressInviteBean progressInviteBean3 = new ProgressInviteBean();
        progressInviteBean3.inviteNum = "邀请10人";
        progressInviteBean3.inviteDesc = "再赚￥50并升级达人2";
        progressInviteBean3.progress = 86;
        data.add(progressInviteBean3);
        return data;
    }
}
