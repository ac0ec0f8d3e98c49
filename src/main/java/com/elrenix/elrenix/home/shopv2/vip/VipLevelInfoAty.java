/*
 * Shows the signed-in user's VIP level page. It loads the five level records one request at a
 * time, then fills the header, the progress bar and a pager of level cards, with a list of the
 * shown level's policies below. netUserDetails calls itself from each success callback, appending
 * to listLevelBeans and raising tagPosition, so the list ends in level order: index 0 holds level
 * 1 and also carries the user. Once all five are in, initViewPager builds the cards through
 * CardFragment, which gets the whole list and its page index in its arguments. Page changes refill
 * the shared listBottomData and notify the adapter, and any load failure shows a toast and closes
 * the screen.
 */
package com.elrenix.elrenix.home.shopv2.vip;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.util.ToolKit;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.app_v2021.M;
import com.elrenix.elrenix.a_v2021.adapter.MainVpAdapter;
import com.elrenix.elrenix.a_v2021.adapter.VipLevelAdapter;
import com.elrenix.elrenix.a_v2021.api.entity.VipLevelEntity;
import com.elrenix.elrenix.a_v2021.weight.UserLeavelView;
import com.elrenix.elrenix.application.MainApplication;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.UserDetail;
import com.elrenix.elrenix.home.home_v42.KnowNewAty;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.shopv2.share.ShareMakeAty;
import com.elrenix.elrenix.http.Member;
import com.elrenix.elrenix.http.ElrenixVipHttp;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;
import com.elrenix.elrenix.view.ElrenixHeadImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipLevelInfoAty extends BaseAty {
    /**
     * Created once in initRecycler and bound to listBottomData; page changes reuse it through
     * notifyDataSetChanged.
     */
    private VipLevelAdapter adapter;
    private ElrenixHeadImageView ivHead;
    private TextView tvName;
    private ViewPager vp;
    private TextView tvDetail;
    private TextView tvGoVip;
    /**
     * Cards for the pager: one card when the user is at level 5 or above, otherwise four.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Level records in request order, so index i holds level i + 1; only index 0's user is read
     * for the header and the level.
     */
    private List<VipLevelEntity.DataBean> listLevelBeans = new ArrayList<>();
    /**
     * The same list object the adapter was built with, so clearing and refilling it in
     * onPageSelected changes what the adapter shows.
     */
    private List<VipLevelEntity.DataBean.LevelPolicyBean> listBottomData;
    private UserLeavelView mUserLevel;
    private RecyclerView rvData;
    private TextView tvNowSgz;
    /**
     * 1-based number of the next level to request; a value above 5 means all five records are
     * loaded.
     */
    private int tagPosition = 1;
    /**
     * The user's level parsed from the first record, used both as a 1-based level and, minus one,
     * as an index into listLevelBeans.
     */
    private int userLevel = 1;
    /**
     * Handles the two buttons: tv_detail opens the newbie guide for a signed-in user and the login
     * screen otherwise, and tv_go_vip opens ShareMakeAty.
     */
    private MyOnClickListenerer clickListenerer = new MyOnClickListenerer() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.tv_detail:
                    if (Config.getInstance().isLogin()) {
                        showProgressDialog();
                        // The member detail is fetched first because the guide's category id,
                        // newbie_know_id, comes from it.
                        Member.detail(Config.getInstance().getId(), new LiveApiListener(VipLevelInfoAty.this) {
                            @Override
                            public void onComplete(int taskCode, String url, String response, String extra, Map<String, String> args) {
                                super.onComplete(taskCode, url, response, extra, args);
                                UserDetail userDetail = GsonUtil.GsonToBean(response, UserDetail.class);
                                // A response that does not parse yields null, and then no screen
                                // is opened.
                                if (userDetail != null) {
                                    IntentUtils.execIntentActivity(VipLevelInfoAty.this, KnowNewAty.class, new IntentUtils.BundleBuilder()
                                            .putData("category_id", userDetail.getData().newbie_know_id)
                                            .create());
                                }
                            }
                        });
                    } else {
                        IntentUtils.execIntentLoginActivity(VipLevelInfoAty.this);
                    }
                    break;
                case R.id.tv_go_vip:
                    IntentUtils.execIntentActivityEvent(VipLevelInfoAty.this, ShareMakeAty.class, null);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_aty_super_vip_level_info_v2;
    }

    @Override
    protected void initialized() {
        // Views are looked up before listeners are set and before loading starts, since the
        // callbacks write into them.
        initView();
        showStatusBar(R.id.title_re_layout);
        tvDetail.setOnClickListener(clickListenerer);
        tvGoVip.setOnClickListener(clickListenerer);
        showProgressDialog();
        // Starts the chain of level requests at tagPosition 1.
        netUserDetails();
    }

    /**
     * Left empty; loading starts from initialized instead.
     */
    @Override
    protected void requestData() {

    }

    /**
     * Either requests level tagPosition or, once tagPosition exceeds 5, renders from the collected
     * records. Each successful response calls this method again, so the requests run one after
     * another and never overlap.
     */
    private void netUserDetails() {
        if (tagPosition > 5) {
            // The header, the current value and the level all come from the first record's user.
            if (!M.checkNullEmpty(listLevelBeans.get(0).getUser())) {
                ivHead.setHeadUrl(listLevelBeans.get(0).getUser().getPic_url());
                ivHead.showVip(true);
                tvName.setText(listLevelBeans.get(0).getUser().getNickname());
                tvNowSgz.setText("当前飞羽值 " + listLevelBeans.get(0).getLevel_current_value());
                // A missing level sends the user to SuperVipCenterAty and closes this screen
                // before any index is computed from it.
                if (M.checkNullEmpty(listLevelBeans.get(0).getUser().getLevel())) {
                    showToast("用户VIP身份非法");
                    IntentUtils.execIntentActivityEvent(this, SuperVipCenterAty.class, null);
                    this.finish();
                    return;
                }
                userLevel = Integer.parseInt(listLevelBeans.get(0).getUser().getLevel());
                // Levels 1 to 3 use a bar of four equal segments, each as long as the next level's
                // upgrade value. Example: at level 2, a current value of 30 and a level-3 upgrade
                // value of 100 give a total of 400 and a progress of 30 + 100 × 1 = 130, labelled
                // with level 3's upgrade_need_value.
                if (userLevel < 4) {
                    mUserLevel.setVisibility(View.VISIBLE);
                    // Index userLevel is read below, so all five records must be present.
                    if (listLevelBeans.size() == 5) {
                        BigDecimal tmpCurrent = new BigDecimal(listLevelBeans.get(userLevel - 1).getLevel_current_value());
                        BigDecimal tmpUpgrade = new BigDecimal(listLevelBeans.get(userLevel).getLevel_upgrade_value());
                        BigDecimal tmpTotal = tmpUpgrade.multiply(new BigDecimal(4));
                        float progress = tmpCurrent.add(tmpUpgrade.multiply(new BigDecimal(userLevel - 1))).floatValue();
                        mUserLevel.setProgress(progress, tmpTotal.floatValue(), userLevel, "" + listLevelBeans.get(userLevel).getLevel_upgrade_need_value());
                    } else {
                        showToast("数据加载失败");
                    }
                } else if (userLevel == 4) {
                    mUserLevel.setVisibility(View.VISIBLE);
                    BigDecimal tmpCurrent = new BigDecimal(listLevelBeans.get(userLevel - 1).getLevel_current_value());
                    BigDecimal tmpUpgrade = new BigDecimal(listLevelBeans.get(userLevel).getLevel_upgrade_value());
                    float progress = tmpCurrent.floatValue();
                    mUserLevel.setProgress(progress, tmpUpgrade.floatValue(), userLevel, "");
                } else {
                    mUserLevel.setVisibility(View.GONE);
                }
                // Runs only on the path that keeps the screen open.
                initViewPager();
            } else {
                showToast("数据异常");
                finish();
            }
            removeProgressDialog();
            return;
        }
        // Requests the record for level tagPosition, which is sent as a string.
        ElrenixVipHttp.superVipLevelInfo(Config.getInstance().getId(), "" + tagPosition, new LiveApiListener(VipLevelInfoAty.this) {
            @Override
            public void onComplete(int taskCode, String url, String response, String extra, Map<String, String> args) {
                super.onComplete(taskCode, url, response, extra, args);
                VipLevelEntity vipLevelEntity = GsonUtil.GsonToBean(response, VipLevelEntity.class);
                if (vipLevelEntity == null) {
                    showToast("数据异常");
                    removeProgressDialog();
                    finish();
                    return;
                }
                // The record is appended before the increment, so its index stays tagPosition - 1.
                listLevelBeans.add(vipLevelEntity.getData());
                tagPosition++;
                // The recursion drives the next request, or rendering once the fifth record is in.
                netUserDetails();
            }

            @Override
            public void onError(String s, Map<String, String> args) {
                super.onError(s, args);
                showToast("数据加载失败");
                removeProgressDialog();
                finish();
            }
        });
    }

    /**
     * Seeds the policy list with the user's own level, index userLevel - 1. For level 1 this is
     * what stays shown, since page 0 is selected without firing onPageSelected.
     */
    private void initRecycler() {
        listBottomData = new ArrayList<>();
        listBottomData.addAll(listLevelBeans.get(userLevel - 1).getLevel_policy());
        if (adapter == null) {
            adapter = new VipLevelAdapter(listBottomData, this);
            rvData.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the cards after the policy list is seeded, then moves the pager to the user's level.
     */
    private void initViewPager() {
        initRecycler();
        if (userLevel >= 5) {
            mUserLevel.setVisibility(View.GONE);
            // Only the top-level card, record index 4, is shown.
            listFragment.add(CardFragment.newInstance(4, listLevelBeans));
        } else {
            // Four cards for record indexes 0 to 3, so page n shows level n + 1.
            listFragment.add(CardFragment.newInstance(0, listLevelBeans));
            listFragment.add(CardFragment.newInstance(1, listLevelBeans));
            listFragment.add(CardFragment.newInstance(2, listLevelBeans));
            listFragment.add(CardFragment.newInstance(3, listLevelBeans));
        }
        vp.setPageMargin(ToolKit.dip2px(MainApplication.getApplication(), 10));
        // With the limit equal to the card count, every card's view stays alive as pages scroll.
        vp.setOffscreenPageLimit(listFragment.size());
        vp.setAdapter(new MainVpAdapter(getSupportFragmentManager(), listFragment));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bar's highlight uses 1-based level numbers, hence position + 1.
                mUserLevel.setNowSelect(position + 1);
                // Replaces the bottom list with the selected level's policies.
                listBottomData.clear();
                listBottomData.addAll(listLevelBeans.get(position).getLevel_policy());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Levels 2 to 4 open on their own card. Level 1 already starts on page 0, and level 5 has
        // only one page. The listener is added first, so this jump also refills the policy list
        // through onPageSelected.
        if (userLevel < 5 && userLevel > 1) {
            vp.setCurrentItem(userLevel - 1);
        }
    }

    /**
     * Binds the view fields from the activity layout; it runs before any other method touches
     * them.
     */
    private void initView() {
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        vp = findViewById(R.id.vp);
        tvDetail = findViewById(R.id.tv_detail);
        tvGoVip = findViewById(R.id.tv_go_vip);
        mUserLevel = findViewById(R.id.userlevel);
        rvData = findViewById(R.id.rv_data);
        tvNowSgz = findViewById(R.id.tv_nowsgz);
    }

    /**
     * One level card in the pager. It reads its page index and the full record list from its
     * arguments, then shows that level's name images and upgrade value, plus a state of current,
     * reached or locked relative to the user's level.
     */
    public static class CardFragment extends Fragment {
        private VipLevelEntity.DataBean entityFgt;
        private int userLevel = 1;
        private int position;
        private List<VipLevelEntity.DataBean> userList;
        private ImageView iv_level_vip;
        private TextView tvSgz;
        private TextView tv_current;
        private ImageView iv_hydjmc;
        private RecyclerView rvBody;

        /**
         * The raw cast to ArrayList lets the list go into the Bundle as a Parcelable list, so the
         * records must be Parcelable and the passed list must be an ArrayList, as listLevelBeans
         * is.
         */
        public static CardFragment newInstance(int position, List<VipLevelEntity.DataBean> list) {
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putParcelableArrayList("list", (ArrayList) list);
            CardFragment f = new CardFragment();
            f.setArguments(args);
            return f;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fgt_super_vip_level, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Binding happens here rather than in onCreateView because getView() returns the
            // inflated view only after onCreateView has returned.
            requestData();
        }

        private void requestData() {
            position = getArguments().getInt("position");
            userList = getArguments().getParcelableArrayList("list");
            // Each card parses the user's level itself from the first record, the same source the
            // activity uses.
            userLevel = Integer.parseInt(userList.get(0).getUser().getLevel());
            // 使用view对象实例化
            iv_level_vip = (ImageView) getView().findViewById(R.id.iv_level_vip);
            tvSgz = (TextView) getView().findViewById(R.id.tv_sgz);
            tv_current = (TextView) getView().findViewById(R.id.tv_current);
            iv_hydjmc = (ImageView) getView().findViewById(R.id.iv_hydjmc);
            rvBody = (RecyclerView) getView().findViewById(R.id.rv_body);
            tvTag = (TextView) getView().findViewById(R.id.tv_tag1);
            bindIntentData();
        }

        private TextView tvTag;

        /**
         * 绑定数据
         */
        private void bindIntentData() {
            // The card body lists this level's level_info strings.
            rvBody.setAdapter(new BodyAdapter(getActivity(), userList.get(position).getLevel_info()));
            // Compares the user's level with this card's level, position + 1: equal means current,
            // a higher user level means reached, and anything else means locked. Example: at level
            // 3, card 2 is current, cards 0 and 1 are reached, and card 3 is locked.
            if (userLevel == position + 1) {
                // 当前等级
                tvSgz.setText("" + userList.get(position).getLevel_upgrade_value());
                tv_current.setText("当前等级");
                if (userLevel == 5) {
                    tvTag.setText("当前为最高等级");
                    tvSgz.setText("");
                } else if (position == 0) {
                    tvTag.setText("需开通超级会员");
                    tvSgz.setText("");
                } else {
                    tvTag.setText("需要飞羽值");
                }
            } else if (userLevel > position) {
                // 已达
                tv_current.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_current.setText("已达成该等级");
                tvTag.setText("需要飞羽值");
                tvSgz.setText("" + userList.get(position).getLevel_upgrade_value());
            } else {
                // 未解锁
                tv_current.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_current.setText("未解锁该等级");
                tvSgz.setText("" + userList.get(position).getLevel_upgrade_value());
                tv_current.setTextColor(getResources().getColor(R.color.C_222222));
                tv_current.setBackgroundResource(R.drawable.shape_level_next);
            }

            // The first card always asks for super membership instead of showing a value,
            // overriding whatever the branches above set.
            if (position == 0) {
                tvTag.setText("需开通超级会员");
                tvSgz.setText("");
            }
            // 等级名称
            switch (position) {
                case 0:
                    iv_hydjmc.setImageResource(R.mipmap.icon_vip_level_text1);
                    iv_level_vip.setImageResource(R.mipmap.icon_vip_level_l1);
                    break;
                case 1:
                    iv_hydjmc.setImageResource(R.mipmap.icon_vip_level_text2);
                    iv_level_vip.setImageResource(R.mipmap.icon_vip_level_l2);
                    break;
                case 2:
                    iv_hydjmc.setImageResource(R.mipmap.icon_vip_level_text3);
                    iv_level_vip.setImageResource(R.mipmap.icon_vip_level_l3);
                    break;
                case 3:
                    iv_hydjmc.setImageResource(R.mipmap.icon_vip_level_text4);
                    iv_level_vip.setImageResource(R.mipmap.icon_vip_level_l4);
                    break;
                case 4:
                    iv_hydjmc.setImageResource(R.mipmap.icon_vip_level_text5);
                    iv_level_vip.setImageResource(R.mipmap.icon_vip_level_l5);
                    break;
            }
        }

        /**
         * Renders each string of the level description as HTML in its own row.
         */
        public class BodyAdapter extends RecyclerView.Adapter<BodyAdapter.ViewHolder> {
            Context context;
            List<String> list;

            public BodyAdapter(Context context, List<String> list) {
                this.context = context;
                this.list = list;
            }

            @NonNull
            @Override
            public BodyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_level_text, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BodyAdapter.ViewHolder holder, int position) {
                holder.tvBody.setText(Html.fromHtml(list.get(position)));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }

            public class ViewHolder extends RecyclerView.ViewHolder {
                TextView tvBody;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    tvBody = itemView.findViewById(R.id.tv_body);
                }
            }
        }
    }

}
