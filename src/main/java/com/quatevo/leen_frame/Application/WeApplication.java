/*
 * Sets up app-wide state once, in the main process only: it records the singleton, reads the
 * screen size and a cache directory into Settings, loads stored user info, and tracks created
 * activities in AppManager. onCreateFirst runs in every process before the process check, so
 * subclasses can hook work there. All later steps are skipped in any other process, so
 * getInstance() and getApplication() return null there.
 */
package com.quatevo.leen_frame.Application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.quatevo.leen_frame.util.AppManager;
import com.quatevo.leen_frame.util.FileManager;
import com.quatevo.leen_frame.util.PreferencesUtils;
import com.quatevo.leen_frame.util.Settings;
import com.quatevo.leen_frame.util.ToolKit;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeApplication extends Application {
	private static WeApplication application;

	private AppManager appManager;

	private final String PREF_USERINFO = "user_info";

	public static WeApplication getInstance() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		onCreateFirst();
		String processName = getProcessName(this, android.os.Process.myPid());
		// A null process name, which happens when the pid is not found, also fails this equality
		// check and returns early.
		if (!this.getPackageName().equals(processName)) {
			return;
		}
		application = this;
		appManager = AppManager.getInstance();
		start();
		initUserInfo();
		registerActivityLife();
	}

	/**
	 * Returns the name of the running process whose id matches pid. It returns null when the
	 * process list is unavailable or has no match.
	 */
	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am
				.getRunningAppProcesses();
		if (runningAppProcesses == null)
			return null;
		for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return null;
	}

	private void registerActivityLife() {
		// Uses the static getApplication(), which is non-null here only because application is
		// assigned before this call in onCreate.
		getApplication().registerActivityLifecycleCallbacks(
				new ActivityLifecycleCallbacks() {

					@Override
					public void onActivityStopped(Activity activity) {
					}

					@Override
					public void onActivityStarted(Activity activity) {
					}

					@Override
					public void onActivitySaveInstanceState(Activity activity,
							Bundle outState) {
					}

					@Override
					public void onActivityResumed(Activity activity) {
					}

					@Override
					public void onActivityPaused(Activity activity) {
					}

					@Override
					public void onActivityDestroyed(Activity activity) {
						// Activities whose class names contain any of the three fixed substrings
						// are skipped on both creation and destruction, so AppManager's add and
						// remove calls stay paired.
						if (!activity.getClass().getName()
								.contains("cn.jpush")
								&& !activity.getClass().getName()
										.contains("WXEntryActivity")
								&& !activity.getClass().getName()
										.contains("WXPayEntryActivity"))
							AppManager.getInstance().removeActivity(activity);
					}

					@Override
					public void onActivityCreated(Activity activity,
							Bundle savedInstanceState) {
						if (!activity.getClass().getName()
								.contains("cn.jpush")
								&& !activity.getClass().getName()
										.contains("WXEntryActivity")
								&& !activity.getClass().getName()
										.contains("WXPayEntryActivity"))
							AppManager.getInstance().addActivity(activity);
					}
				});
	}

	private void start() {
		Settings.displayWidth = ToolKit.getScreenWidth(this);
		Settings.displayHeight = ToolKit.getScreenHeight(this);
		Settings.cacheCompressPath = FileManager.getCompressFilePath();
		// Creates the directory and any missing parents, so later writes to the compress path have
		// a place to go.
		new File(Settings.cacheCompressPath).mkdirs();
	}

	private void finish() {
		appManager.AppExit(this);
		System.gc();
	}

	public void onCreateFirst(){

	}
	/**
	 * The preference stored under PREF_USERINFO holds a comma-separated list of keys. For example,
	 * "name,phone" loads two entries, and each value is read under its own key. An empty or
	 * missing list leaves the map empty.
	 */
	private void initUserInfo() {
		userInfo = new HashMap<>();
		String keysStr = PreferencesUtils.getString(this, PREF_USERINFO);
		if (!TextUtils.isEmpty(keysStr)) {
			String[] keys = keysStr.split(",");
			for (String key : keys)
				userInfo.put(key, PreferencesUtils.getString(this, key));
		}
	}

	private Map<String, String> userInfo;

	public static Application getApplication() {
		return application;
	}

}
