/*
 * Shows the splash layout, then hands over to AppActivity once the delay posted in onCreate
 * elapses. The handler field is shared by onCreate, which posts the launch, and onDestroy, which
 * cancels it.
 */
package com.garromex.bubble;

import org.cocos2dx.lua.AppActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
	private static final long SPLASH_DELAY_MILLIS = 3000;
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Waits 3000 ms on the main thread, then opens the game's activity unless it was closed first.
		handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                goGame();
            }
        }, SPLASH_DELAY_MILLIS);
	}
	private void goGame(){
    	Intent intent=new Intent(this,AppActivity.class);
		startActivity(intent);
		// Finishing takes the splash out of the back stack, so Back from the game does not return
		// here.
		finish();
    }

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
