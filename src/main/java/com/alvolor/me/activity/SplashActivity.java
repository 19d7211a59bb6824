/*
 * Shows the splash layout with a translucent status bar. After 1300 ms it starts LoadingActivity,
 * finishes itself so Back does not return here, and cross-fades between the two screens. Lifecycle
 * callbacks forward to LifecycleHelper.
 */
package com.alvolor.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.alvolor.me.R;

import unnamed.LifecycleHelper;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Sets the translucent status bar flag on this activity's window after the content view is
        // in place.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        navigateToLoading();
    }

    private void navigateToLoading() {
        // Handler() binds to the looper of the calling thread, which is the UI thread in onCreate,
        // so the runnable runs there after 1300 ms.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, LoadingActivity.class));
            finish();
            // Called right after startActivity and finish, so the fade animations apply to this
            // transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }, 1300);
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
