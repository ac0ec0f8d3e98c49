/*
 * Lists one loft's results per race for a match in a RecyclerView, with the match name as the
 * title. initialized reads match_id and shed_id from the intent, and requestData attaches the
 * adapter and sends those ids. onComplete parses the reply, sets the title and refreshes the
 * adapter; until then getItemCount reports 0. The share button paints a bottom banner over a
 * screenshot and hands it to a share popup.
 */
package com.elrenix.elrenix.home.bigdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.bean.MatchResultListBean;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.Map;

/**
 * @Contents: 我的成绩单（列表）
 */
public class MyAchievementListAty extends BaseAty {
    /**
     * Null until onComplete parses the response; the adapter's count checks for this.
     */
    private MatchResultListBean matchResultListBean;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(R.id.freshlayout)
    private SmartRefreshLayout freshlayout;

    private NoticeAdapter noticeAdapter;

    @ViewInject(R.id.tv_match_title)
    private TextView tv_match_title;


    @ViewInject(R.id.games_shape_bg)
    private View games_shape_bg;

    @ViewInject(R.id.img_right)
    private ImageView img_right;

    private String match_id="";
    private String shed_id="";

    @Override
    protected void initialized() {
        //设置新的状态栏背景
        showStatusBar(R.id.title_re_layout);
        // Both ids must be present; otherwise a toast is shown and the request later goes out with
        // empty strings.
        if (getIntent().hasExtra("match_id")&&getIntent().hasExtra("shed_id")){
            match_id=getIntent().getStringExtra("match_id");
            shed_id=getIntent().getStringExtra("shed_id");
        }else{
            showToast("缺少必要数据");
        }
    }
    @Override
    protected void requestData() {
        // Pull-to-refresh and load-more are both disabled, so data is loaded once per request.
        freshlayout.setEnableLoadMore(false);
        freshlayout.setEnableRefresh(false);
        noticeAdapter = new NoticeAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is attached before data arrives; getItemCount returns 0 while
        // matchResultListBean or its match_list is null.
        recycler_view.setAdapter(noticeAdapter);
        BigData.userMatchResultList(match_id,shed_id,this);
    }

    @Override
    public void onComplete(int what, String url, String result, String msg, Map<String, String> map) {
        super.onComplete(what, url, result, msg, map);
        // Matched by URL substring; the payload is read from the "data" entry of map, not from
        // result.
        if (url.contains("Api/LoftUser/userMatchResultList")) {
            matchResultListBean = GsonUtil.GsonToBean(map.get("data"), MatchResultListBean.class);
            tv_match_title.setText(matchResultListBean.getMatch_name());
            // Rebinds every row from the newly parsed bean.
            noticeAdapter.notifyDataSetChanged();
        }
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.myachievement_list_layout;
    }

    @Override
    @OnClick({R.id.fl_right})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.fl_right:
                // screenBitmap runs at tap time; all four popup callbacks are left empty.
                WannengAlertPop.newInstance().showImageShare(screenBitmap(), new WannengAlertPop.AlertClickListener() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void settingView(View view) {

                    }

                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void dissmis() {

                    }
                });
                break;
        }
    }
    public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {
        @NonNull
        @Override
        public NoticeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyAchievementListAty.this).inflate(R.layout.item_games_list_layout, parent, false);
            return new NoticeAdapter.ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull NoticeAdapter.ViewHolder holder, int position) {
            // Fills the row's five fields from the match_list entry at this position, via
            // getPigeon_count, getPigeon_result_count, getMatch_name, getPigeon_ratio and
            // getMax_rank.
            holder.tv_can_yushu.setText(matchResultListBean.getMatch_list().get(position).getPigeon_count());
            holder.tv_cun_yushu.setText(matchResultListBean.getMatch_list().get(position).getPigeon_result_count());
            holder.tv_name.setText(matchResultListBean.getMatch_list().get(position).getMatch_name());
            holder.tv_cunpenglv.setText(matchResultListBean.getMatch_list().get(position).getPigeon_ratio());
            holder.tv_number.setText(matchResultListBean.getMatch_list().get(position).getMax_rank());
        }

        @Override
        public int getItemCount() {
            return matchResultListBean != null && matchResultListBean.getMatch_list() != null ? matchResultListBean.getMatch_list().size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_number;
            TextView tv_can_yushu;
            TextView tv_name;
            TextView tv_cunpenglv;
            TextView tv_cun_yushu;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_number = itemView.findViewById(R.id.tv_number);
                tv_can_yushu = itemView.findViewById(R.id.tv_can_yushu);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_cunpenglv = itemView.findViewById(R.id.tv_cunpenglv);
                tv_cun_yushu = itemView.findViewById(R.id.tv_cun_yushu);
            }
        }
    }
    private Bitmap screenBitmap(){
        Bitmap screen= WannengUtils.captureScreen(this);
        Bitmap bitmapBottomView = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_bottom);
        bitmapBottomView=WannengUtils.imageScale(bitmapBottomView,screen.getWidth());
        // Unlike the landscape screen, the banner is painted over the bottom of the screenshot
        // itself, so the image keeps the screen's height. A Canvas built on screen requires that
        // bitmap to be mutable.
        Canvas canvas = new Canvas(screen);
        canvas.drawBitmap(bitmapBottomView, 0f, screen.getHeight() - bitmapBottomView.getHeight(), null);
        // The result is scaled with a target 10px below the screen width, then passed through
        // qualityCompress1 at 100.
        Bitmap scaled=WannengUtils.imageScale(screen,screen.getWidth()-10);//修改图片大小
        scaled=WannengUtils.qualityCompress1(scaled,100);
        return scaled;
    }
}
