/*
 * Shows the egame layout briefly, then opens SplashActivity: onCreate posts a delayed callback to
 * goHome, which starts the next screen and finishes this one, while onDestroy cancels the
 * callback.
 */
package com.garromex.bubble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class DiXinActivity extends Activity {
	private static final long SPLASH_DELAY_MILLIS = 3000;
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.egame);
		// Waits 3000 ms on the main thread, then leaves this screen for SplashActivity, unless it was closed first.
		handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                goHome();
            }
        }, SPLASH_DELAY_MILLIS);
	}
	private void goHome(){
    	Intent intent=new Intent(this,SplashActivity.class);
		startActivity(intent);
		finish();
	    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

	@Override
	protected void onDestroy() {
		// A null token removes every pending post, so goHome cannot fire after this screen is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
