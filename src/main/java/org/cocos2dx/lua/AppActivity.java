/*
 * The game's activity. On a device the cocos2d-x engine renders the Lua game into it; the engine
 * and the scripts are not part of this code, so here it only holds what its callers use.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class AppActivity extends Activity {
	private static AppActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	/**
	 * The running AppActivity, for PushNotificationService.
	 */
	public static Context getContext() {
		return instance;
	}
}
