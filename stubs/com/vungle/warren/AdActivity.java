package com.vungle.warren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import standin.Placeholder;

/**
 * Stand-in for the activity the Vungle SDK plays its ads in (no real SDK): a placeholder box with
 * the word "Ad"; a tap on it or Back closes the ad.
 */
public class AdActivity extends Activity {
    /** The intent extra naming the placement to play. */
    public static final String PLACEMENT = "placement";

    private boolean ended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View box = Placeholder.box(this);
        box.setOnClickListener(v -> finish());
        setContentView(box);
        Vungle.onStart(getIntent().getStringExtra(PLACEMENT));
    }

    @Override
    public void finish() {
        super.finish();
        if (!ended) {
            ended = true;
            Vungle.onEnd(getIntent().getStringExtra(PLACEMENT));
        }
    }
}
