/*
 * Shows the seller's publicity notice templates from the server and lets the user delete one after
 * confirmation, open one for editing, create a new one, or pick one for the auction being created.
 * onStart requests the list each time the screen becomes visible. onComplete parses the reply into
 * the shared list field and attaches the adapter. After a successful delete it requests the list
 * again. The adapter reads the activity's list field directly, while its isDelete flag is switched
 * by the toolbar buttons and the delete dialog, and its isClick flag comes from the "show" intent
 * extra.
 */
package com.elrenix.elrenix.home.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevo.leen_frame.tool.CommonPopupWindow;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.AddAuctionSellerBean;
import com.elrenix.elrenix.http.Auction;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  拍场通知模板
 */
public class SellerAuctionInfoModeAty extends BaseAty implements CommonPopupWindow.ViewInterface {
    @ViewInject(R.id.tv_title)
    private TextView tvtitle;
    @ViewInject(R.id.lv_listview)
    private ListView lv_listview;

    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    @ViewInject(R.id.tv_right2)
    private TextView tv_right2;
    @ViewInject(R.id.iv_right2)
    private ImageView img_right2;
    /**
     * Replaced as a whole by each successful find reply. The adapter indexes into it by position,
     * so it must be assigned before the adapter is attached.
     */
    List<SellerAuctionInfoModeAty.ModelBean> list ;
    /**
     * Created in requestData. Used by onClick and the delete dialog to switch delete mode.
     */
    SellerAuctionInfoModeAdp sellerAuctionInfoModeAdp;
    private CommonPopupWindow popupWindow;

