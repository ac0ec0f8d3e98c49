/*
 * Shows the current user's seller introductions in a pull-to-refresh list and lets the user open,
 * pick, add or delete them. onStart and the refresh listener request the list through
 * Auction.findseller, and onComplete parses the reply into the shared list that the adapter draws.
 * The header delete icon sets every item's showdel flag so each row shows its delete button, and
 * the tv_right text clears the flags again. A row's delete button opens a confirmation popup whose
 * hidden id field passes the intro id to Auction.delseller. A successful delete calls autoRefresh,
 * which reloads the list.
 */
package com.elrenix.elrenix.home.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddAuctionSellerBean;
import com.elrenix.elrenix.bean.SellerSaidListBean;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.MultimediaRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 卖家介绍
 */
public class SellerSaidAty extends BaseAty implements CommonPopupWindow.ViewInterface {

    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.iv_right2)
    private ImageView ivrignt2;
    @ViewInject(R.id.img_right)
    private ImageView ivright;
    @ViewInject(R.id.tv_right)
    private TextView tvright;
    @ViewInject(R.id.rv_my_seller)
    private RecyclerView rvmyseller;
    @ViewInject(R.id.fl_my_seller)
    private SmartRefreshLayout flmyseller;
    /**
     * Only one confirmation popup is kept; showFollow reuses the guard on it so a second tap while
     * it is open does not stack another.
     */
    private CommonPopupWindow popupWindow;
    private int page = 1;
    SellerSaidAdapter adapter;
    /**
     * The adapter holds this same list object, so onComplete and the delete-mode toggles change
     * what it draws once notifyDataSetChanged is called.
     */
    List<SellerSaidListBean.DataBean> list = new ArrayList<>();
    SellerSaidListBean bean;
    /**
     * Filled in by getChildView when the popup is built; the row delete handler writes into it
     * afterwards, so it is null until a popup has been created.
     */
    TextView tvdate;
    /**
     * Carries the selected intro id as text from the row that was tapped to the confirm button,
     * which reads it back for the delete request.
     */
    TextView tvid;
    /**
     * Taken from the launching intent in onStart, with a default of true, and copied into every
     * item that onComplete builds.
     */
    private boolean showck;
    private boolean showdel;
    @ViewInject(R.id.ll_nodata)
    private LinearLayout ll_nodata;
    int listposition;


    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("卖家介绍");
        tvright.setText("完成");
        ((View) ivright.getParent()).setVisibility(View.VISIBLE);
        ((View) ivrignt2.getParent()).setVisibility(View.VISIBLE);
        ivright.setImageResource(R.mipmap.icon_del_seller);
        ivrignt2.setImageResource(R.mipmap.icon_add_seller);
    }

    @Override
    protected void requestData() {
        adapter = new SellerSaidAdapter(list);
        // One span in the vertical direction, so the items form a single column.
        rvmyseller.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvmyseller.setAdapter(adapter);

        flmyseller.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is fetched again from the start for the configured user id; the reply
                // comes back through onComplete.
                page = 1;
                Auction.findseller(Config.getInstance().getId(), SellerSaidAty.this);
            }
        });
        flmyseller.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                Auction.findseller(Config.getInstance().getId(), SellerSaidAty.this);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_seller_said;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every onStart, so the flags and the list fetch below also run again when the
        // user returns from AddSaidAty or SaidDetailsAty.
        showck = getIntent().getBooleanExtra("show", true);
        showdel = getIntent().getBooleanExtra("showdel", true);
        Log.d("abcd", "showck: " + showck);
        Log.d("abcd", "showdel: " + showdel);
        Auction.findseller(Config.getInstance().getId(), this);
        showProgressDialog();

    }

    @Override
    @OnClick({R.id.img_right, R.id.iv_right2, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                // Enters delete mode: the text button replaces both header icons and every row
                // shows its delete button until tv_right is tapped.
                tvright.setVisibility(View.VISIBLE);
                ((View) ivright.getParent()).setVisibility(View.GONE);
                ((View) ivrignt2.getParent()).setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setShowdel(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_right2:
                startActivity(AddSaidAty.class, null);
                break;
            case R.id.tv_right:
                // Leaves delete mode by undoing each change made in the img_right case.
                tvright.setVisibility(View.GONE);
                ((View) ivright.getParent()).setVisibility(View.VISIBLE);
                ((View) ivrignt2.getParent()).setVisibility(View.VISIBLE);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setShowdel(false);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        if (url.contains("/Api/AuctionSellerIntro/find")) {
            // Stops both the refresh and the load-more indicators, since either listener can have
            // started this request.
            flmyseller.finishRefresh();
            flmyseller.finishLoadMore();
            // The list is emptied before the response is checked, so a reply with a code other
            // than 200 leaves an empty list on screen and the no-data view unchanged.
            list.clear();
            bean = new Gson().fromJson(strResult, SellerSaidListBean.class);
            if (bean.getCode() == 200) {
                if (bean.getData().size() > 0) {
                    ll_nodata.setVisibility(View.GONE);
                    flmyseller.setVisibility(View.VISIBLE);
                    for (int i = 0; i < bean.getData().size(); i++) {
                        // Each item is copied with the intent flags, so a reload also ends delete
                        // mode whenever showdel was false in the intent.
                        list.add(new SellerSaidListBean.DataBean(
                                bean.getData().get(i).getIntro_id(),
                                bean.getData().get(i).getUser_id(),
                                bean.getData().get(i).getTitle(),
                                bean.getData().get(i).getDescription(),
                                bean.getData().get(i).getUpdate_time(),
                                bean.getData().get(i).getCreate_time(),
                                showck,
                                showdel,
                                bean.getData().get(i).getFiles()));
                    }
                } else {
                    ll_nodata.setVisibility(View.VISIBLE);
                    flmyseller.setVisibility(View.GONE);
                }
            }
            adapter.notifyDataSetChanged();
        }
        if (url.contains("/Api/AuctionSellerIntro/del")) {
            // A successful delete starts a refresh, which runs the onRefresh listener and fetches
            // the list again.
            if (map.get("code").equals("200")) {
                flmyseller.autoRefresh();
            }
        }
    }

    private class SellerSaidAdapter extends RecyclerView.Adapter<SellerSaidAdapter.ViewHolder> {
        List<SellerSaidListBean.DataBean> list;

        public SellerSaidAdapter(List<SellerSaidListBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SellerSaidAty.this).inflate(R.layout.item_seller_said, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            holder.tv_title.setText(list.get(position).getTitle());
            holder.tvcontext.setText(list.get(position).getDescription());

            if (list.get(position).isShowck()) {
                holder.tvxz.setVisibility(View.VISIBLE);
            }else {
                holder.tvxz.setVisibility(View.GONE);
            }
            if (list.get(position).isShowdel()) {
                holder.tvdel.setVisibility(View.VISIBLE);
            }else {
                holder.tvdel.setVisibility(View.GONE);
            }


            holder.tvdel.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // showFollow builds the popup, and getChildView runs during that build and
                    // assigns tvdate and tvid, which the next two lines then fill for this row.
                    showFollow(holder.tvdel);
                    tvdate.setText("是否删除【" + list.get(position).getTitle() + "】");
                    tvid.setText(list.get(position).getIntro_id() + "");
                }
            });

            holder.tvxz.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The chosen id is written straight into the static bean on AddAuctionAty, and
                    // the same title and id are also posted on EventBus before this screen closes.
                    AddAuctionAty.bean.setIntro_id(list.get(position).getIntro_id());
                    EventBus.getDefault().post(new AddAuctionSellerBean(list.get(position).getTitle(),list.get(position).getIntro_id(),"1"));
                    finish();
                }
            });
            holder.mrvpic.addMode(false);
            // The list is rebuilt on every bind. For files image A, video V, image B, the steps
            // give [A], then [V, A], then [V, A, B].
            List<MultimediaRecyclerView.MultimediaBean> pList = new ArrayList<>();
            if (list.get(position).getFiles()!=null){
                for (int i = 0;i<list.get(position).getFiles().size();i++){
                    // Files with an empty URL are left out of the list, and this branch hides the
                    // media view.
                    if (list.get(position).getFiles().get(i).getUrl().length()>0){
                        // videos (type "2") go first, images (type "1") after
                        if (list.get(position).getFiles().get(i).getType().equals("1")) {
                            pList.add(holder.mrvpic.createBean().setType(0).setUrl(list.get(position).getFiles().get(i).getUrl()).getMultimediaBean());
                        } else if (list.get(position).getFiles().get(i).getType().equals("2")){
                            pList.add(0,holder.mrvpic.createBean().setType(1).setUrl(list.get(position).getFiles().get(i).getUrl()).getMultimediaBean());
                        }
                        holder.mrvpic.setVisibility(View.VISIBLE);
                        // Called once for each file that is kept, each time with the list built so
                        // far, so the last call has the full list.
                        holder.mrvpic.initAdapter(pList, 9);
                    }else {
                        holder.mrvpic.setVisibility(View.GONE);
                    }
                }
            }else {
                holder.mrvpic.setVisibility(View.GONE);
            }

            holder.llitem.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole item is handed to the detail screen as a Serializable under the
                    // key listobj.
                    bundle.putSerializable("listobj", list.get(position));
                    startActivity(SaidDetailsAty.class,bundle);
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView reuses a holder only for the
            // position it was created for.
            return position;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvxz;
            TextView tv_title;
            TextView tvcontext;
            MultimediaRecyclerView mrvpic;
            TextView tvdel;
            AutoLinearLayout llitem;

            public ViewHolder(View v) {
                super(v);
                tvxz = v.findViewById(R.id.tv_xz);
                tv_title = v.findViewById(R.id.tv_title);
                // The description is shown in the view whose id is tv_date.
                tvcontext = v.findViewById(R.id.tv_date);
                mrvpic = v.findViewById(R.id.mrv_pic);
                tvdel = v.findViewById(R.id.tv_del);
                llitem = v.findViewById(R.id.ll_item);
            }

        }
    }


    private void showFollow(View view) {
        // While a popup is showing, no new one is built and the row handler only changes the texts
        // in the popup already open.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.pop_seller_said_del)
                .setBackGroundLevel(0.7f)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_animbottom)
                .setViewOnclickListener(this, 0)
                .create();

        // Shown centered with no offset; the anchor view only supplies the window it is attached
        // to.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    @Override
    public void getChildView(View view, int layoutResId, int value) {
        // Only the delete-confirmation layout is handled; any other layout passed here gets no
        // views bound.
        if (layoutResId == R.layout.pop_seller_said_del) {
            TextView tvback = view.findViewById(R.id.tv_back);
            TextView tvsure = view.findViewById(R.id.tv_sure);
            tvdate = view.findViewById(R.id.tv_date);
            tvid = view.findViewById(R.id.tv_id);
            tvback.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tvsure.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The id comes from the hidden tvid text set by the row that opened the popup,
                    // and the result arrives in onComplete's delete branch.
                    Auction.delseller(tvid.getText().toString(), Config.getInstance().getId(), SellerSaidAty.this);
                    popupWindow.dismiss();
                }
            });
        }
    }
}
