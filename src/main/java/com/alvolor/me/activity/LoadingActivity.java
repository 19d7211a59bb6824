/*
 * Shows the loading layout with a translucent status bar, then after a fixed delay opens
 * HomeActivity and finishes itself with a fade transition. Each of onResume, onPause and onDestroy
 * is forwarded to LifecycleHelper.
 */
package com.alvolor.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.alvolor.me.R;

import unnamed.LifecycleHelper;
import unnamed.SessionManager;

public class LoadingActivity extends AppCompatActivity {

    private SessionManager languageStore;
    /**
     * Milliseconds that onCreate waits before moving on to HomeActivity.
     */
    private long splashDelay = 1200;
    private long shortDelay = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        languageStore = new SessionManager();

        navigateToHome(splashDelay);
    }

    private void navigateToHome(long delay) {
        final Handler handler = new Handler();
        // The Handler is created during onCreate on the main thread, so the runnable runs there.
        // finish() keeps this screen out of the back stack, and the fade pair replaces the default
        // transition.
        handler.postDelayed(() -> {
            startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }, delay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleHelper.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleHelper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleHelper.destroy();
    }
}
