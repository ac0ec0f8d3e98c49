/*
 * Section row for a grouped recipient list: the header constructor stores its title both in
 * SectionEntity and in name, while the item constructor wraps one ParamBean and leaves name and
 * list null.
 */
package com.elrenix.elrenix.a_v2021.ui.vips;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.elrenix.elrenix.a_v2021.api.entity.VipCardShareGetUsersEntity;

import java.util.List;

public class VipGetUserEntity extends SectionEntity<VipCardShareGetUsersEntity.DataBean.ParamBean> {
    public String name;

    public List<VipCardShareGetUsersEntity.DataBean.ParamBean> list;

    public VipGetUserEntity(boolean isHeader, String header) {
        super(isHeader, header);
        this.name = header;
    }

    public VipGetUserEntity(VipCardShareGetUsersEntity.DataBean.ParamBean paramBean) {
        super(paramBean);
    }
}
