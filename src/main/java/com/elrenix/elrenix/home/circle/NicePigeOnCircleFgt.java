/*
 * Shows a list of classification entries fetched for one user and puts a child fragment for the
 * selected entry into fragment_container. requestData reads the type and user_id arguments, wires
 * row clicks to onClickItem, then calls toRefresh. A successful fetch rebuilds dataBeanList,
 * installs a new ClassifyAdapter and selects row 0. onClickItem stores currentItem, which the
 * adapter compares against to highlight the chosen row, and swaps in a new child.
 * getScrollableView gives the header-scroll helper either the current child's recycler view or,
 * before any selection, the list itself.
 */
package com.elrenix.elrenix.home.circle;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.quatevo.leen_frame.util.L;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseFgt;
import com.elrenix.elrenix.bean.ShowRoomClassifyBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.mine.pigeon_house.ShowRoomPigeonFgt2;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NicePigeOnCircleFgt extends BaseFgt implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Filled only in toRefresh's success callback; the adapter and onClickItem both index into it
     * by list position.
     */
    List<ShowRoomClassifyBean.DataBean> dataBeanList;
    private ListView lv_classify;
    private String type;
    private String user_id;
    /**
     * Index of the highlighted row; getView compares each position with it, so it is set before
     * notifyDataSetChanged is called.
     */
    int currentItem = 0;
    /**
     * Null until the first selection, which is what makes getScrollableView fall back to the list
     * view.
     */
    ShowRoomPigeonFgt2 currentShowRoomPigeonFgt2;
    /**
     * A new instance is created on each successful fetch rather than reused.
     */
    ClassifyAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_show_room_pigeon;
    }

    @Override
    protected void immersionInit() {

    }

    /**
     * The values go into the arguments Bundle, so requestData can read them back after the system
     * recreates the fragment.
     */
    public static NicePigeOnCircleFgt newInstance(String type, String user_id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("user_id", user_id);
        NicePigeOnCircleFgt fragment = new NicePigeOnCircleFgt();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The order matters: toRefresh reads type and user_id and writes to lv_classify, so those must
     * be set before it runs.
     */
    @Override
    protected void requestData() {
        dataBeanList = new ArrayList<>();
        type = getArguments().getString("type");
        user_id = getArguments().getString("user_id");
        lv_classify = (ListView) getView().findViewById(R.id.lv_classify);
        lv_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClickItem(position, "");
            }
        });
        toRefresh();
    }

    @Override
    protected void initialized() {

    }


    /**
     * name is passed through to the child unchanged; the list click always passes an empty string.
     */
    public void onClickItem(int position, String name) {
        currentItem = position;
        adapter.notifyDataSetChanged();
        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction();
        // An empty entry id becomes "". For type "0", position 0 is the first fixed entry, so the
        // child gets id "-2".
        currentShowRoomPigeonFgt2 = ShowRoomPigeonFgt2.newInstance(TextUtils.isEmpty(dataBeanList.get(position).getId()) ? "" : dataBeanList.get(position).getId(), name, user_id, false, NicePigeOnCircleFgt.class.getSimpleName());
        // replace removes the previous child, so only one child is in the container at a time.
        transaction.replace(R.id.fragment_container, currentShowRoomPigeonFgt2);
        transaction.commit();

    }

    /**
     * Only types "1" and "0" start a fetch; any other type leaves the list empty and shows no
     * child.
     */
    public void toRefresh() {
        if (type.equals("1") || type.equals("0")) {
            PigeonHouse.getPigeonClassifyList(user_id, new LiveApiListener() {
                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    ShowRoomClassifyBean showRoomClassifyBean = GsonUtil.GsonToBean(strResult, ShowRoomClassifyBean.class);
                    // If parsing yields null or the data is missing, the current list and adapter
                    // stay as they are and only the dialog is removed.
                    if (showRoomClassifyBean != null && showRoomClassifyBean.getData() != null) {
                        dataBeanList.clear();
                        if (showRoomClassifyBean.getData() != null) {
                            // For type "0", two fixed entries with ids "-2" and "-3" go ahead of
                            // the server's entries, so the server's first entry lands at position
                            // 2.
                            if (type.equals("0")) {
                                ShowRoomClassifyBean.DataBean recommendedClassify = new ShowRoomClassifyBean.DataBean();
                                recommendedClassify.setName("推荐铭鸽");
                                recommendedClassify.setId("-2");
                                dataBeanList.add(recommendedClassify);
                                ShowRoomClassifyBean.DataBean popularClassify = new ShowRoomClassifyBean.DataBean();
                                popularClassify.setName("人气铭鸽");
                                popularClassify.setId("-3");
                                dataBeanList.add(popularClassify);
                            }
                            dataBeanList.addAll(showRoomClassifyBean.getData());
                        }
                        L.e("dataBeanList" + dataBeanList.size());
                        adapter = new ClassifyAdapter();
                        lv_classify.setAdapter(adapter);
                        // With an empty result no row is selected, and whatever child was shown
                        // before stays in the container.
                        if (!dataBeanList.isEmpty()) {
                            onClickItem(0, "");
                        }
                    }
                    removeProgressDialog();
                }

                @Override
                public void onException(Exception e, String msg) {
                    super.onException(e, msg);
                    removeProgressDialog();
                }

                @Override
                public void onError(String url, Map<String, String> map) {
                    super.onError(url, map);
                    removeProgressDialog();
                }
            });
        }

    }

    /**
     * The helper receives the child's recycler view once a child exists, because that view holds
     * the scrolling content.
     */
    @Override
    public View getScrollableView() {
        if (currentShowRoomPigeonFgt2 == null) {
            return lv_classify;
        } else {
            return currentShowRoomPigeonFgt2.getRv_circle();
        }
    }


    private class ClassifyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_show_room_pigeon_classify, null);
                viewHolder.tv_classify = (TextView) convertView.findViewById(R.id.tv_classify);
                viewHolder.line_left = convertView.findViewById(R.id.line_left);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_classify.setText(dataBeanList.get(position).getName());
            // The selected row gets a white background with blue text; every other row gets a
            // light grey background and the black2 color.
            if (position == currentItem) {
                viewHolder.tv_classify.setBackgroundColor(Color.parseColor("#ffffffff"));
                viewHolder.tv_classify.setTextColor(Color.parseColor("#ff1790ff"));
            } else {
                viewHolder.tv_classify.setBackgroundColor(Color.parseColor("#fff7f7f7"));
                viewHolder.tv_classify.setTextColor(getResources().getColor(R.color.black2));
            }

            return convertView;
        }

        private class ViewHolder {
            private TextView tv_classify;
            private View line_left;
        }
    }

}
