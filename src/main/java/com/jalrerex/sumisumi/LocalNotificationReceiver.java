/*
 * Turns an alarm broadcast into a posted notification. The intent's "message" extra becomes the
 * text and its "notification_id" extra the id; it posts on channel "channel_1", titled with the
 * app name.
 */
package com.jalrerex.sumisumi;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * Posts the local notification when the alarm set by AppActivity.showLocalNotification fires.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// "channel_1" is created by AppActivity.initChannels.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_1")
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(intent.getStringExtra("message"))
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A missing id falls back to 0. Posting under an id already shown replaces that
		// notification rather than adding a second one.
		manager.notify(intent.getIntExtra("notification_id", 0), builder.build());
	}
}
