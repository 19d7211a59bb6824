package com.alvolor.me;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.RealmHelper;

/** What the screen tests share: a fresh store, the main looper, dialogs, lists and speech. */
public final class Screens {
    private Screens() {
    }

    /** Like a new install: no store file, and RealmHelper opens the store again when next asked. */
    public static void freshStore() throws Exception {
        forgetStore();
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "db.realm").delete();
        ShadowTextToSpeech.reset();
    }

    public static void forgetStore() throws Exception {
        Field instance = RealmHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static RealmHelper store() {
        return RealmHelper.getInstanceFromApplication(RuntimeEnvironment.getApplication());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock moved on by stepMillis each time, while other threads work, until the
     * condition holds; fails after 20 s.
     */
    public static void waitUntil(long stepMillis, Callable<Boolean> condition) {
        try {
            long end = System.currentTimeMillis() + 20000;
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays the list out so that its rows exist, and returns row position's view. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void confirm() {
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** The engine made last reports it is ready (Robolectric's never does); what did it say? */
    public static String spoken() {
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        return engine.getLastSpokenText();
    }
}
