/*
 * Shows a paged list of background music for one of three tabs and lets the user preview a track
 * on a MediaPlayer supplied through the constructor. onResume and pull-to-refresh reset page to 1
 * and clear the list, load-more increments page, and each of them calls the endpoint for the
 * current tab. onComplete handles every reply by checking substrings of the request URL, then
 * appends rows or updates a single row's state. The favourite toggle and the confirm button save
 * the row index in currentPos or historyPos before sending their request, because onComplete reads
 * those fields when the reply comes back. Confirming a track records it in history, and when that
 * reply arrives the track's URL, name and id are put into the activity result and the activity
 * finishes.
 */
package com.elrenix.elrenix.home.circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quatevo.leen_frame.Base.BaseFragment;
import com.quatevo.leen_frame.util.ThreadUtil;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.elrenix.elrenix.bean.BgmList;
import com.elrenix.elrenix.http.Bgm;
import com.elrenix.elrenix.http.MemberBgm;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MusicListFragment extends BaseFragment {
    @ViewInject(R.id.lv_music)
    private ListView lv_music;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    /**
     * Created in requestData; onResume checks it for null before telling it the data changed.
     */
    private MusicAdapter musicAdapter;
    //1最爱 2 收藏 3曾经
    private int tab = 1;
    /**
     * Preview player passed in by the constructor and possibly null; row taps can replace it with
     * a new instance, and onDestroy releases it and sets the field to null.
     */
    private MediaPlayer player;
    /**
     * One-based page number, sent as a string; set back to 1 on resume and refresh and incremented
     * on load-more.
     */
    private int page = 1;
    private List<BgmList.DataBean> musicList = new ArrayList<>();
    /**
     * Row whose favourite toggle is waiting for a reply; the add or del reply changes is_favorite
     * at this index.
     */
    private int currentPos;
    /**
     * Row whose confirm button sent addHistory; the reply reads the track name and id from this
     * index.
     */
    private int historyPos;
    /**
     * File URL of the confirmed row, kept until the addHistory reply puts it into the result
     * intent.
     */
    private String downloadUrl="";

    /**
     * tab selects the endpoint and the action shown in each row; player may be null and is created
     * on the first preview tap.
     */
    public MusicListFragment(int tab, MediaPlayer player) {

        this.tab = tab;
        this.player = player;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_music_list;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before page 1 is fetched again; otherwise the new page would be
        // appended after the rows already shown.
        musicList.clear();
        if (musicAdapter != null) {
            musicAdapter.notifyDataSetChanged();
        }
        page = 1;
        // A tab value other than 1, 2 or 3 sends no request, so the list stays empty.
        if (tab == 1) {
            Bgm.find(Config.getInstance().getId(), page + "", this);
        } else if (tab == 2) {
            MemberBgm.find(Config.getInstance().getId(), page + "", this);
        } else if (tab == 3) {
            Bgm.findHistory(Config.getInstance().getId(), page + "", this);
        }

    }

    @Override
    protected void requestData() {
        musicAdapter = new MusicAdapter();
        lv_music.setAdapter(musicAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                musicList.clear();
                musicAdapter.notifyDataSetChanged();
                if (tab == 1) {
                    Bgm.find(Config.getInstance().getId(), page + "", MusicListFragment.this);
                } else if (tab == 2) {
                    MemberBgm.find(Config.getInstance().getId(), page + "", MusicListFragment.this);
                } else if (tab == 3) {
                    Bgm.findHistory(Config.getInstance().getId(), page + "", MusicListFragment.this);
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the reply arrives; each loaded page is appended
                // by onComplete.
                page++;
                if (tab == 1) {
                    Bgm.find(Config.getInstance().getId(), page + "", MusicListFragment.this);
                } else if (tab == 2) {
                    MemberBgm.find(Config.getInstance().getId(), page + "", MusicListFragment.this);
                } else if (tab == 3) {
                    Bgm.findHistory(Config.getInstance().getId(), page + "", MusicListFragment.this);
                }
            }
        });
    }

    @Override
    public void onComplete(int id, String url, String strResult, String msg, Map<String, String> map) {
        super.onComplete(id, url, strResult, msg, map);
        removeProgressDialog();
        // Both indicators are stopped on every reply, because it is not known which gesture
        // started the request.
        refreshLayout.finishRefresh(10);
        refreshLayout.finishLoadMore(10);
        // A successful history delete triggers autoRefresh 200 ms later, which runs the refresh
        // listener and reloads page 1 of the history.
        if (url.contains("delHistory") && map.get("code").equals("200")) {
            showToast("删除成功");
            ThreadUtil.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 200L);

        }
        // "/Api/Bgm/find" is also a substring of "/Api/Bgm/findHistory", so the tab check stops a
        // history reply on tab 3 from being appended twice. Null data means there are no more
        // pages; the empty image shows only when the whole list is still empty after appending.
        if (url.contains("/Api/Bgm/find") && tab == 1) {
            BgmList bgmLists = new Gson().fromJson(strResult, BgmList.class);
            if (bgmLists.getData() != null) {
                musicList.addAll(bgmLists.getData());
                if (musicList.size() == 0) {
                    iv_null.setVisibility(View.VISIBLE);
                } else {
                    iv_null.setVisibility(View.GONE);
                }
                musicAdapter.notifyDataSetChanged();
            } else {
                showToast("已经全部加载完成");
            }
        }
        // Has no tab check; in this fragment only tab 2 sends this request.
        if (url.contains("/Api/MemberBgm/find")) {
            BgmList bgmLists = new Gson().fromJson(strResult, BgmList.class);
            if (bgmLists.getData() != null) {
                musicList.addAll(bgmLists.getData());
                if (musicList.size() == 0) {
                    iv_null.setVisibility(View.VISIBLE);
                } else {
                    iv_null.setVisibility(View.GONE);
                }
                musicAdapter.notifyDataSetChanged();
            } else {
                showToast("已经全部加载完成");
            }
        }
        if (url.contains("/Api/Bgm/findHistory")&&tab==3) {
            BgmList bgmLists = new Gson().fromJson(strResult, BgmList.class);
            if (bgmLists.getData() != null) {
                musicList.addAll(bgmLists.getData());
                if (musicList.size() == 0) {
                    iv_null.setVisibility(View.VISIBLE);
                } else {
                    iv_null.setVisibility(View.GONE);
                }
                musicAdapter.notifyDataSetChanged();
            } else {
                showToast("已经全部加载完成");
            }
        }
        // Value 2 marks a favourite; the adapter treats every value other than 1 as favourited and
        // shows "已收藏".
        if (url.contains("/Api/MemberBgm/add")) {
            musicList.get(currentPos).setIs_favorite(2);
            musicAdapter.notifyDataSetChanged();
        }
        if (url.contains("/Api/MemberBgm/del")) {
            musicList.get(currentPos).setIs_favorite(1);
            musicAdapter.notifyDataSetChanged();
        }
        // Returns the confirmed track with result code 0 and resets the preview player so the
        // music stops before the activity finishes.
        if (url.contains("/Api/Bgm/addHistory")) {
            Intent intent = new Intent();
            intent.putExtra("musicUrl",downloadUrl);
            intent.putExtra("musicName",musicList.get(historyPos).getName());
            intent.putExtra("bgm_id",musicList.get(historyPos).getBgm_id());
            getLifecycleActivity().setResult(0,intent);
            if(player!=null){
                player.reset();
            }
            getLifecycleActivity().finish();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player passed in from outside is released here as well, so whoever supplied it
        // cannot reuse it after this fragment is destroyed.
        if(player!=null){
            player.release();
            player=null;
        }
    }

    /**
     * Reads musicList directly, so any change to the list must be followed by
     * notifyDataSetChanged.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled row views are reused through the tag; every field and listener is set again
            // below because a recycled view still holds the previous row's state.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.item_choose_bgm, null);
                holder.tv_music_name = convertView.findViewById(R.id.tv_music_name);
                holder.tv_music_person = convertView.findViewById(R.id.tv_music_person);
                holder.tv_music_time = convertView.findViewById(R.id.tv_music_time);
                holder.iv_bmg_head = convertView.findViewById(R.id.iv_bmg_head);
                holder.ll_music_info = convertView.findViewById(R.id.ll_music_info);
                holder.rl_bmg_head = convertView.findViewById(R.id.rl_bmg_head);
                holder.tv_collect_state = convertView.findViewById(R.id.tv_collect_state);
                holder.tv_music_ok = convertView.findViewById(R.id.tv_music_ok);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_music_name.setText(musicList.get(position).getName());
            holder.tv_music_person.setText(musicList.get(position).getAuthor());
            holder.tv_music_time.setText(musicList.get(position).getBgm_time());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.pic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .encodeQuality(90);
            Glide.with(getLifecycleActivity()).load(musicList.get(position).getPic_url()).apply(options).into(holder.iv_bmg_head);
            // The confirm button appears only on the row flagged as current; a tap clears the flag
            // on every other row.
            if (musicList.get(position).isCurrentMusic()) {
                holder.tv_music_ok.setVisibility(View.VISIBLE);
            } else {
                holder.tv_music_ok.setVisibility(View.GONE);
            }
            // The history tab shows a delete action in place of the favourite toggle.
            if (tab == 3) {
                holder.tv_collect_state.setText("取消");
                holder.tv_collect_state.setTextColor(Color.parseColor("#737373"));
                holder.tv_collect_state.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_shopping_delete), null, null);
            } else {
                // is_favorite 1 means the track is not a favourite, so tapping it sends add; any
                // other value sends del.
                if (musicList.get(position).getIs_favorite() == 1) {
                    holder.tv_collect_state.setText("收藏");
                    holder.tv_collect_state.setTextColor(Color.parseColor("#737373"));
                    holder.tv_collect_state.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_music_collect), null, null);
                } else {
                    holder.tv_collect_state.setText("已收藏");
                    holder.tv_collect_state.setTextColor(Color.parseColor("#FF4D45"));
                    holder.tv_collect_state.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_music_collect_true), null, null);
                }
            }
            // Listeners are created again on every bind so that they capture this position and not
            // the one the recycled view had before.
            holder.tv_collect_state.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    if (tab == 3) {
                        // Does not set currentPos; the delHistory reply causes a full refresh
                        // instead of a single-row update.
                        Bgm.delHistory(Config.getInstance().getId(), musicList.get(position).getBgm_id(), MusicListFragment.this);
                    } else {
                        if (musicList.get(position).getIs_favorite() == 1) {
                            currentPos = position;
                            MemberBgm.add(Config.getInstance().getId(), musicList.get(position).getBgm_id(), MusicListFragment.this);
                            showProgressDialog();
                        } else {
                            currentPos = position;
                            MemberBgm.del(Config.getInstance().getId(), musicList.get(position).getBgm_id(), MusicListFragment.this);
                            showProgressDialog();
                        }
                    }
                }
            });
            convertView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Clears every flag first so that exactly one row, the tapped one, shows the
                    // confirm button.
                    for (int i = 0; i < musicList.size(); i++) {
                        musicList.get(i).setCurrentMusic(false);
                    }
                    musicList.get(position).setCurrentMusic(true);
                    musicAdapter.notifyDataSetChanged();
                    try {
                        if (player == null) {
                            player = new MediaPlayer();
                        }
                        // 播放器已释放时 isPlaying 会抛异常，此时重新创建
                        try {
                            // Called only to find out whether it throws; the return value is
                            // ignored.
                            player.isPlaying();
                        } catch (IllegalStateException e) {
                            player = null;
                            player = new MediaPlayer();
                        }
                        // A playing player is stopped, and the player is reset to the idle state
                        // that setDataSource requires.
                        if (player.isPlaying()) {
                            player.stop();
                        }
                        // reset puts the player back in the idle state whether it was stopped,
                        // paused, prepared or in error, so setDataSource is allowed.
                        player.reset();
                        player.setDataSource(musicList.get(position).getFile_url());
                        player.setLooping(true);
                        player.prepareAsync();
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // With looping switched on above, the preview repeats until
                                // another row is tapped or the player is reset.
                                player.start();
                            }
                        });
                    } catch (Exception e) {
                        // A failure from setDataSource or prepareAsync is only logged; the row
                        // stays marked as current and nothing plays.
                        e.printStackTrace();
                    }
                }
            });
            holder.tv_music_ok.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    // Saves the URL and position first, because the addHistory reply handled in
                    // onComplete builds the result from them.
                    downloadUrl=musicList.get(position).getFile_url();
                    historyPos=position;
                    Bgm.addHistory(Config.getInstance().getId(), musicList.get(position).getBgm_id(), MusicListFragment.this);
                    showProgressDialog();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            LinearLayout ll_music_info;
            TextView tv_music_name;
            TextView tv_music_person;
            TextView tv_music_time;
            TextView tv_collect_state;
            TextView tv_music_ok;
            RelativeLayout rl_bmg_head;
            ImageView iv_bmg_head;
        }
    }

}
