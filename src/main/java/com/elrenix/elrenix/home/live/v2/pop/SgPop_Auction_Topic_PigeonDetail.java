/*
 * A live-room popup that fetches one pigeon's auction details from the server and fills a detail
 * sheet with them. The constructor sets the layout and a height of five eighths of the screen.
 * initView binds the views, wires the close and expand buttons, and then starts the request. When
 * the response arrives, the callback parses it with Gson, writes the text fields, turns coded sex,
 * eye and status values into labels and icons, and builds the bid list and the media list. The bid
 * adapter and the expand toggle share circleList, which holds either the first three bids or all
 * of them from circleListAll.
 */
package com.elrenix.elrenix.home.live.v2.pop;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.PopGzDetailsBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.live.bean.MvmLiveDetail;
import com.elrenix.elrenix.home.live.v2.manager.ILiveBusiness;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.GlobalValue;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.VetialRecyclerView;
import com.elrenix.elrenix.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 直播间弹出窗口，鸽子拍卖详情弹窗
 */

public class SgPop_Auction_Topic_PigeonDetail extends SgPop_Base {
    /**
     * Created in initView before the request is sent, so the response callback always finds the
     * views already bound.
     */
    private ViewHolder5 viewHolder5;

    /**
     * Every bid from the latest response, in server order; the expand toggle refills the visible
     * list from here.
     */
    private List<PopGzDetailsBean.DataBean.BuyPriceBean> circleListAll = new ArrayList<>();
    /**
     * The list the adapter actually shows: the first three bids when collapsed, or every bid when
     * expanded. The adapter holds this same instance, so changing it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<PopGzDetailsBean.DataBean.BuyPriceBean> circleList = new ArrayList<>();
    /**
     * Rebuilt from the response's files on every load, and cleared first so repeated loads do not
     * pile up entries.
     */
    private ArrayList<VetialRecyclerView.MultimediaBean> multimediaBeanArray = new ArrayList<>();
    /**
     * Holds the url of the first file whose type is "1", and stays empty when there is no such
     * file.
     */
    private String detilUrl = "";

    /**
     * Created only when a response has been parsed; each response creates a new adapter.
     */
    private KillAdapter killAdapter;

    private PopGzDetailsBean popGzDetailsBean;
    private Bundle bundle;

    private ILiveBusiness iLiveBusiness;
    /**
     * Sent with the current user's id from Config to select which pigeon's details are loaded.
     */
    private String pigeon_id;

    public SgPop_Auction_Topic_PigeonDetail(ILiveBusiness iLiveBusiness, String pigeon_id) {
        // The height uses integer arithmetic, so a 1920 px screen gives 1920 * 5 / 8 = 1200 px.
        super(R.layout.popwindow_live_auction_item16, GlobalValue.getScreenHeight() * 5 / 8, 0, true);
        this.iLiveBusiness = iLiveBusiness;
        this.pigeon_id = pigeon_id;
    }

    @Override
    public void initView(View contentView, Activity activity, MvmLiveDetail liveDetail) {
        viewHolder5 = new ViewHolder5(contentView);
        viewHolder5.ivclose.setOnClickListener(generateClickListener_Close());
        // The toggle decides by the size of the visible list. Three or fewer rows means collapsed,
        // so it shows every bid; more than three means expanded, so it cuts back to three. With
        // five bids, clicks alternate the rows between 3 and 5. With three or fewer bids, a click
        // keeps the same rows but still changes the label.
        viewHolder5.tvmore.setOnClickListener(new MyOnClickListenerer() {
            @Override
            public void onMyClick(View v) {

                if (circleList.size() <= 3) {
                    circleList.clear();
                    circleList.addAll(circleListAll);
                    killAdapter.notifyDataSetChanged();
                    viewHolder5.tvmore.setText("收起");
                } else {
                    // This branch runs only when the visible list has more than three rows, and
                    // those rows came from circleListAll, so subList(0, 3) stays in range.
                    // Clearing circleList leaves circleListAll untouched because they are separate
                    // lists.
                    circleList.clear();
                    circleList.addAll(circleListAll.subList(0, 3));
                    killAdapter.notifyDataSetChanged();
                    viewHolder5.tvmore.setText("点击展开更多");
                }
            }

        });

        init16Data();
    }

