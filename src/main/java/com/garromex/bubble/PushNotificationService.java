/*
 * Schedules local notifications. addNotification packs a delay and three texts into an Intent and
 * starts this service, and onStartCommand schedules a task on a shared static Timer that posts the
 * notification once the delay has passed. Requests with a null intent or a delay under 5000 ms are
 * dropped. Each notification is posted with id 100, so a newer one replaces any earlier one still
 * on screen, and cleanAllNotiffication cancels all of this app's notifications. Both static
 * helpers need AppActivity.getContext() to return a live context.
 */
package com.garromex.bubble;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lua.AppActivity;

public class PushNotificationService extends Service {
	/**
	 * Created lazily on the first accepted request and shared by all later ones; its tasks run one
	 * at a time on the Timer's background thread.
	 */
	static Timer timer = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void cleanAllNotiffication() {
		NotificationManager notificationManager = (NotificationManager) AppActivity.getContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	public static void addNotification(int delayTime, String tickerText,
			String contentTitle, String contentText) {
		Intent intent = new Intent(AppActivity.getContext(),
				PushNotificationService.class);
		intent.putExtra("delayTime", delayTime);
		intent.putExtra("tickerText", tickerText);
		intent.putExtra("contentTitle", contentTitle);
		intent.putExtra("contentText", contentText);
		AppActivity.getContext().startService(intent);
	}

	@Override
	public void onCreate() {
		Log.e("test", "ceate push service");
		super.onCreate();
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		final int delay = intent.getIntExtra("delayTime", 0);
		// For example, a delayTime of 3000 returns here without scheduling, while 5000 or more is
		// scheduled. A missing extra reads as 0 and is also dropped.
		if (delay < 5000) {
			return super.onStartCommand(intent, flags, startId);
		}
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(new TimerTask() {  
			public void run() {
				NotificationManager notificationManager = (NotificationManager) AppActivity
						.getContext().getSystemService(
								Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification();
				notification.defaults = Notification.DEFAULT_SOUND;
				notification.icon = R.drawable.icon;
				notification.when = System.currentTimeMillis();
				notification.tickerText = intent.getStringExtra("tickerText");
				Context context = AppActivity.getContext()
						.getApplicationContext();
				CharSequence contentTitle = intent
						.getStringExtra("contentTitle");
				CharSequence contentText = intent.getStringExtra("contentText");
				Intent notificationIntent = new Intent(
						AppActivity.getContext(), AppActivity.class);
				PendingIntent contentIntent = PendingIntent.getActivity(
						AppActivity.getContext(), 0, notificationIntent, 0);
				notification.setLatestEventInfo(context, contentTitle,
						contentText, contentIntent);
				notificationManager.notify(100, notification);
			}
		}, delay);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
