/*
 * Shows one match's details and links from them to related screens. The match_id comes from the
 * launching intent, and every onResume sends a BigData match-info request with this activity as
 * the listener. onComplete then fills the header, the follow button and the training list, and
 * stores member_id, head_image and is_bind. The click handler reads those fields to build bundles
 * for other activities, toggles following through a second request, or shares a screenshot. Until
 * the first response arrives, those fields keep their defaults: empty strings, and "2" for
 * is_bind.
 */
package com.elrenix.elrenix.home.bigdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quatevo.leen_frame.util.JSONUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.TrainListBean;
import com.elrenix.elrenix.home.live.LiveApiListener;
import com.elrenix.elrenix.home.weather.NewWeatherMap2Aty;
import com.elrenix.elrenix.http.BigData;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.GsonUtil;
import com.elrenix.elrenix.utils.IntentUtils;
import com.elrenix.elrenix.utils.UtilTools;
import com.elrenix.elrenix.view.ElrenixHeadImageView;
import com.elrenix.elrenix.view.headvp.HeaderScrollHelper;
import com.elrenix.elrenix.view.headvp.HeaderViewPager;
import com.elrenix.elrenix.wanneng.WannengAlertPop;
import com.elrenix.elrenix.wanneng.WannengUtils;

import java.util.List;
import java.util.Map;

public class GamesInfoAty extends BaseAty {

