// Replacement of PictureSelector's PictureAlbumDirectoryAdapter (forked com.luck.picture.libs): the
// list of media folders (cover, name, count, how many selected); a tap picks the folder.
package com.luck.picture.libs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.libs.entity.LocalMedia;
import com.luck.picture.libs.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public class PictureAlbumDirectoryAdapter extends RecyclerView.Adapter<PictureAlbumDirectoryAdapter.Holder> {
    private final Context context;
    private List<LocalMediaFolder> folders = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PictureAlbumDirectoryAdapter(Context context) {
        this.context = context;
    }

    public void bindFolderData(List<LocalMediaFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public List<LocalMediaFolder> getFolderData() {
        return folders;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(context);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        Glide.with(context).load(folder.getFirstImagePath()).apply(new RequestOptions().centerCrop()).into(holder.cover);
        holder.name.setText(folder.getName() + " (" + folder.getImageNum() + ")");
        holder.checked.setText(folder.getCheckedNum() > 0 ? String.valueOf(folder.getCheckedNum()) : "");
        holder.itemView.setSelected(folder.isChecked());
        holder.itemView.setBackgroundColor(folder.isChecked() ? 0xFFF2F2F2 : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            for (LocalMediaFolder f : folders) {
                f.setChecked(false);
            }
            folder.setChecked(true);
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(folder.getName(), folder.getImages());
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView checked;

        Holder(Context context) {
            // The row and its views are built in code here, unlike PictureSelector, which inflates
            // this adapter's item layout from an XML resource.
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            int size = pad * 6;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setPadding(pad, 0, pad, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            checked = new TextView(context);
            checked.setTextColor(0xFF2FB36B);
            row.addView(checked);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String folderName, List<LocalMedia> images);
    }
}
