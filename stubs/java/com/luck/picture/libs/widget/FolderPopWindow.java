// Replacement of PictureSelector's FolderPopWindow (forked com.luck.picture.libs): the drop-down
// list of media folders under the picker's title; the title view shows selected while it is open.
package com.luck.picture.libs.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.libs.adapter.PictureAlbumDirectoryAdapter;
import com.luck.picture.libs.entity.LocalMedia;
import com.luck.picture.libs.entity.LocalMediaFolder;

import java.util.List;

public class FolderPopWindow extends PopupWindow {
    private final PictureAlbumDirectoryAdapter adapter;
    private TextView pictureTitle;

    public FolderPopWindow(Context context, int mimeType) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PictureAlbumDirectoryAdapter(context);
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setPictureTitleView(TextView pictureTitle) {
        this.pictureTitle = pictureTitle;
    }

    public void bindFolder(List<LocalMediaFolder> folders) {
        adapter.bindFolderData(folders);
    }

    public void setOnItemClickListener(PictureAlbumDirectoryAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /** Counts, per folder, how many of the selected media it holds. */
    public void notifyDataCheckedStatus(List<LocalMedia> medias) {
        for (LocalMediaFolder folder : adapter.getFolderData()) {
            int num = 0;
            for (LocalMedia in : folder.getImages()) {
                for (LocalMedia media : medias) {
                    if (in.getPath() != null && in.getPath().equals(media.getPath())) {
                        num++;
                        break;
                    }
                }
            }
            folder.setCheckedNum(num);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Opens with no animation, unlike PictureSelector's window, which plays one as it shows.
        super.showAsDropDown(anchor);
        if (pictureTitle != null) {
            pictureTitle.setSelected(true);
        }
    }

    @Override
    public void dismiss() {
        // Closes at once; PictureSelector's window first plays a closing animation and closes when
        // it ends.
        super.dismiss();
        if (pictureTitle != null) {
            pictureTitle.setSelected(false);
        }
    }
}