    @ViewInject(R.id.img_left)
    private ImageView img_left;
    @ViewInject(R.id.img_right)
    private ImageView img_right;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.elrenix_head_image_view)
    private ElrenixHeadImageView elrenix_head_image_view;
    @ViewInject(R.id.user_name)
    private TextView user_name;
    @ViewInject(R.id.tv_elrenix_number)
    private TextView tv_elrenix_number;
    @ViewInject(R.id.tv_yu_number)
    private TextView tv_yu_number;
    @ViewInject(R.id.tv_see)
    private TextView tv_see;
    @ViewInject(R.id.tv_games_day)
    private TextView tv_games_day;
    @ViewInject(R.id.tv_looking)
    private TextView tv_looking;
    @ViewInject(R.id.headTop)
    private RelativeLayout headTop;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    @ViewInject(R.id.rl_layout4)
    private RelativeLayout rl_layout4;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.scrollableLayout)
    private HeaderViewPager scrollableLayout;
    @ViewInject(R.id.tv_follow)
    private TextView tv_follow;
    
    
    /**
     * Holds the last is_bind value from the match-info response. It decides which screen
     * tv_looking opens, so before any response it routes to the bind-search screen.
     */
    private String is_bind = "2";

    @Override
    @OnClick({R.id.tv_see, R.id.tv_money_list,R.id.tv_gamesg_notify, R.id.tv_games_day, R.id.tv_looking, R.id.tv_follow, R.id.lin_layout,R.id.fl_right})
    public void onClick(View view) {
        // Returns early when ClickUtils reports a fast repeat click on this view id. This keeps a
        // double tap from opening two screens or sending two follow requests.
        if (ClickUtils.isFastDoubleClick1000(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_gamesg_notify:
                Bundle bd5 = new Bundle();
                // match_id, member_id and head_image are whatever the last match-info response
                // set. If no response has arrived yet, they are empty strings.
                bd5.putString("match_id", match_id);
                bd5.putString("user_id", member_id);
                bd5.putString("head_image", head_image);
                bd5.putString("name", user_name.getText().toString());
                IntentUtils.execIntentActivityEvent(this, NoticeInfoAty.class, bd5);
                break;
            case R.id.lin_layout:
                Bundle bd4 = new Bundle();
                bd4.putString("member_id", member_id);
                IntentUtils.execIntentActivityEvent(this, UserInfoAty.class, bd4);
                break;

            case R.id.tv_follow:

                // The follow state is read back from the button text that upFollow writes, so
                // these literals must stay identical. Mode "2" unfollows and "1" follows, and the
                // button only changes inside the callback, after the request completes.
                if (tv_follow.getText().equals("已关注")) {
                    BigData.followLoftMatch(Config.getInstance().getId(), match_id, "2", new LiveApiListener() {

                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            showToast("取消关注成功");
                            upFollow(false);
                        }
                    });

                } else {
                    BigData.followLoftMatch(Config.getInstance().getId(), match_id, "1", new LiveApiListener() {

                        @Override
                        public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
                            super.onComplete(id, url, strResult, msg, map);
                            showToast("关注成功");
                            upFollow(true);
                        }
                    });
                }


                break;

            case R.id.tv_games_day:
                Bundle bd17 = new Bundle();
                bd17.putString("match_id", match_id);
                bd17.putString("user_id", member_id);
                startActivity(NewWeatherMap2Aty.class, bd17);
                break;

            case R.id.tv_see:
                // tv_see and tv_money_list open the same screen for the same match and differ only
                // in channel, "1" here and "2" below.
                IntentUtils.execIntentActivityEvent(this, PubShedCollectSearchAty.class, new IntentUtils.BundleBuilder().putData("match_id", match_id).putData("channel", "1").create());


                break;
            case R.id.fl_right:
                // The screenshot is built right away on the click, before the popup shows. None of
                // the popup callbacks do anything.
                WannengAlertPop.newInstance().showImageShare(screenBitmap(), new WannengAlertPop.AlertClickListener() {


                    @Override
                    public void settingView(View view) {

                    }

                    @Override
                    public void confirm() {

                    }

                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void dissmis() {

                    }


                });

                break;
            case R.id.tv_money_list:
                IntentUtils.execIntentActivityEvent(this, PubShedCollectSearchAty.class, new IntentUtils.BundleBuilder().putData("match_id", match_id).putData("channel", "2").create());

                break;
            case R.id.tv_looking:
                Bundle bd16 = new Bundle();
                bd16.putString("id", Config.getInstance().getId());
                bd16.putString("match_id", match_id);
                // Only the exact string "1" opens the achievement screen. Any other value,
                // including the default "2", opens the bind-search screen; both get the current
                // user id and match_id.
                if (is_bind.equals("1")) {
                    IntentUtils.execIntentActivityEvent(this, MyAchievementAty.class, bd16);

                } else {
                    IntentUtils.execIntentActivityEvent(this, MyBindSearcyUserAty.class, bd16);

                }


                break;
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.games_info_layout;
    }


    /**
     * Records which icon set is showing: true means the dark back and share icons. The scroll
     * listener uses it so icons are only swapped when the threshold is crossed, not on every
     * scroll event.
     */
    private boolean styleColor = false;

    @Override
    protected void initialized() {
        showStatusBar(R.id.title_re_layout);
        // When the extra is missing, the toast is shown but setup continues, and onResume still
        // sends the request with match_id left as "".
        if (getIntent().hasExtra("match_id")) {
            match_id = getIntent().getStringExtra("match_id");
        } else {
            showToast("缺少必要数据");
        }

        // Tells HeaderViewPager that recycler_view is the inner view that scrolls once the header
        // has collapsed.
        scrollableLayout.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {

            @Override
            public View getScrollableView() {
                return recycler_view;
            }
        });

        // Switches the title icons and blends the title background as the header scrolls away
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {

            @Override
            public void onScroll(int currentY, int maxY) {
                Log.e("onScroll", currentY + "-" + maxY + "-" + scrollableLayout.canPtr());
                // f is the fraction of the header scrolled away. For example, currentY 300 of maxY
                // 600 gives 0.5, which is not above the threshold, so the white icons stay; at 301
                // the dark icons are set once.
                float f = currentY / (float) maxY;

                if (f > 0.5 && !styleColor) {
                    styleColor = true;
                    img_left.setImageResource(R.mipmap.icon_shoppin_back);
                    img_right.setImageResource(R.mipmap.icon_share);
                } else if (f <= 0.5 && styleColor) {
                    styleColor = false;
                    img_left.setImageResource(R.mipmap.icon_back_arrow_white);
                    img_right.setImageResource(R.mipmap.icon_share_white);
                }

                // f and the two colours go to UtilTools.transColor, and the string it returns is
                // parsed by Color.parseColor. The background is updated on every scroll event,
                // unlike the icons.
                rl_layout4.setBackgroundColor(Color.parseColor(UtilTools.transColor("#343A54", "#FFFFFF", f)));
            }
        });


    }

    /**
     * Writes the text that onClick compares against. Both states use white text and differ only in
     * label and background drawable.
     */
    private void upFollow(boolean follow) {

        if (follow) {

            tv_follow.setText("已关注");
            tv_follow.setBackgroundResource(R.drawable.round_hui);
            tv_follow.setTextColor(Color.WHITE);

        } else {

            tv_follow.setText("关注");
            tv_follow.setBackgroundResource(R.drawable.round_lan3);
            tv_follow.setTextColor(Color.WHITE);
        }


    }

    private String match_id = "";

    @Override
    protected void requestData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back from another screen refreshes the follow state,
        // is_bind and the training list. Passing this makes the activity's onComplete receive the
        // response.
        BigData.getLoftMatchInfo(Config.getInstance().getId(), match_id, this);
    }

    /**
     * Inner non-static class, so it can use GamesInfoAty.this as the inflater context. Each row
     * shows one TrainListBean.
     */
    public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

        List<TrainListBean> list;

        public NoticeAdapter(List<TrainListBean> list) {
            this.list = list;
        }

        @Override
        public NoticeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(GamesInfoAty.this).inflate(R.layout.item_games_layout, viewGroup, false);
            return new NoticeAdapter.ViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same item_games_layout, so a single view type is returned.
            return 0;
        }


        @Override
        public void onBindViewHolder(NoticeAdapter.ViewHolder holder, int position) {
            // The date is shown after a fixed label, and the return count below gets a unit
            // suffix; the other fields are shown as the bean returns them.
            holder.tv_date.setText("开笼时间: " + list.get(position).getMatch_date());
            holder.tv_kongju.setText(list.get(position).getUllage());
            holder.tv_name.setText(list.get(position).getMatch_name());
            holder.rl_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            holder.tv_guichaolv.setText(list.get(position).getBack_rate());
            holder.tv_guichao.setText(list.get(position).getBack_count() + "羽");
        }

        @Override
        public int getItemCount() {
            // The list comes straight from GsonUtil in onComplete and is not copied, so its size
            // is the row count.
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_kongju;
            TextView tv_name;
            TextView tv_date;
            TextView tv_guichaolv;
            TextView tv_guichao;
            RelativeLayout rl_layout;


            /**
             * Looks up each child view once per holder, so onBindViewHolder only sets values.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_kongju = itemView.findViewById(R.id.tv_kongju);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_date = itemView.findViewById(R.id.tv_date);
                rl_layout = itemView.findViewById(R.id.rl_layout);
                tv_guichaolv = itemView.findViewById(R.id.tv_guichaolv);
                tv_guichao = itemView.findViewById(R.id.tv_guichao);
            }
        }
    }

    private String member_id = "";
    private String head_image = "";

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> responseMap) {
        super.onComplete(id, url, strResult, msg, responseMap);
        // This activity is the listener for every BigData request it starts, so only responses
        // whose url contains the match-info path are handled here.
        if (url.contains("LoftMatch/getLoftMatchInfo")) {
            // The "data" field is parsed into a flat string map. Nested train_list stays a JSON
            // string until GsonUtil turns it into a list below.
            Map<String, String> map = JSONUtils.parseKeyAndValueToMap(responseMap.get("data"));
            member_id = map.get("member_id");
            tv_name.setText(map.get("match_name"));
            user_name.setText(map.get("club_name"));
            tv_elrenix_number.setText(map.get("sg_num"));
            elrenix_head_image_view.setHeadUrl(map.get("pic_url"));
            head_image = map.get("pic_url");
            tv_yu_number.setText(map.get("pigeon_count"));
            is_bind = map.get("is_bind");

            // A follow value of "1" means the user already follows this match; every other value
            // shows the unfollowed state.
            if (map.get("follow").equals("1")) {
                upFollow(true);
            } else {
                upFollow(false);
            }


            List<TrainListBean> triList = GsonUtil.GsonToList(map.get("train_list"), TrainListBean[].class);

            // Each response installs a new adapter built from the fresh list, replacing the
            // previous rows instead of updating them.
            recycler_view.setAdapter(new NoticeAdapter(triList));
            recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }


    }


    // Screenshot with the map footer drawn at the bottom, used for sharing
    private Bitmap screenBitmap() {

        // The screen is captured and the map footer is scaled to the screenshot's width. The
        // footer is then drawn with its bottom edge on the screenshot's bottom edge, covering that
        // strip. For a 1080-wide capture the footer is scaled to 1080, and the final image is
        // scaled to 1070 and compressed at quality 100.
        Bitmap screenBitmap = WannengUtils.captureScreen(this);
        Bitmap footer = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_map_bottom);
        footer = WannengUtils.imageScale(footer, screenBitmap.getWidth());


        Canvas canvas = new Canvas(screenBitmap);

        canvas.drawBitmap(footer, 0, screenBitmap.getHeight() - footer.getHeight(), null);


        screenBitmap = WannengUtils.imageScale(screenBitmap, screenBitmap.getWidth() - 10);
        return WannengUtils.qualityCompress1(screenBitmap, 100);
    }
}
