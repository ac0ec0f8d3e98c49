/*
 * Binds each device entry to an item_pigeon_bell_status row. The image, device name and house name
 * are always set, and the device_monitor exception flag chooses between a coordinates panel and a
 * status label.
 */
package com.elrenix.elrenix.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.DeviceListBean;
import com.elrenix.elrenix.utils.GlideUtils;

import java.util.List;

public class DevicePigeonBellAdapter extends BaseQuickAdapter<DeviceListBean.DataBeanX.DataBean,BaseViewHolder>{

    public DevicePigeonBellAdapter( @Nullable List<DeviceListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_pigeon_bell_status, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.DataBeanX.DataBean item) {
        GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(),item.getImage(),(ImageView) helper.getView(R.id.iv_1));
        helper.setText(R.id.tv_name,item.getDevice_name());
        helper.setText(R.id.tv_house_name,item.getHouse_name());
        // tv_join_status is shown only when is_join_device is exactly "1". Any other value, null
        // included, hides it, and the constant-first equals never throws.
        helper.setGone(R.id.tv_join_status,"1".equals(item.getIs_join_device()));
        // An is_exception of "0" shows ll_right with longitude and latitude and hides tv_status;
        // any other value does the reverse. A null device_monitor would throw here.
        if ("0".equals(item.getDevice_monitor().getIs_exception())){
            helper.setGone(R.id.ll_right,true);
            helper.setGone(R.id.tv_status,false);

            helper.setText(R.id.tv_lng,item.getDevice_monitor().getLongitude());
            helper.setText(R.id.tv_lat,item.getDevice_monitor().getLatitude());
        }else {
            helper.setGone(R.id.ll_right,false);
            helper.setGone(R.id.tv_status,true);

        }
    }
}
