/*
 * One Robolectric test that plays a native ad's video through MediaViewController. It registers an
 * empty file with ShadowMediaPlayer as a 2000 ms clip, renders it into an AdClientMediaView on
 * screen, and supplies a SurfaceTexture only after the player reaches STARTED. It then follows the
 * tracker's flags and the view's mode from playing to finished. The controller and
 * MediaController.getInstance share the id 7, which lets the test read the player's state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adclient.android.sdk.nativeads.view.AdClientMediaView;
import com.alvolor.me.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** A native ad's video, played by MediaViewController through MediaController's command queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeVideoTest {

    @Test
    public void aVideoAssetPlaysIntoTheTextureViewAndReportsItsStates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AdClientMediaView mediaView = new AdClientMediaView(activity);
        // A 400x300 layout gives the media view a real size once the looper is idled.
        activity.setContentView(mediaView, new FrameLayout.LayoutParams(400, 300));
        shadowOf(Looper.getMainLooper()).idle();
        // The file has no bytes. The shadow player takes its length from the MediaInfo registered
        // next: a 2000 ms duration and a 0 ms preparation delay.
        File video = file(activity.getCacheDir(), "video.mp4", new byte[0]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        final List<String> events = new ArrayList<>();
        // The overrides call super so that isPlaying and isCompleted, which the test waits on, are
        // still updated. Preparing records nothing, so the event list holds only start, completed,
        // error and click.
        final VideoStateTracker tracker = new VideoStateTracker() {
            @Override public void onClick() { events.add("click"); }
            @Override public void onVideoPreparing() { }
            @Override public void onVideoStart() { super.onVideoStart(); events.add("start"); }
            @Override public void onVideoCompleted() { super.onVideoCompleted(); events.add("completed"); }
            @Override public void onError() { super.onError(); events.add("error"); }
        };

        MediaViewController controller = new MediaViewController(activity, 7L);
        controller.setMediaListener(tracker);
        controller.render(false, mediaView, video.getPath(), "Install");
        // Prepared and on screen, the player starts by itself. The surface is handed over once the
        // player's own state is STARTED: before that, the update the surface brings could start it
        // a second time.
        Screens.waitUntil(0, new Callable<Boolean>() {
            public Boolean call() { return MediaController.getInstance(7L).getState() == PlayerState.STARTED; }
        });
        SurfaceTexture texture = new SurfaceTexture(0);
        mediaView.gm().setSurfaceTexture(texture);
        // The listener is called directly with the view's 400x300 size to report the texture as
        // available.
        mediaView.gm().getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 400, 300);
        Screens.waitUntil(0, new Callable<Boolean>() {
            public Boolean call() { return tracker.isPlaying(); }
        });
        assertEquals(PlayerState.STARTED, MediaController.getInstance(7L).getState());
        assertEquals(AdClientMediaView.b.PLAYING, mediaView.getMode());

        // Waits for the 2000 ms clip to run to its end.
        Screens.waitUntil(10, new Callable<Boolean>() {
            public Boolean call() { return tracker.isCompleted(); }
        });
        assertEquals(AdClientMediaView.b.FINISHED, mediaView.getMode());
        // No click or error may appear: playback from one start to its completion only.
        assertEquals("[start, completed]", events.toString());
        // Releases the controller so the player with id 7 does not run on into later tests.
        controller.onDestroy();
    }

    private static File file(File dir, String name, byte[] bytes) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // try-with-resources closes the stream even if the write fails.
            out.write(bytes);
        }
        return file;
    }
}