    @Override
    @OnClick({R.id.iv_right2, R.id.img_right, R.id.tv_right})
    public void onClick(View view) {
        // The icon views are hidden and shown through their parents so that the whole tap area
        // goes with them.
        switch (view.getId()) {
            // Enters delete mode: rows show their delete button, and the text button appears as
            // "完成" in place of both icons.
            case R.id.img_right:
                sellerAuctionInfoModeAdp.isDelete = true;
                sellerAuctionInfoModeAdp.notifyDataSetChanged();
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("完成");
                ((View) img_right.getParent()).setVisibility(View.GONE);
                ((View) img_right2.getParent()).setVisibility(View.GONE);
                break;
            // Leaves delete mode, restoring both icons and hiding the text button.
            case R.id.tv_right:
                sellerAuctionInfoModeAdp.isDelete = false;
                sellerAuctionInfoModeAdp.notifyDataSetChanged();
                tv_right.setVisibility(View.GONE);
                ((View) img_right.getParent()).setVisibility(View.VISIBLE);
                ((View) img_right2.getParent()).setVisibility(View.VISIBLE);
                break;
            // No refresh is needed here, because onStart fetches the list again when this screen
            // returns to view.
            case R.id.iv_right2:
                startActivity(NewSellerAuctionInfoModeAty.class,null);
                break;
        }
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        tvtitle.setText("公示信息");
        ((View) img_right.getParent()).setVisibility(View.VISIBLE);
        ((View) img_right2.getParent()).setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.icon_delete_mode);
        img_right2.setImageResource(R.mipmap.icon_add_auction);
        // ListView shows this view while it has no adapter or the adapter reports zero items,
        // which covers the time before the first reply.
        lv_listview.setEmptyView(findViewById(R.id.ll_nodata));
    }

    @Override
    protected void requestData() {
        sellerAuctionInfoModeAdp = new SellerAuctionInfoModeAdp();
        // Defaults to true when the caller passes no "show" extra. It decides whether each row
        // shows its pick label.
        sellerAuctionInfoModeAdp.isClick = getIntent().getBooleanExtra("show",true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on first display and after returning from the edit or new-template screens, so
        // changes made there appear in the list.
        Auction.findPublicity(Config.getInstance().getId(),this);
        showProgressDialog();
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Parses the "data" JSON array into ModelBean objects. Setting the adapter again makes the
        // list rebind every row from the new data.
        if (url.contains("/Api/AuctionSellerPublicity/find") && map.get("code").equals("200")){
            list = new Gson().fromJson(map.get("data"), new TypeToken<List<ModelBean>>() {
            }.getType());
            lv_listview.setAdapter(sellerAuctionInfoModeAdp);
        }
        // A successful delete triggers a fresh find request, whose reply then rebinds the list.
        if (url.contains("/Api/AuctionSellerPublicity/del") && map.get("code").equals("200")){
            Auction.findPublicity(Config.getInstance().getId(),this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_sellerauction_info_mode;
    }

    /**
     * Renders each ModelBean as a row and handles that row's pick, edit and delete taps.
     */
    class SellerAuctionInfoModeAdp extends BaseAdapter{
        class Holder{
            TextView title,content,delete,tvxz;
            RelativeLayout rlfather;
        }
        public boolean isDelete=false;
        public boolean isClick=false;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used, so every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A new row layout is inflated only when there is no recycled view. Its child views
            // are cached in a Holder stored as the view's tag.
            if (convertView==null)
            {
                convertView = LayoutInflater.from(SellerAuctionInfoModeAty.this).inflate(R.layout.aty_sellerauction_info_mode_adp,null);
                holder = new Holder();
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.delete = (TextView) convertView.findViewById(R.id.tv_delete);
                holder.tvxz = (TextView) convertView.findViewById(R.id.tv_xz);
                holder.rlfather = (RelativeLayout) convertView.findViewById(R.id.rl_father);
                convertView.setTag(holder);
            }else
            {
                holder = (Holder) convertView.getTag();
            }
            holder.title.setText(list.get(position).getTitle());
            holder.content.setText(list.get(position).getDescription());
            // The pick label is set first and then hidden again in delete mode, so delete mode
            // wins. With isClick true and isDelete true, only the delete button shows.
            if(isClick)
            {
                holder.tvxz.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.tvxz.setVisibility(View.GONE);
            }
            if(isDelete)
            {
                holder.delete.setVisibility(View.VISIBLE);
                holder.tvxz.setVisibility(View.GONE);
            }
            else
            {
                holder.delete.setVisibility(View.GONE);
            }
            // Listeners are set on every bind because recycled views move to new positions, and
            // each listener captures the current position.
            holder.tvxz.setOnClickListener(new MyOnClickListenerer(){
                @Override
                public void onMyClick(View v) {
                    // Stores the chosen id in AddAuctionAty's static bean and posts the title and
                    // id on the EventBus, then closes this screen.
                    AddAuctionAty.bean.setPublicity_id(list.get(position).getPublicity_id());
                    EventBus.getDefault().post(new AddAuctionSellerBean(list.get(position).getTitle(),list.get(position).getPublicity_id(),"2"));
                    finish();
                }
            });
            // Tapping the row passes the whole bean, serialized under "object", to the edit
            // screen.
            holder.rlfather.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    Intent intent = new Intent(SellerAuctionInfoModeAty.this, ChangeSellerAuctionInfoAty.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("object", list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            holder.delete.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // The confirmation message names the template by its title.
                    AlertDialog alertDialog=new AlertDialog.Builder(SellerAuctionInfoModeAty.this).setMessage("是否删除【"+list.get(position).getTitle()+"】").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The request goes out and delete mode ends at once, before the reply
                            // arrives. The list itself only changes when the refetch after a
                            // successful reply completes.
                            Auction.delPublicity(Config.getInstance().getId(),list.get(position).getPublicity_id(),SellerAuctionInfoModeAty.this);
                            showProgressDialog();
                            sellerAuctionInfoModeAdp.isDelete = false;
                            sellerAuctionInfoModeAdp.notifyDataSetChanged();
                            tv_right.setVisibility(View.GONE);
                            ((View) img_right.getParent()).setVisibility(View.VISIBLE);
                            ((View) img_right2.getParent()).setVisibility(View.VISIBLE);
                        }
                    }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
                    alertDialog.show();
                    // Button colors are set after show() so that the dialog's buttons exist.
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF4D45"));
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#A1A1A1"));
                }
            });
            return convertView;
        }
    }

    /**
     * Required by CommonPopupWindow.ViewInterface. It does nothing here.
     */
    @Override
    public void getChildView(View view, int layoutResId, int value) {
    }

    /**
     * Gson fills these fields by matching their names to the JSON keys. Serializable lets the bean
     * travel in the Bundle sent to the edit screen.
     */
    class ModelBean implements Serializable{
        String title;
        String description;
        String publicity_id;
        String user_id;
        String update_time;
        String create_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPublicity_id() {
            return publicity_id;
        }

        public void setPublicity_id(String publicity_id) {
            this.publicity_id = publicity_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String _time) {
            this.create_time = _time;
        }
    }
}
