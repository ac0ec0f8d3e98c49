/*
 * Starts a square crop of an image with the UCrop library, from either an activity or a fragment,
 * and resolves a content URI to a file path. Both crop starters build the same options: a 200 by
 * 200 maximum output, a circular dim overlay, hidden bottom controls and theme colors. UCrop
 * returns the result to whichever activity or fragment started it. The path helper works on its
 * own and is not used by the crop starters.
 */
package com.elrenix.elrenix.a_v2021.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elrenix.elrenix.R;
import com.elrenix.elrenix.base.Config;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CroupManangerUtils {


    /**
     * 通过此方法启动图片裁剪
     */
    public static void mUCropWithActivity(String uri, Activity activity) {
        // The argument is a file path rather than a URI string, so it is wrapped with
        // Uri.fromFile.
        Uri sourceUri = Uri.fromFile(new File(uri)); //源文件地址：路径+文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = sdf.format(curDate);

        // The output name is the current time in whole seconds, so two crops started within the
        // same second get the same destination name.
        Uri destinationUri = Config.getInstance().getUri(System.currentTimeMillis() / 1000 + ".png"); // 目标画生成路径：路径+文件名
        UCrop.Options options = new UCrop.Options();
        //相当于Activity的上下文 和 Fragment的上下文需要注意下
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);

        // A 2:2 ratio equals 1:1, which gives a square crop box.
        uCrop.withAspectRatio(2, 2);
        uCrop.withMaxResultSize(200, 200);

        //设置裁剪图片可操作的手势
        options.setAllowedGestures(3, 0, 3);
        options.setToolbarTitle("剪裁图片");
        //设置最大缩放倍数
        options.setMaxScaleMultiplier(10);
        //设置隐藏底部容器，默认显示
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);//去除裁剪时图片的表格
        options.setCircleDimmedLayer(true);
        options.setToolbarWidgetColor(activity.getResources().getColor(R.color.white));
        options.setDimmedLayerColor(activity.getResources().getColor(R.color.C_222222));
        options.setToolbarColor(activity.getResources().getColor(R.color.theme));
        options.setStatusBarColor(activity.getResources().getColor(R.color.theme));
        options.setCropGridColor(activity.getResources().getColor(R.color.theme));
        options.setCropFrameColor(activity.getResources().getColor(R.color.theme));

        //全部应用参数
        uCrop.withOptions(options);
        //页面跳转
        uCrop.start((AppCompatActivity) activity);
    }

    /**
     * 通过此方法启动图片裁剪
     */
    public static void mUCropWithFragment(Uri sourceUri, Context context, Fragment fragment) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = sdf.format(curDate);

        // Same naming as the activity version: epoch seconds plus ".png", resolved by
        // Config.getUri.
        Uri destinationUri = Config.getInstance().getUri(System.currentTimeMillis() / 1000 + ".png"); // 目标画生成路径：路径+文件名
        UCrop.Options options = new UCrop.Options();
        //相当于Activity的上下文 和 Fragment的上下文需要注意下
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);

        uCrop.withAspectRatio(2, 2);
        uCrop.withMaxResultSize(200, 200);

        //设置裁剪图片可操作的手势
        options.setAllowedGestures(3, 0, 3);
        options.setToolbarTitle("剪裁图片");

        //设置最大缩放倍数
        options.setMaxScaleMultiplier(10);
        //设置隐藏底部容器，默认显示
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);//去除裁剪时图片的表格

        options.setCircleDimmedLayer(true);
        options.setToolbarWidgetColor(context.getResources().getColor(R.color.white));
        options.setDimmedLayerColor(context.getResources().getColor(R.color.C_222222));
        options.setToolbarColor(context.getResources().getColor(R.color.theme));
        options.setStatusBarColor(context.getResources().getColor(R.color.theme));
        options.setCropGridColor(context.getResources().getColor(R.color.theme));
        options.setCropFrameColor(context.getResources().getColor(R.color.theme));

        //全部应用参数
        uCrop.withOptions(options);
        //页面跳转
        uCrop.start(context, fragment);
    }


    //根据URI 获取图片的绝对路径
    public static String getRealPathFromURI(Context context, Uri uri) {
        // Returns the DATA column of the first row the content resolver gives for the URI. It
        // falls back to uri.getPath() when the query throws, returns no cursor, is empty, or has
        // no such column.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null,
                    null, null, null);
        } catch (Throwable e) {
            // The failure is only printed; cursor stays null, so the path fallback below is used.
            e.printStackTrace();
        }
        if (cursor == null) {
            return uri.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (!cursor.moveToFirst() || index < 0) {
                    return uri.getPath();
                }
                return cursor.getString(index);
            } finally {
                // The cursor is closed on every exit from this branch, including the early
                // fallback return.
                cursor.close();
            }
        }
    }


}
