package com.elrenix.elrenix.a_v2021.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.elrenix.elrenix.utils.DownloadUtils;

/**
 * Downloads a new version of the app (with a progress dialog) and starts its installation;
 * opens the app's system settings page.
 */
public class UpdateManger {
    private final Context context;
    private final String apkUrl;
    private final String title;
    private final String fileName;

    /**
     * @param fileName name of the downloaded file, without ".apk"
     */
    public UpdateManger(Context context, String apkUrl, String title, String fileName) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.title = title;
        this.fileName = fileName;
    }

    /** Starts the download; the installer opens when it is complete. */
    public void checkUpdate() {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        new DownloadUtils(context, dialog).downloadAPK("0", apkUrl, fileName + ".apk");
    }

    /** The system page of this app, where the user can grant permissions. */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
