// Stand-in for the AdClient SDK's fullscreen video activity (com.adclient.android.sdk.video.AdClientVideoActivity):
// hosts the project's FullScreenVideoPresenter for the native ad's shared player and passes the activity's
// lifecycle on to it.
package com.adclient.android.sdk.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import unnamed.FullScreenVideoPresenter;
import unnamed.VideoContainer;

public class AdClientVideoActivity extends Activity implements VideoContainer.ContentHost {

    private FullScreenVideoPresenter presenter;

    /** Starts the activity for the player of controllerId, playing url, with the call to action cta. */
    public static void b(Context context, long controllerId, String url, String cta) {
        Intent intent = new Intent(context, AdClientVideoActivity.class);
        intent.putExtra("ARG_OBJECT_ID", controllerId);
        intent.putExtra("ARG_DATA", url);
        intent.putExtra("ARG_CALL_TO_ACTION_TEXT", cta);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : new Bundle();
        presenter = new FullScreenVideoPresenter(this, getIntent().getExtras(), state, this);
        presenter.onCreate(state);
        presenter.showContent();
    }

    /** Each time the activity comes to the front, the presenter starts a visible session. */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    protected void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter.releaseReferences();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        presenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSetContentView(View view) {
        setContentView(view);
    }

    @Override
    public void onFinish() {
        finish();
    }
}
