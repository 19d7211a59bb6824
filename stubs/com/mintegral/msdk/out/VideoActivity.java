package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import standin.Placeholder;

/**
 * Stand-in for the activity Mintegral plays its videos in (no real SDK): a placeholder box with the
 * word "Ad"; the video counts as watched to its end when the box is tapped or Back closes it.
 */
public class VideoActivity extends Activity {

    /** What a playing video reports. */
    public interface Session {
        void onShow();

        void onClose();
    }

    private static final String SESSION = "session";
    private static final SparseArray<Session> SESSIONS = new SparseArray<>();
    private static int nextId;

    private boolean closed;

    /** Starts playing a video that reports to the session. */
    public static void play(Context context, Session session) {
        int id = ++nextId;
        SESSIONS.put(id, session);
        context.startActivity(new Intent(context, VideoActivity.class).putExtra(SESSION, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View box = Placeholder.box(this);
        box.setOnClickListener(v -> finish());
        setContentView(box);
        Session session = SESSIONS.get(getIntent().getIntExtra(SESSION, 0));
        if (session != null) {
            session.onShow();
        }
    }

    @Override
    public void finish() {
        super.finish();
        int id = getIntent().getIntExtra(SESSION, 0);
        Session session = SESSIONS.get(id);
        if (!closed && session != null) {
            closed = true;
            SESSIONS.remove(id);
            session.onClose();
        }
    }
}