    public void init16Data() {
        // The dialog shown here is removed in each of the three callbacks below, whether the
        // request completes, throws or fails.
        ViewUtil.showProgressDialog(getActivity());
        Auction.getPigeon(pigeon_id, Config.getInstance().getId(), new LiveApiListener() {
            @Override
            public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                super.onComplete(id, url, strResult, msg, map);
                ViewUtil.removeProgressDialog(getActivity());
                Gson gson = new Gson();
                Log.d("abcd", "item5: " + strResult);
                // The whole body is parsed into one bean, and every field below is read from its
                // data object.
                popGzDetailsBean = gson.fromJson(strResult, PopGzDetailsBean.class);

                viewHolder5.tv_name.setText(popGzDetailsBean.getData().getPigeon_name());
                viewHolder5.tvtitle.setText(popGzDetailsBean.getData().getPigeon_title());
                // Appending "" turns the ring number into a String whatever type the getter
                // returns.
                viewHolder5.tvfootnumber.setText(popGzDetailsBean.getData().getPigeon_foot_ring_num() + "");
                // Code "1" and code "2" each show a sex icon with its label. Code "3" writes the
                // unknown label and hides the icon, while INVISIBLE keeps its space in the layout.
                // Any other code leaves both views as they were.
                switch (popGzDetailsBean.getData().getPigeon_sex()) {
                    case "1":
                        viewHolder5.ivsex.setVisibility(View.VISIBLE);
                        viewHolder5.tvsex.setText("雄性");
                        viewHolder5.ivsex.setImageResource(R.mipmap.icon_sex_man);
                        break;
                    case "2":
                        viewHolder5.ivsex.setVisibility(View.VISIBLE);
                        viewHolder5.tvsex.setText("雌性");
                        viewHolder5.ivsex.setImageResource(R.mipmap.icon_sex_woman);
                        break;
                    case "3":
                        viewHolder5.tvsex.setText("未知");
                        viewHolder5.ivsex.setVisibility(View.INVISIBLE);
                        break;
                }
                viewHolder5.tvxt.setText(popGzDetailsBean.getData().getPigeon_blood());

                // Eye codes "1" to "5" each map to a fixed label; an unlisted code leaves the text
                // unchanged.
                switch (popGzDetailsBean.getData().getPigeon_eye()) {
                    case "1":
                        viewHolder5.tveye.setText("砂眼");
                        break;
                    case "2":
                        viewHolder5.tveye.setText("鸳鸯眼");
                        break;
                    case "3":
                        viewHolder5.tveye.setText("黄眼");
                        break;
                    case "4":
                        viewHolder5.tveye.setText("牛眼");
                        break;
                    case "5":
                        viewHolder5.tveye.setText("未知");
                        break;
                }
                viewHolder5.tvys.setText(popGzDetailsBean.getData().getPigeon_plume_color());
                viewHolder5.tvcount.setText(popGzDetailsBean.getData().getPigeon_buy_count() + "");
                viewHolder5.tvusercount.setText(popGzDetailsBean.getData().getPigeon_buy_user_count() + "");
                // Both lists are cleared before refilling, so a second response replaces the
                // first. For example, seven bids put all seven in circleListAll and bids 0 to 2 in
                // circleList, which matches the collapsed state the toggle expects.
                circleListAll.clear();
                circleList.clear();
                circleListAll.addAll(popGzDetailsBean.getData().getBuy_price());
                if (circleListAll.size() > 3) {
                    circleList.addAll(circleListAll.subList(0, 3));
                } else {
                    circleList.addAll(circleListAll);
                }

                // The status is passed as a String because the adapter compares it with "3" to
                // choose the first row's icon.
                killAdapter = new KillAdapter(circleList, popGzDetailsBean.getData().getStatus() + "");
                viewHolder5.recyclerView.setAdapter(killAdapter);
                //LinearLayoutManager是线性布局的管理器
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                //设置布局管理器
                viewHolder5.recyclerView.setLayoutManager(manager);
                viewHolder5.tvjs.setText(popGzDetailsBean.getData().getPigeon_desc());


                // The null check sits in the loop condition, so a missing files list skips the
                // loop. The break keeps only the first type "1" match.
                for (int i = 0; popGzDetailsBean.getData().getFiles() != null && i < popGzDetailsBean.getData().getFiles().size(); i++) {
                    if ((popGzDetailsBean.getData().getFiles().get(i).getType()).equals("1")) {
                        detilUrl = popGzDetailsBean.getData().getFiles().get(i).getUrl();
                        break;

                    }

                }
                // File type "1" becomes media type 0 and file type "2" becomes media type 1. Other
                // types are skipped, and the server order is kept.
                multimediaBeanArray.clear();
                if (popGzDetailsBean.getData().getFiles() != null) {
                    for (int i = 0; i < popGzDetailsBean.getData().getFiles().size(); i++) {
                        if ((popGzDetailsBean.getData().getFiles().get(i).getType()).equals("1")) {
                            VetialRecyclerView.MultimediaBean multimediaBean = viewHolder5.vetialRecyclerView.createBean().setType(0).setUrl(popGzDetailsBean.getData().getFiles().get(i).getUrl()).getMultimediaBean();
                            multimediaBeanArray.add(multimediaBean);

                        } else if ((popGzDetailsBean.getData().getFiles().get(i).getType()).equals("2")) {
                            VetialRecyclerView.MultimediaBean multimediaBean = viewHolder5.vetialRecyclerView.createBean().setType(1).setUrl(popGzDetailsBean.getData().getFiles().get(i).getUrl()).getMultimediaBean();
                            multimediaBeanArray.add(multimediaBean);
                        }
                    }
                }

                viewHolder5.vetialRecyclerView.addMode(false);
                // The adapter receives the list only after the list is fully built.
                viewHolder5.vetialRecyclerView.initAdapter(multimediaBeanArray);

                // Any status outside "1" to "4" leaves the icon as the layout defines it.
                switch (popGzDetailsBean.getData().getStatus()) {
                    case "1"://拍卖状态 1待拍卖 2拍卖中 3已结束 4已流拍
                        viewHolder5.ivstart.setImageResource(R.mipmap.icon_wait_auction_gray);
                        break;
                    case "2"://拍卖中
                        viewHolder5.ivstart.setImageResource(R.mipmap.icon_auctioning_pop);
                        break;
                    case "3"://已结束
                        viewHolder5.ivstart.setImageResource(R.mipmap.icon_end_auction_pop);
                        break;

                    case "4"://已流拍
                        viewHolder5.ivstart.setImageResource(R.mipmap.icon_no_auction_pop);
                        break;

                    default:
                        break;
                }
                viewHolder5.ivstart.setOnClickListener(new MyOnClickListenerer() {
                    @Override
                    public void onMyClick(View v) {
                    }

                });
            }

            @Override
            public void onException(Exception e, String msg) {
                super.onException(e, msg);
                // On failure only the dialog is removed; the views keep whatever they showed
                // before.
                ViewUtil.removeProgressDialog(getActivity());
            }

            @Override
            public void onError(String url, Map<String, String> map) {
                super.onError(url, map);
                ViewUtil.removeProgressDialog(getActivity());
            }
        });
    }


    /**
     * Binds one bid per row. The first row counts as the top bid: it gets a red price logo and a
     * status icon that depends on whether the auction status is "3". Every later row gets the
     * icon_out status icon and a grey price logo.
     */
    private class KillAdapter extends RecyclerView.Adapter<KillAdapter.ViewHolder> {
        List<PopGzDetailsBean.DataBean.BuyPriceBean> list;
        /**
         * Captured once at construction, so a status change takes effect only through a new
         * adapter from a later response.
         */
        String status;

        //构造方法，传入数据
        public KillAdapter(List<PopGzDetailsBean.DataBean.BuyPriceBean> list, String status) {
            this.list = list;
            this.status = status;
        }

        @Override
        public KillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //绑定布局
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_auction_price_list, parent, false);
            return new ViewHolder(v);

        }

        @Override
        public void onBindViewHolder(KillAdapter.ViewHolder holder, int position) {
            holder.tv_buyer_nickname.setText(list.get(position).getBuyer_nickname());
            holder.tv_elrenix_number.setText(list.get(position).getBuyer_elrenix_number());
            holder.tv_outprice.setText(list.get(position).getPrice());
            holder.tv_time.setText(list.get(position).getCreate_time());
            if (position == 0) {
                if (status.equals("3")){
                    holder.iv_status.setImageResource(R.mipmap.icon_getpige);
                }else {
                    holder.iv_status.setImageResource(R.mipmap.icon_first);
                }

                holder.iv_logo_outprice.setImageResource(R.mipmap.icon_outprice_red);

            } else {
                holder.iv_status.setImageResource(R.mipmap.icon_out);
                holder.iv_logo_outprice.setImageResource(R.mipmap.icon_outprice_gray);

            }


        }

        @Override
        public int getItemCount() {
            // Reads the outer circleList rather than the list field; they are the same instance,
            // so the count always matches the rows being bound.
            return circleList.size();
        }

        /**
         * Looks up each row's views once when the row is inflated, so binding only sets values.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_buyer_nickname, tv_elrenix_number, tv_outprice, tv_time;
            ImageView iv_status, iv_logo_outprice;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_buyer_nickname = (TextView) itemView.findViewById(R.id.tv_buyer_nickname);
                tv_elrenix_number = (TextView) itemView.findViewById(R.id.tv_elrenix_number);
                tv_outprice = (TextView) itemView.findViewById(R.id.tv_outprice);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
                iv_logo_outprice = (ImageView) itemView.findViewById(R.id.iv_logo_outprice);
            }
        }
    }

    /**
     * Maps layout ids to fields; several names differ from their ids, such as tvtitle bound to
     * tv_pigeon_name and tvfootnumber bound to tv_pigeon_info.
     */
    class ViewHolder5 {
        ImageView ivsex, ivclose, ivstart;
        TextView tv_name, tvtitle, tvfootnumber,
                tvsex, tvxt, tveye, tvys,
                tvcount, tvusercount, tvmore, tvjs;
        RecyclerView recyclerView;
        VetialRecyclerView vetialRecyclerView;

        public ViewHolder5(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            ivclose = (ImageView) view.findViewById(R.id.iv_pop_close);
            tvtitle = (TextView) view.findViewById(R.id.tv_pigeon_name);
            tvfootnumber = (TextView) view.findViewById(R.id.tv_pigeon_info);
            ivstart = (ImageView) view.findViewById(R.id.iv_start_auction);
            tvsex = (TextView) view.findViewById(R.id.tv_sex);
            ivsex = (ImageView) view.findViewById(R.id.iv_sex);
            tvxt = (TextView) view.findViewById(R.id.tv_xuetong);
            tveye = (TextView) view.findViewById(R.id.tv_eye);
            tvys = (TextView) view.findViewById(R.id.tv_yuse);
            tvcount = (TextView) view.findViewById(R.id.tv_count);
            tvusercount = (TextView) view.findViewById(R.id.tv_user_count);
            recyclerView = (RecyclerView) view.findViewById(R.id.listView);
            tvmore = (TextView) view.findViewById(R.id.tv_more);
            tvjs = (TextView) view.findViewById(R.id.tv_my_pigeon_house_information_status_show);
            vetialRecyclerView = (VetialRecyclerView) view.findViewById(R.id.recycler_view);
        }
    }
}
