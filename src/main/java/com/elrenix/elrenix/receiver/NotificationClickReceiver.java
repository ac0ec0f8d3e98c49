/*
 * Starts ServiceAty for any broadcast it receives. The new-task flag is needed because a
 * receiver's context is not an activity.
 */
package com.elrenix.elrenix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrenix.elrenix.home.mine.ServiceAty;

@Deprecated
public class NotificationClickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startActivity(new Intent(context, ServiceAty.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}


}
