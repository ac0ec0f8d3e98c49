/*
 * Lists devices as rows showing name, house, image and a status control, and opens either device
 * detail or a status popup when tapped. Devices in category "2" show a camera on/off icon and
 * label taken from camera_status. Any other category shows a fixed status icon, and tapping it
 * opens a popup. The popup queries the device's network and location status, plus board status for
 * model "2", and the same query can be rerun from inside the popup.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.bean.DeviceListBean;
import com.elrenix.elrenix.bean.DeviceMonitorStatusBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonManHelper;
import com.elrenix.elrenix.utils.GlideUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.taobao.idlefish.flutterboostexample.PageRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * The most recent status popup. Each showDeviceStatus call replaces it, and its cancel button
     * dismisses it.
     */
    private CommonPopupWindow popupWindow;

    /**
     * Used to inflate the popup, anchor it to the window and open detail pages.
     */
    private Activity activity;

    public DeviceListAdapter(Activity activity, @Nullable List<DeviceListBean.DataBeanX.DataBean> data) {
        super(R.layout.item_device_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.device_name, item.getDevice_name());
        helper.setText(R.id.house_name, item.getHouse_name());
        // The image is loaded through the application context rather than the activity.
        GlideUtils.loadImageViewNotDefaultSource(MainApplication.getApplication(), item.getImage(),
                (ImageView) helper.getView(R.id.device_image));
        // Category "2" is treated as a camera: its icon and label follow camera_status, showing
        // either the on or the off state.
        if("2".equals(item.getCategory_id())){
            if(item.isCamera_status()){
                helper.setImageResource(R.id.device_status_image, R.mipmap.icon_helper_camera_on);
                helper.setText(R.id.tv_device_status, "已开启");
            }else{
                helper.setImageResource(R.id.device_status_image, R.mipmap.icon_helper_camera_off);
                helper.setText(R.id.tv_device_status, "已关闭");
            }
        }else{
            helper.setImageResource(R.id.device_status_image, R.mipmap.icon_helper_device_check2);
            helper.setText(R.id.tv_device_status, "状态");
        }
        // In this library's BaseViewHolder, setGone with true makes the view visible and false
        // hides it, so the join label shows only when is_join_device is "1".
        helper.setGone(R.id.tv_join_status, "1".equals(item.getIs_join_device()));
        helper.itemView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Tapping the row opens the device detail page by route name, passing the relation
                // id as "id" along with category, model name, image and join flag. is_login is
                // always "2" here.
                HashMap<String, Object> params = new HashMap<>();
                params.put("is_login", "2");
                params.put("id", item.getDevice_house_relation_id());
                params.put("category_id", item.getCategory_id());
                params.put("model_name", item.getModel_name());
                params.put("image", item.getImage());
                params.put("is_join_device", item.getIs_join_device());
                PageRouter.openPageByUrl(activity, "pigeon_device_detail", params);
            }
        });
        helper.getView(R.id.device_status_image).setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                // Only non-camera devices open the status popup; for cameras this tap does
                // nothing.
                if(!"2".equals(item.getCategory_id())) {
                    showDeviceStatus(item);
                }
            }
        });
    }

    /**
     * Builds and shows the status popup, then starts the first status request at once. The confirm
     * button reruns the same request into the same text views, which refreshes the readings.
     */
    public void showDeviceStatus(final DeviceListBean.DataBeanX.DataBean item) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_device_status, null);
        final TextView tv_net = (TextView) contentView.findViewById(R.id.tv_net);
        final TextView tv_locate = (TextView) contentView.findViewById(R.id.tv_locate);
        final TextView tv_board = (TextView) contentView.findViewById(R.id.tv_board);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        final LinearLayout ll_loading = (LinearLayout) contentView.findViewById(R.id.ll_loading);
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDeviceDetail(ll_loading, item, tv_net, tv_locate, tv_board);
            }
        });
        // The popup is full width and content height, with the background dimmed at level 0.7, and
        // it is centred on the activity's decor view. The view callback is empty, so all wiring
        // happens above.
        popupWindow = new CommonPopupWindow.Builder(activity)
                .setView(contentView)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_anim)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {

                    }
                }, 0)
                .create();
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        requestDeviceDetail(ll_loading, item, tv_net, tv_locate, tv_board);
    }

    /**
     * Shows the loading overlay, then fetches status by device code and model id. The overlay is
     * hidden again on completion, error or exception.
     */
    private void requestDeviceDetail(final LinearLayout ll_loading, DeviceListBean.DataBeanX.DataBean item,
                                     final TextView tv_net, final TextView tv_locate, final TextView tv_board) {
        ll_loading.setVisibility(View.VISIBLE);
        PigeonManHelper.findDeviceStatus(item.getDevice_code(), item.getModel_id(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ll_loading.setVisibility(View.GONE);
                try {
                    DeviceMonitorStatusBean monitorStatusBean = GsonUtil.GsonToBean(strResult, DeviceMonitorStatusBean.class);
                    // The lines are filled only when the code is 200. Any other code, or a parse
                    // failure caught below, leaves the previous text in place. Each status reads
                    // normal when it is "1" and abnormal for any other value.
                    if (monitorStatusBean.getCode() == 200) {
                        tv_net.setText("网络状态：" + ("1".equals(monitorStatusBean.getData().getLink_status()) ? "正常" : "异常") + '\n');
                        tv_locate.setText("定位状态：" + ("1".equals(monitorStatusBean.getData().getLocation_status()) ? "正常" : "异常") + '\n');
                        // Only model "2" reports board status; for other models the board line is
                        // cleared to empty text.
                        if("2".equals(item.getModel_id())) {
                            tv_board.setText("踏板状态：" + ("1".equals(monitorStatusBean.getData().getBoard_status()) ? "正常" : "异常") + '\n');
                        }else{
                            tv_board.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                ll_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ll_loading.setVisibility(View.GONE);
            }
        });
    }
}
