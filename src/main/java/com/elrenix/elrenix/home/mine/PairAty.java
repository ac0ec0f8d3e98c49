/*
 * Lists the mate records of one entry in a one-column RecyclerView drawn by PairAdapter.
 * initialized reads the id and sex extras and requests the list for that id. The reply arrives in
 * onComplete, which parses the list and hands it to initData. initData wraps each record in a
 * ChapterInfo inside a fresh CourseInfo, and initViews then builds the adapter and its click
 * listener. sex is passed to the adapter, and a null list shows the no-data view instead.
 */
package com.elrenix.elrenix.home.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.PairAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.CourseInfo;
import com.elrenix.elrenix.http.PigeonholeInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的鸽舍
 */
public class PairAty extends BaseAty {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.mRecyclerView)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.ll_nodata)
    LinearLayout ll_nodata;

    /**
     * Rebuilt by initData on every list reply; the adapter and the click listener both read
     * chapters from it by position.
     */
    private CourseInfo mCourseInfo;//课程信息
    private PairAdapter chapterAdapter;

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tv_title.setText("我的鸽舍");

        if (getIntent().hasExtra("id")){
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("sex")){
            sex = getIntent().getStringExtra("sex");
        }

        // The request is made once per screen creation, and its reply is handled in onComplete.
        PigeonholeInfo.mateList(id, "", "", this);//鸽舍列表
    }

    @Override
    protected void requestData() {

    }

    private String id;
    private String sex;
    @Override
    protected int getLayoutResId() {
        return R.layout.pair_layout;
    }

    boolean isExpandDescripe = false;//是否展开描述

    private void initData(List<Map<String,String>> data) {
        mCourseInfo = new CourseInfo();
        mCourseInfo.name = "假装是课程的名称";
        for (int i = 0; i < data.size(); i++) {
            // ChapterInfo is an inner class and needs an enclosing CourseInfo to be created; a
            // separate instance serves that purpose, while the chapter itself is added to
            // mCourseInfo's list.
            CourseInfo.ChapterInfo chapterInfo = new CourseInfo().new ChapterInfo();
            mCourseInfo.chapterInfos.add(chapterInfo);
            chapterInfo.map = data.get(i);
            // Each chapter keeps its raw record map and its index in the reply list, so the third
            // record gets chapterIndex 2.
            chapterInfo.chapterIndex = i;
        }
    }

    private void initViews() {
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        chapterAdapter = new PairAdapter(mCourseInfo,this,sex);
        mRecyclerView.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new PairAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, PairAdapter.ViewName viewName, int position, int section) {
                switch (viewName) {
                    case CHAPTER_ITEM:
                        // A chapter that has sections only scrolls, and only when it is the last
                        // one, so its sections come into view at the bottom; a chapter without
                        // sections goes to onClickChapter.
                        boolean hasSections = mCourseInfo.chapterInfos.get(position).sectionInfos.size() > 0;
                        if (!hasSections) {
                            onClickChapter(position);
                        } else {
                            //最后一个章节时滚动到底部
                            if (position + 1 == mCourseInfo.chapterInfos.size()) {
                                mRecyclerView.smoothScrollToPosition(chapterAdapter.getItemCount());
                            }
                        }
                        break;
                    case SECTION_ITEM:
                        //点击课时
                        onClickSection(position, section);
                        break;
                    case CHAPTER_ITEM_PRACTISE:
                        //点击练习
                        onClickPractise(position);
                        break;
                }
            }
        });
        // Replaces the linear manager set above, so a one-span grid is what the list finally uses.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mGridLayoutManager);//给RecyclerView设置布局管理器
    }


    private void onClickSection(int chapterPosition, int sectionPosition) {

    }

    private void onClickChapter(int chapterPosition) {

    }

    private void onClickPractise(int position) {

    }



    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("/Pair/mate_list")){
            JSONObject object = null;
            try {
                // The reply's data field is a JSON object whose list field holds an array string,
                // which Gson reads as a list of string maps.
                object = new JSONObject(map.get("data"));
                List<Map<String,String>> list = new Gson().fromJson(object.getString("list"), new TypeToken<List<Map<String,String>>>(){}.getType());
                // initData and initViews run again on every successful reply, replacing the course
                // data and creating a new adapter each time.
                if (list != null){
                    initData(list);
                    initViews();
                    chapterAdapter.notifyDataSetChanged();
                }else{
                    ll_nodata.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // A malformed reply is only logged, and neither the list nor the no-data view
                // changes.
                e.printStackTrace();
            }
        }
    }
}
