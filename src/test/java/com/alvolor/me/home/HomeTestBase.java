/*
 * Base for the Home screen tests: one TranslateServer runs for each test class, while each test
 * gets a freshly set-up HomeActivity that is destroyed afterwards. Helpers find views, click and
 * drain the main looper, read label text, and run a whole translation by typing, pressing the
 * button and waiting for a non-empty result. Subclasses may call closeHome and startHome
 * themselves to restart Home within a test.
 */
package com.alvolor.me.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.Screens;
import com.alvolor.me.activity.HomeActivity;
import com.alvolor.me.fragments.TextTransFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import translate.server.TranslateServer;

/** Starts Home (with the real TranslateApplication) against the local translation stand-in. */
public abstract class HomeTestBase {
    protected ActivityController<HomeActivity> controller;
    protected HomeActivity home;

    /**
     * Static because every test in the class shares it, and it is started before any HomeActivity
     * exists.
     */
    private static TranslateServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TranslateServer.startLocal();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startHome() {
        // setup() drives the activity through create, start, resume and making it visible before
        // the test touches it.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle();
    }

    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected TextTransFragment textScreen() {
        // Returns null if no fragment with that tag is added.
        return (TextTransFragment) home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TEXT_TRANS");
    }

    /**
     * The generic return lets callers assign to any View subtype without a cast; a mismatched type
     * fails with ClassCastException at the caller.
     */
    protected <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    /**
     * Drains the main looper after the click so work the handler posted has run before the caller
     * asserts.
     */
    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Types text into the source field, presses Translate and waits for the result. */
    protected String translate(String input) {
        ((TextView) view(R.id.fromText)).setText(input);
        ((TextView) view(R.id.toText)).setText("");
        // The result field was emptied first, so the wait ends only once the new translation
        // arrives, not on an earlier one.
        click(R.id.translateBtn);
        Screens.waitUntil(0, () -> !text(R.id.toText).isEmpty());
        return text(R.id.toText);
    }
}
