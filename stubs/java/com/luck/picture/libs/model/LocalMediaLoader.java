// Replacement of PictureSelector's LocalMediaLoader (forked com.luck.picture.libs): reads the
// device's images, videos or audio from the MediaStore on a worker thread and hands the folders
// (all media first, then one per directory, newest first) to the listener on the main thread.
package com.luck.picture.libs.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.libs.config.PictureMimeType;
import com.luck.picture.libs.entity.LocalMedia;
import com.luck.picture.libs.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalMediaLoader {
    public static final String ALL_MEDIA = "相机胶卷";
    public static final String ALL_AUDIO = "所有音频";

    private final Context context;
    private final int type;
    private final boolean isGif;
    private final long videoMaxSecond;
    private final long videoMinSecond;

    public LocalMediaLoader(Context context, int type, boolean isGif, long videoMaxSecond, long videoMinSecond) {
        this.context = context.getApplicationContext();
        this.type = type;
        this.isGif = isGif;
        this.videoMaxSecond = videoMaxSecond;
        this.videoMinSecond = videoMinSecond;
    }

    public void loadAllMedia(final LocalMediaLoadListener listener) {
        // A plain thread does the work, and the result is posted to the main thread even if the
        // screen has since closed; PictureSelector's loader runs through the activity's
        // LoaderManager instead.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalMediaFolder> folders = load();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadComplete(folders);
                    }
                });
            }
        }, "LocalMediaLoader").start();
    }

    /** Runs the queries on the calling thread. */
    public List<LocalMediaFolder> load() {
        List<Object[]> rows = new ArrayList<>();
        if (type == PictureMimeType.ofAll() || type == PictureMimeType.ofImage()) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, rows);
        }
        if (type == PictureMimeType.ofAll() || type == PictureMimeType.ofVideo()) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, rows);
        }
        if (type == PictureMimeType.ofAudio()) {
            query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 3, rows);
        }
        Collections.sort(rows, (a, b) -> Long.compare((Long) b[1], (Long) a[1]));

        LocalMediaFolder all = new LocalMediaFolder(type == PictureMimeType.ofAudio() ? ALL_AUDIO : ALL_MEDIA);
        Map<String, LocalMediaFolder> byDir = new LinkedHashMap<>();
        for (Object[] row : rows) {
            LocalMedia media = (LocalMedia) row[0];
            File parent = new File(media.getPath()).getParentFile();
            String dir = parent == null ? "" : parent.getName();
            LocalMediaFolder folder = byDir.get(dir);
            if (folder == null) {
                folder = new LocalMediaFolder(dir);
                folder.setFirstImagePath(media.getPath());
                byDir.put(dir, folder);
            }
            folder.getImages().add(media);
            all.getImages().add(media);
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        if (!all.getImages().isEmpty()) {
            all.setFirstImagePath(all.getImages().get(0).getPath());
            folders.add(all);
        }
        // Directory folders keep the order in which their newest file came up; PictureSelector's
        // loader sorts them by file count, largest first.
        folders.addAll(byDir.values());
        for (LocalMediaFolder folder : folders) {
            folder.setImageNum(folder.getImages().size());
        }
        return folders;
    }

    private void query(Uri uri, int kind, List<Object[]> rows) {
        ContentResolver resolver = context.getContentResolver();
        String[] columns = kind == 1
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.DURATION};
        Cursor cursor;
        try {
            cursor = resolver.query(uri, columns, MediaStore.MediaColumns.SIZE + ">0", null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mime = cursor.getString(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                if (mime == null) {
                    mime = kind == 1 ? "image/jpeg" : kind == 2 ? "video/mp4" : "audio/mpeg";
                }
                if (kind == 1 && !isGif && mime.equals("image/gif")) {
                    continue;
                }
                long duration = kind == 1 ? 0 : cursor.getLong(5);
                if (kind == 2 && videoMaxSecond > 0 && duration > videoMaxSecond * 1000) {
                    continue;
                }
                if (kind == 2 && videoMinSecond > 0 && duration < videoMinSecond * 1000) {
                    continue;
                }
                LocalMedia media = new LocalMedia(path, duration, kind, mime, cursor.getInt(2), cursor.getInt(3));
                rows.add(new Object[]{media, cursor.getLong(4)});
            }
        } finally {
            cursor.close();
        }
    }

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }
}
