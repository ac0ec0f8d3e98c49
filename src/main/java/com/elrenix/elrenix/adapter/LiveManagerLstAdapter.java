/*
 * Lists the managers of a live room, one row per entry of the MvmLiveManagerLst given to the
 * constructor. Each bind reads the entry at its position. It loads the avatar with Glide, picks a
 * badge from the identify code, sets the nickname and colours the online status. There are three
 * optional callbacks: a row click, a row long press and a tap on the row's tv_dismanager view.
 * Each is attached during binding only if it was set beforehand, and each reports the row's layout
 * position at the moment of the event.
 */
package com.elrenix.elrenix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrenix.elrenix.R;
import com.elrenix.elrenix.bean.MvmLiveManagerLst;
import com.elrenix.elrenix.utils.hook.MyOnClickListenerer;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveManagerLstAdapter extends RecyclerView.Adapter<LiveManagerLstAdapter.ViewHolder>{
    private Activity activity;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnDisManagerListener mOnDisManagerListener;
    /**
     * The constructor replaces this default instance with the caller's object, so every getData()
     * call in binding and counting goes to the caller's object.
     */
    private MvmLiveManagerLst mvmLiveManagerLst = new MvmLiveManagerLst();

    public LiveManagerLstAdapter(Activity activity, MvmLiveManagerLst mvmLiveManagerLst) {
        this.activity = activity;
        this.mvmLiveManagerLst = mvmLiveManagerLst;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemLongClickListener) {
        this.mOnItemLongClickListener = mOnItemLongClickListener;
    }
    public void setOnDisManagerListener(OnDisManagerListener mOnDisManagerListener) {
        this.mOnDisManagerListener = mOnDisManagerListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_live_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Listeners are checked when the row binds, so the setters must be called before the rows
        // are bound, or the rows must be bound again afterwards.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // Reads the position at press time for the same reason as the click handler: the row may
        // have moved since it was bound.
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemLongClickListener.onItemLongClick(holder.itemView, position);
                    //返回true 表示消耗了事件 事件不会继续传递
                    return true;
                }
            });
        }
        // Only the tv_dismanager child gets this listener. A tap on it is handled by that view and
        // does not also fire the row's click listener.
        if (mOnDisManagerListener != null) {
            holder.tv_dismanager.setOnClickListener(new MyOnClickListenerer() {
                @Override
                public void onMyClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnDisManagerListener.OnDisManagerListener(holder.tv_dismanager, position);
                }
            });
        }
        Glide.with(activity).load(mvmLiveManagerLst.getData().get(position).getPic_url()).into(holder.civ_manager_head);
        // identify is compared as a String and must not be null, because a switch on a null String
        // throws NullPointerException. "0" and any value outside "1" to "4" hide the badge. "1" to
        // "4" each show a different drawable.
        switch (mvmLiveManagerLst.getData().get(position).getIdentify()) {
            case "0":
                holder.iv_manager_renzheng.setVisibility(View.GONE);
                break;
            case "1":
                holder.iv_manager_renzheng.setVisibility(View.VISIBLE);
                holder.iv_manager_renzheng.setBackground(activity.getResources().getDrawable(R.mipmap.icon_small_shiming_renzheng));
                break;
            case "2":
                holder.iv_manager_renzheng.setVisibility(View.VISIBLE);
                holder.iv_manager_renzheng.setBackground(activity.getResources().getDrawable(R.mipmap.icon_small_zhubanfang_renzheng));
                break;
            case "3":
                holder.iv_manager_renzheng.setVisibility(View.VISIBLE);
                holder.iv_manager_renzheng.setBackground(activity.getResources().getDrawable(R.mipmap.icon_small_changshang_renzheng));
                break;
            case "4":
                holder.iv_manager_renzheng.setVisibility(View.VISIBLE);
                holder.iv_manager_renzheng.setBackground(activity.getResources().getDrawable(R.mipmap.tag_guanfang));
                break;
            default:
                holder.iv_manager_renzheng.setVisibility(View.GONE);
                break;
        }
        holder.tv_manager_name.setText(mvmLiveManagerLst.getData().get(position).getNickname());
        // is_online "1" shows 离线 (offline) with a gray status and a gray name. "2" shows 在线
        // (online) with a pink status and a black name. Any other value changes neither text nor
        // colour in this bind, and null throws as in the identify switch.
        switch (mvmLiveManagerLst.getData().get(position).getIs_online()){
            case "1":
                holder.tv_manager_status.setText("离线");
                holder.tv_manager_status.setTextColor(activity.getResources().getColor(R.color.tvgray));
                holder.tv_manager_name.setTextColor(activity.getResources().getColor(R.color.tvgray));
                break;
            case "2":
                holder.tv_manager_status.setText("在线");
                holder.tv_manager_status.setTextColor(activity.getResources().getColor(R.color.tvpink));
                holder.tv_manager_name.setTextColor(activity.getResources().getColor(R.color.tvblack));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the caller's data list.
        return mvmLiveManagerLst.getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * Looks up the five child views once per holder.
         */
        public ViewHolder(View view) {
            super(view);
            civ_manager_head = view.findViewById(R.id.civ_manager_head);
            iv_manager_renzheng = view.findViewById(R.id.iv_manager_renzheng);
            tv_manager_name = view.findViewById(R.id.tv_manager_name);
            tv_manager_status = view.findViewById(R.id.tv_manager_status);
            tv_dismanager = view.findViewById(R.id.tv_dismanager);
        }
        CircleImageView civ_manager_head;
        ImageView iv_manager_renzheng;
        TextView tv_manager_name,
                tv_manager_status,
                tv_dismanager;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
    /**
     * Called with the tv_dismanager view rather than the whole row, along with the row's layout
     * position at tap time.
     */
    public interface OnDisManagerListener {
        void OnDisManagerListener(View view, int position);
    }

}
