/*
 * Shows one loft member's details and pigeon list for a match, and lets the user bind to or unbind
 * from that member. initialized reads the match, shed and nickname extras and requests the member
 * info. onComplete dispatches on the reply URL. The info reply fills the views, the two-column
 * pigeon grid and the action of tv_looking. An unbind reply re-requests the info so the screen
 * refreshes. A bind reply opens MyAchievementAty for the match. userMemberInfoBean is shared by
 * the adapter and the unbind click.
 */
package com.elrenix.elrenix.home.bigdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserMemberInfoBean;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.util.Map;

public class BindUserInfoAty extends BaseAty {
    @ViewInject(value = R.id.user_name)
    private TextView user_name;
    @ViewInject(value = R.id.tv_remove_bind)
    private TextView tv_remove_bind;
    @ViewInject(value = R.id.headTop)
    private RelativeLayout headTop;
    @ViewInject(value = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(value = R.id.tv_sg_number)
    private TextView tv_sg_number;
    @ViewInject(value = R.id.tv_user_name)
    private TextView tv_user_name;
    @ViewInject(value = R.id.tv_usernumber)
    private TextView tv_usernumber;
    @ViewInject(value = R.id.elrenix_head_image_view)
    private ElrenixHeadImageView elrenix_head_image_view;
    @ViewInject(value = R.id.recycler_view)
    private RecyclerView recycler_view;
    private NunmberAdapter noticeAdapter;
    private String match_id, shed_id, user_nickname;
    /**
     * Starts as an empty bean, so the adapter and the unbind click have an object to read before
     * the first reply arrives.
     */
    private UserMemberInfoBean userMemberInfoBean = new UserMemberInfoBean();
    @ViewInject(value = R.id.tv_looking)
    private TextView tv_looking;
    @ViewInject(value = R.id.viewpager)
    private ViewPager viewpager;

    @Override
    protected int getLayoutResId() {
        return R.layout.bind_user_info_layout;
    }

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // All three extras must be present or none is read. The request below is sent anyway, in
        // that case with all three fields null.
        if (getIntent().hasExtra("match_id") && getIntent().hasExtra("shed_id") && getIntent().hasExtra("user_nickname")) {
            match_id = getIntent().getStringExtra("match_id");
            shed_id = getIntent().getStringExtra("shed_id");
            user_nickname = getIntent().getStringExtra("user_nickname");
        } else {
            showToast("缺少必要数据");
        }
        BigData.userMemberInfo(Config.getInstance().getId(), match_id, shed_id, user_nickname, this);
    }

    @Override
    protected void requestData() {

    }

    @Override
    @OnClick(value = {R.id.tv_remove_bind})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_remove_bind) {
            BigData.removeBindLoftMember(userMemberInfoBean.getId(), this);
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // A new adapter is attached on every info reply, so a refresh after unbinding rebuilds the
        // grid from the new bean.
        if (url.contains("userMemberInfo")) {
            // The bean is parsed from map "data", not from strResult.
            userMemberInfoBean = GsonUtil.GsonToBean(map.get("data"), UserMemberInfoBean.class);
            tv_name.setText(userMemberInfoBean.getMatch_name());
            user_name.setText(userMemberInfoBean.getClub_name());
            tv_sg_number.setText(userMemberInfoBean.getSgNum());
            elrenix_head_image_view.setHeadUrl(userMemberInfoBean.getPic_url());
            tv_usernumber.setText(shed_id);
            tv_user_name.setText(user_nickname);
            noticeAdapter = new NunmberAdapter();
            recycler_view.setLayoutManager(new GridLayoutManager(BindUserInfoAty.this, 2));
            recycler_view.setAdapter(noticeAdapter);
            // "1" marks a bound member. It shows the unbind button and makes tv_looking open the
            // results. Any other value hides unbind and makes tv_looking send a bind request,
            // whose reply opens the results.
            if (userMemberInfoBean.getIs_bind().equals("1")) {
                tv_remove_bind.setVisibility(View.VISIBLE);
                tv_looking.setText("查看成绩");
                tv_looking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("match_id", match_id);
                        IntentUtils.execIntentActivityEvent(BindUserInfoAty.this, MyAchievementAty.class, bundle);
                    }
                });
            } else {
                tv_remove_bind.setVisibility(View.GONE);
                tv_looking.setText("确认绑定查看成绩");
                tv_looking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigData.bindLoftMember(Config.getInstance().getId(), shed_id, match_id, user_nickname, BindUserInfoAty.this);
                    }
                });
            }
        }
        if (url.contains("LoftUser/removeBindLoftMember")) {
            showToast("解绑成功");
            // Requesting the info again makes is_bind update the buttons and the action of
            // tv_looking.
            BigData.userMemberInfo(Config.getInstance().getId(), match_id, shed_id, user_nickname, this);
        }
        if (url.contains("LoftUser/bindLoftMember")) {
            showToast("绑定成功");
            Bundle bundle = new Bundle();
            bundle.putString("match_id", match_id);
            IntentUtils.execIntentActivityEvent(BindUserInfoAty.this, MyAchievementAty.class, bundle);
        }

    }

    /**
     * Lists the member's pigeons in the grid, one cell per entry of getPigeon_list, showing its
     * pigeon_id.
     */
    public class NunmberAdapter extends RecyclerView.Adapter<NunmberAdapter.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(BindUserInfoAty.this).inflate(R.layout.item_bind_layout, parent, false);
            return new NunmberAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tv_zuhuanhao.setText(userMemberInfoBean.getPigeon_list().get(position).getPigeon_id());
        }

        @Override
        public int getItemCount() {
            // A missing pigeon list counts as empty, so the grid shows nothing instead of failing.
            if (userMemberInfoBean.getPigeon_list() == null) {
                return 0;
            }
            return userMemberInfoBean.getPigeon_list().size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_zuhuanhao;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_zuhuanhao = (TextView) itemView.findViewById(R.id.tv_zuhuanhao);
            }
        }

    }

}
