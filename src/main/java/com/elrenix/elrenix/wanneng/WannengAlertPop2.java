/*
 * Shows two kinds of popup windows over an Activity's decor view. showAlert stores the caller's
 * listener in a field and builds a centered dialog from popwindow_wanneng_layout that outside
 * touches do not close. That dialog reports cancle or confirm back through the listener, and
 * reports dissmis on every dismissal. showPigeoClockPop builds a bottom-anchored window whose list
 * is filled through the GameDetails.getBellList callback, and it hands the tapped bell item to the
 * caller after closing. Both windows are kept in fields so that the click handlers, which run
 * later, can dismiss them.
 */
package com.elrenix.elrenix.wanneng;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.PigeonBellBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.GameDetails;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MyLayoutManager_Linear;

import java.util.List;
import java.util.Map;

public class WannengAlertPop2 {
    /**
     * Shared between showAlert and the window's callbacks; each showAlert call replaces it, and
     * every callback reads it at the moment it fires.
     */
    private WannengAlertPop.AlertClickListener alertClickListener;

    private CommonPopupWindow commonPopupWindow;
    /**
     * Also serves as the re-entry guard, because showPigeoClockPop returns early while this window
     * is showing.
     */
    private CommonPopupWindow commonPopupWindow2;//信鸽铃铛弹窗

    public static WannengAlertPop2 newInstance() {
        return new WannengAlertPop2();
    }

    public void showAlert(Activity activity, final String title, final String content, WannengAlertPop.AlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
        init(activity, title, content);
    }

    private void init(Activity activity, String title, String content) {
        commonPopupWindow = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.popwindow_wanneng_layout)
                .setBackGroundLevel(0.7f)
                .setOutsideTouchable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId, int id) {
                        // settingView runs before the visibility check below, so a listener that
                        // hides tv_back or tv_go_dredge here also gets view1 hidden; view1 stays
                        // visible only when both buttons are visible.
                        if (alertClickListener != null) {
                            alertClickListener.settingView(view);
                        }
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_content = view.findViewById(R.id.tv_content);
                        TextView tv_back = view.findViewById(R.id.tv_back);
                        TextView tv_go_dredge = view.findViewById(R.id.tv_go_dredge);
                        View view1 = view.findViewById(R.id.view1);
                        if (tv_go_dredge.getVisibility() == View.GONE || tv_back.getVisibility() == View.GONE) {
                            view1.setVisibility(View.GONE);
                        }
                        tv_title.setText(title);
                        tv_content.setText(content);
                        tv_back.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                if (alertClickListener != null)
                                    alertClickListener.cancle();
                                // Dismissing after cancle also fires the OnDismissListener set
                                // after create, so the listener sees cancle and then dissmis; the
                                // confirm button below follows the same order.
                                commonPopupWindow.dismiss();
                            }
                        });
                        tv_go_dredge.setOnClickListener(new MyOnClickListenerer() {
                            @Override
                            public void onMyClick(View v) {
                                if (alertClickListener != null)
                                    alertClickListener.confirm();
                                commonPopupWindow.dismiss();
                            }
                        });
                        RelativeLayout rl_close = view.findViewById(R.id.rl_close);
                        rl_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The close area skips cancle and confirm, so the listener only
                                // receives dissmis.
                                commonPopupWindow.dismiss();
                            }
                        });
                    }
                }, 0).create();
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (alertClickListener != null) {
                    alertClickListener.dissmis();
                }
            }
        });
        // Anchoring to the decor view centers the window over the whole Activity window without
        // needing a caller-supplied anchor.
        commonPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 绑定信鸽铃铛Pop
     */
    public void showPigeoClockPop(Activity activity, OnPigeoClockClick onPigeoClockClick, PopupWindow.OnDismissListener onDismissListener) {
        // A second call while the window is open is ignored, so a repeated tap neither stacks
        // windows nor repeats the bell request.
        if (commonPopupWindow2 != null && commonPopupWindow2.isShowing()) {
            return;
        }


        View inflate = LayoutInflater.from(activity).inflate(R.layout.popup_bind_pigeo_clock2, null);
        RelativeLayout pop_cancel = inflate.findViewById(R.id.pop_cancel);

        RecyclerView lv1 = inflate.findViewById(R.id.lv1);
        lv1.setLayoutManager(new MyLayoutManager_Linear(activity, LinearLayoutManager.VERTICAL, false));

        // Results arrive only through this callback, which is the only place the adapter is
        // attached; the item handler reads commonPopupWindow2 when a tap happens, and the window
        // is created further down.
        GameDetails.getBellList(new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                PigeonBellBean pigeonBellBean = GsonUtil.GsonToBean(strResult, PigeonBellBean.class);
                // A missing data object, a missing list or an empty list leaves the RecyclerView
                // without an adapter, so the window still opens but shows no rows.
                if (pigeonBellBean.getData() == null || pigeonBellBean.getData().getList() == null || pigeonBellBean.getData().getList().size() <= 0) {
                    return;
                }

                PigeonBellAdapter pigeonBellAdapter = new PigeonBellAdapter(pigeonBellBean.getData().getList());
                lv1.setAdapter(pigeonBellAdapter);
                pigeonBellAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Dismissal comes first, so any dismiss listener passed in runs before the
                        // caller's onClick receives the item; position indexes the same list that
                        // was given to the adapter.
                        commonPopupWindow2.dismiss();

                        onPigeoClockClick.onClick(pigeonBellBean.getData().getList().get(position));
                    }
                });

            }

            // Errors and exceptions only reach the base listener, and the window shows an empty
            // list.
            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
            }
        });
        pop_cancel.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {
                commonPopupWindow2.dismiss();
            }
        });
        // Here the height is fixed at 440dp converted to pixels.
        commonPopupWindow2 = new CommonPopupWindow.Builder(activity)
                .setView(inflate)
                .setBackGroundLevel(1f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ToolKit.dip2px(activity, 440))
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    // Nothing is wired here, because the view was inflated and its handlers were
                    // set before the builder received it.
                    @Override
                    public void getChildView(View view, int layoutResId, int value) {
                    }
                }, 0)
                .create();
        if (onDismissListener != null) {
            commonPopupWindow2.setOnDismissListener(onDismissListener);
        }
        commonPopupWindow2.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 铃铛列表adapter
     */
    class PigeonBellAdapter extends BaseQuickAdapter<PigeonBellBean.DataBean.ListBean, BaseViewHolder> {

        public PigeonBellAdapter(@Nullable List<PigeonBellBean.DataBean.ListBean> data) {
            super(R.layout.item_pigeon_bell, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PigeonBellBean.DataBean.ListBean item) {

            // Each row shows only the item's name, placed in R.id.tv of item_pigeon_bell.
            helper.setText(R.id.tv, item.getName());
        }
    }

    /**
     * Receives the tapped item after the bell window has been dismissed.
     */
    public interface OnPigeoClockClick {
        void onClick(PigeonBellBean.DataBean.ListBean item);
    }
}
