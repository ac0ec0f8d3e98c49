/*
 * Shows the blacklist of the user whose id Config holds, and lets each entry be removed.
 * requestData asks the server for the list with this activity as listener. onComplete parses a
 * code-200 reply into queryBlackListByUserId, which then backs a fresh BlackAdapter. Each row
 * shows an avatar, a nickname, two identity badges and a remove button. Tapping remove records the
 * row in removedPosition and sends the removal with its own listener, whose completion calls
 * requestData so the list is reloaded from the server.
 */
package com.elrenix.elrenix.home.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.QueryBlackListByUserId;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.User;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.Map;

public class BlackListAty extends BaseAty {

    @ViewInject(R.id.lv_blackList)
    private     ListView            lv_blackList;
    @ViewInject(R.id.tv_null)
    private     TextView            tv_null;
    @ViewInject(R.id.tv_title)
    private TextView                 tv_title;
    /**
     * Holds the latest successful list reply and stays null until the first code-200 response. The
     * adapter is only created after this is set, so BlackAdapter reads it without a null check.
     */
    private     QueryBlackListByUserId queryBlackListByUserId;
    /**
     * Index of the row whose remove button was tapped last; the removeBlackList branch of
     * onComplete drops that index from the local list.
     */
    private     int removedPosition;

    @Override
    protected void initialized() {
        tv_title.setText("黑名单");
        showStatusBar(R.id.title_re_layout);
    }

    @Override
    protected void requestData() {
        // The empty view is attached before the request, so tv_null appears whenever the adapter
        // reports zero rows, including after the last entry is removed.
        lv_blackList.setEmptyView(tv_null);
        Member.findBlacklist(Config.getInstance().getId(), this);
        showProgressDialog();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_black_list;
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // url is the request URL. Branches are picked by substring, so each check must match only
        // its own endpoint.
        if (url.contains("findBlacklist")) {
            // A null result (Gson yields null for an empty body) or a non-200 code leaves the
            // current list and adapter as they were.
            QueryBlackListByUserId result = new Gson().fromJson(strResult, QueryBlackListByUserId.class);
            if (result != null && result.getCode() == 200) {
                queryBlackListByUserId = result;
                // A new adapter is set instead of calling notifyDataSetChanged; it reads from the
                // field that was just replaced.
                lv_blackList.setAdapter(new BlackAdapter());
            }
        }

        if (url.contains("removeBlackList")) {
            if (map.get("code").equals("1")) {
                showToast(map.get("message"));
                // Removing by index keeps the local list in step without a refetch; with rows A,
                // B, C and removedPosition 1, B is dropped and the new adapter shows A and C.
                queryBlackListByUserId.getData().remove(removedPosition);
                lv_blackList.setAdapter(new BlackAdapter());
            }
        }
    }

    /**
     * Exposes the data list of queryBlackListByUserId as rows; each item id is simply its
     * position.
     */
    class BlackAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return queryBlackListByUserId.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return queryBlackListByUserId.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // ViewHolder pattern: child views are looked up once per inflated row and cached in
            // the view's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(BlackListAty.this).inflate(R.layout.item_black_list, null);
                holder.img_header = convertView.findViewById(R.id.img_header);
                holder.img_remove = convertView.findViewById(R.id.img_remove);
                holder.tv_nickName = convertView.findViewById(R.id.tv_nickName);
                holder.img_rz = convertView.findViewById(R.id.img_rz);
                holder.img_rzs = convertView.findViewById(R.id.img_rzs);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // identify picks the badge pair. 0 clears both images with resource 0 so a recycled
            // row drops an earlier badge, and 1 to 4 each select one large and one small badge.
            switch (queryBlackListByUserId.getData().get(position).getIdentify()) {
                case 0:
                    holder.img_rz.setImageResource(0);
                    holder.img_rzs.setImageResource(0);
                    break;
                case 1:
                    holder.img_rz.setImageResource(R.mipmap.icon_circle_shiming_renzheng);
                    holder.img_rzs.setImageResource(R.mipmap.icon_small_shiming_renzheng);
                    break;
                case 2:
                    holder.img_rz.setImageResource(R.mipmap.icon_zhubanfang_renzheng);
                    holder.img_rzs.setImageResource(R.mipmap.icon_small_zhubanfang_renzheng);
                    break;
                case 3:
                    holder.img_rz.setImageResource(R.mipmap. icon_changshang_renzheng1);
                    holder.img_rzs.setImageResource(R.mipmap.icon_small_changshang_renzheng);
                    break;
                case 4:
                    holder.img_rz.setImageResource(R.mipmap.icon_guanfang);
                    holder.img_rzs.setImageResource(R.mipmap.tag_guanfang);
                    break;
            }
            // Circle-cropped avatar, with the default user icon shown while loading, disk caching
            // of both source and transformed images, and encode quality 90.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = RequestOptions.circleCropTransform()
                    .placeholder(R.mipmap.icon_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(BlackListAty.this).load(queryBlackListByUserId.getData().get(position).getPic_url()).apply(requestOptions).into(holder.img_header);
            holder.tv_nickName.setText(queryBlackListByUserId.getData().get(position).getNickname());
            // Re-bound on every getView so a recycled view always acts on its current row position.
            holder.img_remove.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Set before the request so the index is known when the response arrives;
                    // another tap before then overwrites it.
                    removedPosition = position;
                    // The removal reply goes to this anonymous listener rather than to the
                    // activity, and any completion reloads the whole list through requestData.
                    User.removeBlackList(Config.getInstance().getId(), queryBlackListByUserId.getData().get(position).getBlackUserId(), new LiveApiListener() {
                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            requestData();
                        }
                    });
                    showProgressDialog();
                }
            });

            return convertView;
        }

        class ViewHolder {
            ImageView img_header, img_remove,img_rz,img_rzs;
            TextView tv_nickName;
        }
    }
}
