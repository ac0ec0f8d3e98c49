/*
 * Manages a room's sensitive-word list in a popup: initView seeds the list from the room detail
 * already held, binds it to a flexbox RecyclerView, then asks iLiveBusiness for the current words
 * and replaces the list when any come back. Tapping an entry deletes it on the server and then
 * from the local list; the add button sends the trimmed input and, on success, puts a new entry at
 * the top. A watcher caps the input at 6 characters. The list, adapter and delete listener are
 * shared by all these callbacks, and the adapter must exist before the delete listener is set.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.SensitivityAdapter;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.home.live.v2.manager.LiveBusinessRunnable;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.ToastUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SgPop_SetSensitivity extends SgPop_Base {

    private Bundle bundle;
    /**
     * Passed to the adapter; adds, deletes and non-empty reloads all change this list in place
     * before the adapter is notified or rebuilt.
     */
    private ArrayList<MvmLiveDetail.DataEntity.SensitiveEntity> mSearchHistoryBeanArrayList = new ArrayList<>();
    private EditText et_content;

    private SensitivityAdapter sensitivityAdapter;
    private int editStart1;
    private int editEnd1;
    /**
     * Position of the last tapped entry, saved so the delete callback can remove that row after
     * the server confirms.
     */
    private int delsenposition;

    private FlexboxLayoutManager flexboxLayoutManager;

    private ILiveBusiness iLiveBusiness;

    public SgPop_SetSensitivity(ILiveBusiness iLiveBusiness){
        // Passes half the screen height as the second base argument, where the other popups pass
        // WRAP_CONTENT.
        super(R.layout.pop_set_sensitivity, GlobalValue.getScreenHeight()/2);
        this.iLiveBusiness = iLiveBusiness;
    }

    @Override
    public void initView(View view, final Activity activity, final MvmLiveDetail liveBaseInfo) {
        final RecyclerView rv_list = view.findViewById(R.id.recycler_view);
        ImageView closeView = view.findViewById(R.id.iv_close);
        et_content = view.findViewById(R.id.et_content);
        TextView addView = view.findViewById(R.id.tv_add);

        mSearchHistoryBeanArrayList = new ArrayList<>();
        // Seeding from the loaded room detail leaves something to show if the query below returns
        // no words; a null list leaves it empty.
        if (getMvmLiveDetail().getData().getSensitive()!=null){
            mSearchHistoryBeanArrayList.addAll(getMvmLiveDetail().getData().getSensitive());
        }
        // This creates sensitivityAdapter, which the delete listener below is attached to, so it
        // has to run before that call.
        initRecycleView(rv_list);
        closeView.setOnClickListener(generateClickListener_Close());


        final SensitivityAdapter.OnItemClickLitener onItemClickLitener = new SensitivityAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // 删除敏感词/字
                delsenposition = position;
                Map<String, String> map1 = new HashMap<>();
                map1.put("room_id", liveBaseInfo.getData().getRoom_id());
                map1.put("id", mSearchHistoryBeanArrayList.get(position).getId());
                iLiveBusiness.toDelSensitive(activity, map1, new LiveBusinessRunnable() {
                    @Override
                    public void run() {
                        super.run();
                        // The server has accepted the delete, so the same row is dropped locally
                        // and the adapter redrawn in full.
                        mSearchHistoryBeanArrayList.remove(delsenposition);
                        sensitivityAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(activity, "敏感词删除成功");
                    }
                });
            }

        };
        sensitivityAdapter.setOnItemClickLitener(onItemClickLitener);


        //敏感字
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                editStart1 = et_content.getSelectionStart();
                editEnd1 = et_content.getSelectionEnd();

                // Past 6 characters, this removes the extra characters just before the cursor,
                // or from the start when the cursor is too close to it.
                if (s.length() > 6) {
                    // Example: 8 characters with the cursor at 8 gives excess 2 and deletes 6..8;
                    // with the cursor at 1, 1 - 2 is below zero, so delStart is 0 and the first 2
                    // characters go. setText fires the watcher again with 6 characters, which
                    // skips this branch.
                    int excess = s.length() - 6;
                    int delStart = Math.max(0, editStart1 - excess);
                    s.delete(delStart, delStart + excess);
                    int tempSelection = delStart;
                    et_content.setText(s);
                    et_content.setSelection(tempSelection);
                    ToastUtils.showToast(activity, "输入内容不可超过6字");
                }

            }
        });

        addView.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {


                // Whitespace-only input counts as empty and is not sent.
                if (et_content.getText().toString().trim().length() > 0) {

                    // 添加敏感词/字
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("room_id", liveBaseInfo.getData().getRoom_id());
                    map1.put("content", et_content.getText().toString().trim());

                    iLiveBusiness.toAddSensitive(activity, map1, new LiveBusinessRunnable() {
                        @Override
                        public void run() {
                            super.run();
                            // The new entry takes the field's text as it stands when the response
                            // arrives, untrimmed, and the response value from getT() as its second
                            // constructor argument; clearing the field afterwards fires the
                            // watcher with empty text, which changes nothing.
                            mSearchHistoryBeanArrayList.add(0, new MvmLiveDetail.DataEntity.SensitiveEntity(et_content.getText().toString(), (String) getT(), ""));
                            sensitivityAdapter.notifyDataSetChanged();
                            et_content.setText("");
                            ToastUtils.showToast(activity, "敏感词添加成功");
                        }
                    });

                } else {
                    ToastUtils.showToast(activity, "请输入敏感词");

                }
            }
        });

        // 查询敏感词/字
        Map<String, String> map = new HashMap<>();
        map.put("room_id", liveBaseInfo.getData().getRoom_id());
        iLiveBusiness.toFindSensitive(activity, map, new LiveBusinessRunnable() {
            @Override
            public void run() {
                super.run();
                List<MvmLiveDetail.DataEntity.SensitiveEntity> data = GsonUtil.GsonToList((String) getT(), MvmLiveDetail.DataEntity.SensitiveEntity[].class);
                // A null or empty result keeps the seeded list as it is; otherwise the list is
                // refilled and the layout manager and adapter are built anew.
                if (data != null && data.size() > 0) {
                    mSearchHistoryBeanArrayList.clear();
                    mSearchHistoryBeanArrayList.addAll(data);
                    initRecycleView(rv_list);
                    // 新建的适配器需要重新设置删除监听
                    sensitivityAdapter.setOnItemClickLitener(onItemClickLitener);
                }
            }
        });
    }


    /**
     * 初始化RecycleView
     */
    private void initRecycleView(RecyclerView rv_list) {
        // Rows flow left to right and wrap, so short words share a line.
        flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        // 设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        // 设置是否换行，nowrap:不换行 ，wrap:换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // flex-start（默认值）:左对齐    flex-end:右对齐  center： 居中  space-between：两端对齐，项目之间的间隔都相等。
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        rv_list.setLayoutManager(flexboxLayoutManager);
        // Each call replaces sensitivityAdapter, so any listener set on the old one is lost and
        // the caller has to set it again.
        sensitivityAdapter = new SensitivityAdapter(getActivity(), mSearchHistoryBeanArrayList);
        rv_list.setAdapter(sensitivityAdapter);

    }

}
