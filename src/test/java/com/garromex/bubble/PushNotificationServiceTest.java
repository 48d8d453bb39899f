/*
 * Checks PushNotificationService against a running AppActivity and reads the notification manager
 * through Robolectric's shadow. A scheduled notification must appear as id 100 with the given
 * texts, icon and an intent back to AppActivity. A delay under 5000 ms, an intent without a delay,
 * or a null intent must leave the static timer null. Started services are only recorded, so
 * runStartedService and runService play the system's part.
 */
package com.garromex.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {
	private AppActivity game;
	private NotificationManager manager;
	private ShadowNotificationManager notifications;

	@Before
	public void startGame() {
		// Setup runs onCreate, which stores the activity that AppActivity.getContext hands out.
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
		manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications = shadowOf(manager);
	}

	@Test
	public void addNotificationPostsAfterTheDelay() throws InterruptedException {
		PushNotificationService.addNotification(5000, "ticker", "title", "text");
		runStartedService();
		// Waits on the wall clock rather than idling the looper, checking every 100 ms for at most
		// 20 s.
		long deadline = System.currentTimeMillis() + 20000;
		while (notifications.getNotification(100) == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		Notification shown = notifications.getNotification(100);
		assertNotNull(shown);
		assertEquals("ticker", shown.tickerText);
		assertEquals("title", shown.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("text", shown.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, shown.icon);
		assertEquals(AppActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void shortDelayMissingDelayOrNullIntentScheduleNothing() {
		// Clears the static timer first, since an earlier test may have left one set; each of the
		// three starts below must leave it null.
		PushNotificationService.timer = null;
		PushNotificationService.addNotification(4999, "ticker", "title", "text");
		runStartedService();
		runService(new Intent(game, PushNotificationService.class));
		// Calls onStartCommand directly to pass a null intent, which runService cannot do since it
		// always hands one over.
		Robolectric.buildService(PushNotificationService.class).create().get().onStartCommand(null, 0, 1);
		assertNull(PushNotificationService.timer);
	}

	@Test
	public void cleanAllNotifficationRemovesWhatIsShown() {
		manager.notify(100, new Notification());
		PushNotificationService.cleanAllNotiffication();
		assertEquals(0, notifications.size());
	}

	/** Does the system's part: Robolectric's startService only records the intent. */
	private void runStartedService() {
		Intent started = shadowOf(game).getNextStartedService();
		assertEquals(PushNotificationService.class.getName(), started.getComponent().getClassName());
		runService(started);
	}

	private static void runService(Intent intent) {
		Robolectric.buildService(PushNotificationService.class, intent).create().startCommand(0, 1);
	}
}
