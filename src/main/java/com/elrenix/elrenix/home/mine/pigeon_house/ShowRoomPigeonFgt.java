/*
 * Lists a showroom's pigeon categories and hosts a child ShowRoomPigeonFgt2 that shows the
 * selected one. The "type" argument decides behaviour: only "0" and "1" load categories, and "0"
 * also prepends two fixed rows with ids "-1" and "-2". Each load rebuilds the adapter and selects
 * row 0. Selecting a row swaps in a new child built from the row id, a search keyword and the
 * logged-in id. The host must be ShowRoomManagerAty, whose search field supplies the keyword.
 */
package com.elrenix.elrenix.home.mine.pigeon_house;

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
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.ShowRoomClassifyBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.PigeonHouse;
import com.elrenix.elrenix.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowRoomPigeonFgt extends BaseFgt {
    private String type;
    List<ShowRoomClassifyBean.DataBean> dataBeanList;
    private ListView lv_classify;
    ClassifyAdapter adapter;
    /**
     * Index of the highlighted row; the adapter compares each position against it when drawing.
     */
    int currentItem = 0;
    /**
     * Replaced with a new instance on every selection; earlier children are swapped out by the
     * transaction.
     */
    ShowRoomPigeonFgt2 currentShowRoomPigeonFgt2;

    /**
     * The type is only stored in the arguments here and read back in requestData.
     */
    public static ShowRoomPigeonFgt newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ShowRoomPigeonFgt showRoomPigeonFgt = new ShowRoomPigeonFgt();
        showRoomPigeonFgt.setArguments(bundle);
        return showRoomPigeonFgt;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        dataBeanList = new ArrayList<>();
        type = getArguments().getString("type");
        lv_classify = getView().findViewById(R.id.lv_classify);
        lv_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only row 0 carries the search text; any other row, such as row 2, passes "".
                onClickItem(position, position == 0 ? ((ShowRoomManagerAty) getLifecycleActivity()).getClearEditText().getText().toString() : "");
            }
        });
        toRefresh();
    }

    public void onClickItem(int position, String keyword) {
        // Updated before notifyDataSetChanged so the redraw highlights the new row.
        currentItem = position;
        adapter.notifyDataSetChanged();
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // An empty or null category id becomes "" before it is handed to the child.
        currentShowRoomPigeonFgt2 = ShowRoomPigeonFgt2.newInstance(TextUtils.isEmpty(dataBeanList.get(position).getId()) ? "" : dataBeanList.get(position).getId(),keyword, Config.getInstance().getId());
        beginTransaction.replace(R.id.fragment_container, currentShowRoomPigeonFgt2);
        // Allows the swap even after state has been saved, e.g. when the network callback arrives
        // late, at the cost of the change not being restored.
        beginTransaction.commitAllowingStateLoss();
    }


    public void toRefresh() {
        // Any other type leaves the list empty and sends no request.
        if (type.equals("1") || type.equals("0")) {
            PigeonHouse.getPigeonClassifyList(Config.getInstance().getId(), new LiveApiListener() {

                @Override
                public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                    super.onComplete(id, url, strResult, msg, map);
                    ShowRoomClassifyBean showRoomClassifyBean = GsonUtil.GsonToBean(strResult, ShowRoomClassifyBean.class);
                    // If the bean or its data is null, the list and adapter keep their previous
                    // contents; the dialog is still removed below.
                    if (showRoomClassifyBean != null && showRoomClassifyBean.getData() != null) {
                        dataBeanList.clear();
                        if (showRoomClassifyBean.getData() != null) {
                            // Type "0" prepends two rows before the server's: three server
                            // categories give five rows, with row 0 having id "-1".
                            if (type.equals("0")) {
                                //全部
                                ShowRoomClassifyBean.DataBean all = new ShowRoomClassifyBean.DataBean();
                                all.setName("全部");
                                all.setId("-1");
                                dataBeanList.add(all);
                                //推荐鸽
                                ShowRoomClassifyBean.DataBean hot = new ShowRoomClassifyBean.DataBean();
                                hot.setName("推荐鸽");
                                hot.setId("-2");
                                dataBeanList.add(hot);
                            }
                            dataBeanList.addAll(showRoomClassifyBean.getData());
                        }
                        L.e("dataBeanList" + dataBeanList.size());
                        adapter = new ClassifyAdapter();
                        lv_classify.setAdapter(adapter);
                        // Each successful load rebuilds the adapter and, when there are rows, selects
                        // row 0, passing the current search text to its content.
                        if (!dataBeanList.isEmpty()) {
                            onClickItem(0, ((ShowRoomManagerAty) getLifecycleActivity()).getClearEditText().getText().toString());
                        }
                    }
                    // Called on success, error and exception alike, so the progress dialog never
                    // stays up.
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

    public void toRefreshAllData() {
        // Returns early if type was never set.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        toRefresh();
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
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Rows are reused through the ViewHolder stored in the tag, so views are looked up
                // only once per inflated row.
                convertView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_show_room_pigeon_classify, null);
                viewHolder.tv_classify = convertView.findViewById(R.id.tv_classify);
                viewHolder.line_left = convertView.findViewById(R.id.line_left);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_classify.setText(dataBeanList.get(position).getName());

            // The selected row gets its own background and text colour, and every other row is
            // reset, so reused views never keep an old highlight.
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

    @Override
    protected void immersionInit() {

    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain lv_classify and fragment_container, which this class looks up.
        return R.layout.fgt_show_room_pigeon;
    }
}
