/*
 * Lets the user pick a background track. Three tabbed pages and a search result list get the same
 * MediaPlayer: the pages through their constructors, the search list directly. Tapping a search
 * row previews its track on a loop. Tapping that row's confirm view sends Bgm.addHistory. When
 * that request completes, onComplete returns the file URL, name and bgm_id to the caller and
 * finishes the activity. Favorite toggles and search results also come back through onComplete,
 * matched by URL substring. The fields currentPos and historyPos remember which row started each
 * pending request, and the player is released on confirm and again in onDestroy.
 */
package com.elrenix.elrenix.home.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quatevo.leen_frame.util.KeyboardUtil;
import com.quatevo.leen_frame.util.L;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.adapter.VpAdapter;
import com.elrenix.elrenix.base.BaseAty;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BgmList;
import com.elrenix.elrenix.http.Bgm;
import com.elrenix.elrenix.http.MemberBgm;
import com.elrenix.elrenix.utils.ClickUtils;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseBgmAty extends BaseAty {
    @ViewInject(R.id.img_left)
    private ImageView img_left;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.line)
    private View line;
    @ViewInject(R.id.tl_music)
    private TabLayout tl_music;
    @ViewInject(R.id.vp_music)
    private ViewPager vp_music;
    @ViewInject(R.id.et_search)
    private EditText et_search;

    /**
     * titleList and fragmentList are filled in parallel in requestData, so the title at index i
     * labels the fragment at index i in the pager.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private VpAdapter vpAdapter;
    @ViewInject(R.id.lv_music)
    private ListView lv_music;
    private MusicAdapter musicAdapter;
    /**
     * Backs MusicAdapter in search mode; currentPos and historyPos are indexes into this list, so
     * they only point at the intended row while the list has not been cleared.
     */
    private List<BgmList.DataBean> musicList = new ArrayList<>();
    /**
     * One player instance is handed to each MusicListFragment and used by the search rows.
     * Starting a preview from the search list resets whatever this instance was playing.
     */
    private MediaPlayer player = new MediaPlayer();
    @ViewInject(R.id.refreshLayout)//搜索音乐时的容器
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.tv_cancel)//搜索音乐时的取消按钮
    private TextView tv_cancel;
    @ViewInject(R.id.ll_tab)//导航控件容器
    private LinearLayout ll_tab;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    /**
     * Row whose favorite add or delete request is in flight; onComplete reads it to update that
     * row once the server answers.
     */
    private int currentPos;
    /**
     * File URL of the row the user confirmed; it is set just before addHistory and returned to the
     * caller as musicUrl.
     */
    private String downloadUrl = "";
    private InputMethodManager imm;
    /**
     * Row passed to addHistory; onComplete reads its name and bgm_id for the result intent.
     */
    private int historyPos;

    /**
     * Two of these ids are raw numbers with no matching case below, so clicks on them only pass
     * through the double-click filter.
     */
    @OnClick({R.id.tv_right, 2131299412, 2131299648, R.id.tv_cancel, R.id.et_search})
    @Override
    public void onClick(View view) {
        // A second click on the same view id within the helper's window is logged and ignored.
        if (ClickUtils.isFastDoubleClick1000(view.getId())) {
            L.e("重复点击过滤成功");
            return;
        }
        switch (view.getId()) {
            // Skipping returns an empty musicUrl with result code 0, the same code the confirm
            // path uses, so the caller has to tell them apart by the extras.
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("musicUrl", "");
                setResult(0, intent);
                finish();
                break;
            // Making the field focusable and requesting focus fires the focus listener set in
            // requestData, which switches the screen into search mode before the keyboard is
            // shown.
            case R.id.et_search:
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocus();
                et_search.findFocus();
                imm.showSoftInput(et_search, 0);
                break;
            // Leaves search mode: the preview is reset, the tabs come back, and the field loses
            // focusability, so it stays out of search mode until it is tapped again.
            case R.id.tv_cancel:
                if (player!=null){
                    player.reset();
                }
                tv_cancel.setVisibility(View.GONE);
                ll_tab.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                et_search.setText("");
                et_search.setFocusable(false); //设置输入框不可聚焦，即失去焦点和不可编辑
                et_search.setFocusableInTouchMode(false);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                break;
            default:
                break;
        }
    }

    @Override
    protected void initialized() {
        tv_title.setText("选择音乐");
        img_left.setImageResource(R.mipmap.icon_close_bgm);
        tv_right.setVisibility(View.VISIBLE);
        line.setVisibility(View.GONE);
        tv_right.setText("跳过");
        showStatusBar(R.id.title_re_layout);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void requestData() {
        titleList.add("推荐");
        titleList.add("收藏");
        titleList.add("历史");
        fragmentList.add(new MusicListFragment(1, player));
        fragmentList.add(new MusicListFragment(2, player));
        fragmentList.add(new MusicListFragment(3, player));
        vpAdapter = new VpAdapter(getSupportFragmentManager(), titleList, fragmentList);
        vp_music.setAdapter(vpAdapter);
        vp_music.setCurrentItem(0);
        // A limit of 3 covers all three pages, since two neighbours are the most ever needed, so
        // switching tabs keeps every fragment alive instead of recreating it.
        vp_music.setOffscreenPageLimit(3);
        tl_music.setupWithViewPager(vp_music, true);
        tl_music.setTabsFromPagerAdapter(vpAdapter);
        reflex(tl_music);
        tl_music.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //切换标签时停止播放
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        musicAdapter = new MusicAdapter();
        lv_music.setAdapter(musicAdapter);
        // Focus is the switch between tab mode and search mode. Gaining focus also empties the old
        // results, so the list starts blank until a search completes.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (player!=null){
                        player.reset();//停止播放
                    }
                    tv_cancel.setVisibility(View.VISIBLE);
                    ll_tab.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    et_search.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_search_red), null, null, null);
                    musicList.clear();
                    musicAdapter.notifyDataSetChanged();
                } else {
                    tv_cancel.setVisibility(View.GONE);
                    ll_tab.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    et_search.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_search_gray), null, null, null);
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The list is cleared before the request goes out because onComplete appends to
                // it. Returning false leaves the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(ChooseBgmAty.this);//软键盘
                    musicList.clear();
                    musicAdapter.notifyDataSetChanged();
                    Bgm.search(et_search.getText().toString(), Config.getInstance().getId(), ChooseBgmAty.this);
                    tv_cancel.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_choose_bgm;
    }

    /**
     * Reads musicList directly, so the list must be changed on the UI thread and followed by
     * notifyDataSetChanged for the rows to match.
     */
    private class MusicAdapter extends BaseAdapter {
        private final Object mLock = new Object();
        private ArrayList<BgmList.DataBean> mOriginalValues;

        @Override
        public int getCount() {
            return musicList.size();
        }

        @Override
        public Object getItem(int position) {
            return musicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflated rows are reused: the holder is stored as the view's tag on first inflation,
            // and later binds fetch it instead of calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ChooseBgmAty.this).inflate(R.layout.item_choose_bgm, null);
                holder.tv_music_name = (TextView) convertView.findViewById(R.id.tv_music_name);
                holder.tv_music_person = (TextView) convertView.findViewById(R.id.tv_music_person);
                holder.tv_music_time = (TextView) convertView.findViewById(R.id.tv_music_time);
                holder.iv_bmg_head = (ImageView) convertView.findViewById(R.id.iv_bmg_head);
                holder.ll_music_info = (LinearLayout) convertView.findViewById(R.id.ll_music_info);
                holder.rl_bmg_head = (RelativeLayout) convertView.findViewById(R.id.rl_bmg_head);
                holder.tv_collect_state = (TextView) convertView.findViewById(R.id.tv_collect_state);
                holder.tv_music_ok = (TextView) convertView.findViewById(R.id.tv_music_ok);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_music_name.setText(musicList.get(position).getName());
            holder.tv_music_person.setText(musicList.get(position).getAuthor());
            holder.tv_music_time.setText(musicList.get(position).getBgm_time());
            // The placeholder shows until Glide finishes loading. DiskCacheStrategy.ALL caches
            // both the source image and the resized result.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(ChooseBgmAty.this)
                    .load(musicList.get(position).getPic_url())
                    .apply(options)
                    .into(holder.iv_bmg_head);
            // At most one row has currentMusic set, because the row click handler clears every
            // flag before setting one. Only that row shows the confirm view.
            if (musicList.get(position).isCurrentMusic()) {
                holder.tv_music_ok.setVisibility(View.VISIBLE);
            } else {
                holder.tv_music_ok.setVisibility(View.GONE);
            }
            // An is_favorite of 1 means the track is not yet favorited, so the button offers "收藏"
            // in gray. Any other value, such as the 2 that onComplete writes after a successful
            // add, shows "已收藏" in red.
            if (musicList.get(position).getIs_favorite() == 1) {
                holder.tv_collect_state.setText("收藏");
                holder.tv_collect_state.setTextColor(Color.parseColor("#737373"));
                holder.tv_collect_state.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_music_collect), null, null);
            } else {
                holder.tv_collect_state.setText("已收藏");
                holder.tv_collect_state.setTextColor(Color.parseColor("#FF4D45"));
                holder.tv_collect_state.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_music_collect_true), null, null);
            }
            // Listeners are rebuilt on every bind so that they capture this bind's position. For
            // example, a recycled view rebound from row 0 to row 5 acts on row 5.
            holder.tv_collect_state.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (musicList.get(position).getIs_favorite() == 1) {//收藏
                        currentPos = position;
                        MemberBgm.add(Config.getInstance().getId(), musicList.get(position).getBgm_id(), ChooseBgmAty.this);
                        showProgressDialog();
                    } else {//取消收藏
                        currentPos = position;
                        MemberBgm.del(Config.getInstance().getId(), musicList.get(position).getBgm_id(), ChooseBgmAty.this);
                        showProgressDialog();
                    }
                }
            });
            // Tapping a different row moves the selection, resets the player, loads that row's URL
            // and starts it looping once preparation finishes. Tapping the selected row again
            // clears every selection, and resets the player only if it is playing.
            convertView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (!musicList.get(position).isCurrentMusic()) {
                        for (int j = 0; j < musicList.size(); j++) {
                            musicList.get(j).setCurrentMusic(false);
                        }
                        musicList.get(position).setCurrentMusic(true);
                        notifyDataSetChanged();
                        player.reset();
                        try {
                            player.setDataSource(musicList.get(position).getFile_url());
                            player.setLooping(true);
                            player.prepareAsync();
                            // The prepared listener is attached right after prepareAsync returns,
                            // on the same thread. If setDataSource throws, the exception is
                            // printed and the row stays marked even though nothing plays.
                            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    player.start();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        for (int j = 0; j < musicList.size(); j++) {
                            musicList.get(j).setCurrentMusic(false);
                        }
                        notifyDataSetChanged();
                        if (player.isPlaying()) {
                            player.reset();
                        }
                    }
                }
            });
            // Confirming does not return at once: it records the URL and position, then waits for
            // the addHistory response in onComplete before finishing.
            holder.tv_music_ok.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    downloadUrl = musicList.get(position).getFile_url();//下载路径
                    historyPos = position;
                    Bgm.addHistory(Config.getInstance().getId(), musicList.get(position).getId(), ChooseBgmAty.this);
                    showProgressDialog();
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views so that rebinding a recycled row skips the lookups.
         */
        private class ViewHolder {
            TextView tv_music_name;
            TextView tv_music_person;
            TextView tv_music_time;
            ImageView iv_bmg_head;
            LinearLayout ll_music_info;
            RelativeLayout rl_bmg_head;
            TextView tv_collect_state;
            TextView tv_music_ok;
        }
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        // Responses are routed by URL substring. Each check is independent, so a URL is only acted
        // on by every block whose path it contains.
        if (url.contains("/Api/Bgm/search")) {
            BgmList bgmList = new Gson().fromJson(strResult, BgmList.class);
            // Results are appended to the list that was emptied when the search started. A null
            // data field leaves the list unchanged, and the empty-state image then shows if the
            // list has nothing in it.
            if (bgmList.getData() != null) {
                musicList.addAll(bgmList.getData());
                musicAdapter.notifyDataSetChanged();
            }
            if (musicList.size() == 0) {
                iv_null.setVisibility(View.VISIBLE);
            } else {
                iv_null.setVisibility(View.GONE);
            }
        }
        if (url.contains("/Api/MemberBgm/add")) {
            // The value 2 matches the adapter's favorited branch, and 1 below restores the
            // not-favorited branch. Either way the row that started the request is the one
            // redrawn.
            musicList.get(currentPos).setIs_favorite(2);
            musicAdapter.notifyDataSetChanged();
        }
        if (url.contains("/Api/MemberBgm/del")) {
            musicList.get(currentPos).setIs_favorite(1);
            musicAdapter.notifyDataSetChanged();
        }
        if (url.contains("/Api/Bgm/addHistory")) {
            Intent intent = new Intent();
            // Logs the URL, position, name and bgm_id that are about to be returned, read from
            // historyPos.
            L.e("downloadUrl:" + downloadUrl+"--"+historyPos+"--"+musicList.get(historyPos).getName()+"--"+musicList.get(historyPos).getBgm_id());
            intent.putExtra("musicUrl", downloadUrl);
            intent.putExtra("musicName",musicList.get(historyPos).getName());
            intent.putExtra("bgm_id",musicList.get(historyPos).getBgm_id());
            // Result code 0 again, with the chosen track's URL, name and bgm_id as extras.
            setResult(0, intent);
            // Playback stops before the screen closes. onDestroy calls this again, but the null
            // check makes that second call do nothing.
            releasePlayer();
            finish();
        }
    }

    /**
     * Setting player to null after release makes repeat calls harmless, and the player != null
     * checks elsewhere skip a released instance.
     */
    private void releasePlayer() {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released after the superclass teardown, covering exits that never reached
        // the confirm path, such as back or skip.
        super.onDestroy();
        releasePlayer();
    }


}
