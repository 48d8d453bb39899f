/*
 * Drives the launch chain under Robolectric from the launcher intent. DiXinActivity must request
 * SplashActivity exactly 3000 ms after onCreate and finish with a fade-in, then SplashActivity
 * must request AppActivity, which must become what AppActivity.getContext returns. Robolectric
 * only records started activities, so start builds each next screen from the recorded intent.
 */
package com.garromex.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts the app from its launcher intent and follows it to AppActivity, printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

	@Test
	public void launcherLeadsThroughBothSplashesToTheGame() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		long created = SystemClock.uptimeMillis();
		Activity dixin = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertTrue(dixin instanceof DiXinActivity);
		ShadowActivity carrier = shadowOf(dixin);

		// Showing the screen runs frames that move the clock on: count from onCreate.
		idleUntil(created + 2999);
		assertNull(carrier.getNextStartedActivity());
		// One millisecond later the request must exist, which pins the delay to exactly 3000 ms.
		idleUntil(created + 3000);
		Intent toSplash = carrier.getNextStartedActivity();
		assertTrue(dixin.isFinishing());
		assertEquals(android.R.anim.fade_in, carrier.getPendingTransitionEnterAnimationResourceId());

		Activity splash = start(toSplash);
		assertTrue(splash instanceof SplashActivity);
		// A relative 3000 ms is enough here because the splash posted its delay before this point.
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		Intent toGame = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());

		Activity game = start(toGame);
		assertTrue(game instanceof AppActivity);
		assertSame(game, AppActivity.getContext());
	}

	private static void idleUntil(long uptimeMillis) {
		// Turns an absolute uptime into the span idleMainLooper takes: with created 1000, now 1040
		// and target 3999, it idles 2959 ms.
		ShadowLooper.idleMainLooper(uptimeMillis - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// Needs an explicit intent, since getComponent names the class to build; asSubclass
		// rejects a class that is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		System.out.println("screen: " + screen.getName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
