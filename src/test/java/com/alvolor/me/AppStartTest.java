/*
 * A Robolectric run of the app's start sequence on a 360x640 dp mdpi screen with native graphics,
 * so views really draw into bitmaps. It checks that the launcher intent resolves to
 * SplashActivity. It checks that the splash starts LoadingActivity within 1300 ms and that loading
 * starts HomeActivity within 1200 ms, with both earlier screens finishing. Each screen reached is
 * saved through screenshot. nextAfter moves the main looper's clock, which does not move by itself
 * under Robolectric.
 */
package com.alvolor.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.alvolor.me.activity.HomeActivity;
import com.alvolor.me.activity.LoadingActivity;
import com.alvolor.me.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import translate.server.TranslateServer;

/**
 * Starts the translation stand-in, then the app from its launcher intent as the launcher would, lets
 * the splash and loading delays pass, and writes a PNG of each screen reached into target/screens/
 * (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStartTest {

    @Test
    public void launcherIntentReachesHome() throws IOException {
        // Started before any activity exists; the returned handle is not kept, so this server is
        // not stopped here.
        TranslateServer.startLocal();
        // Confirms that the manifest's application class is the one Robolectric instantiated.
        assertEquals(TranslateApplication.class, RuntimeEnvironment.getApplication().getClass());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // found.get(0) is the first matching activity; the assert fails if SplashActivity is not
        // the launcher entry or if another entry resolves first.
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        screenshot(splash, "1-splash");
        Intent next = nextAfter(splash, 1300);
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());

        Activity loading = Robolectric.buildActivity(LoadingActivity.class, next).setup().get();
        screenshot(loading, "2-loading");
        next = nextAfter(loading, 1200);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing() && loading.isFinishing());

        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Runs the work Home posted while starting, so the screenshot shows its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(home, "3-home");
    }

    /** Lets the given delay pass on the main looper and returns the activity intent it started. */
    private static Intent nextAfter(Activity activity, long delayMs) {
        // Nothing may have been started yet, which shows that the delay, not the setup, starts the
        // next screen.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        // Advances the looper clock by delayMs and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMs));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view may not have been laid out yet. In that case the 360x640 px defaults are
        // used, which match the configured mdpi screen, where one dp is one pixel.
        int width = root.getWidth() > 0 ? root.getWidth() : 360;
        int height = root.getHeight() > 0 ? root.getHeight() : 640;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Quality 100 has no effect for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
