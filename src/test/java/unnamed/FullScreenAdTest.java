/*
 * Tests the full-screen views WebViewAd and VideoAd. Each builds its view with onCreateView for an
 * AdData and reports to an AdScreenListener, here Recorder, which keeps the last closed ad and
 * result. The web tests drive the WebView client with mraid URLs and check the close-button delay.
 * The video tests create an empty file under the name CacheFiles gives the media, register a
 * 10-second duration for it with ShadowMediaPlayer, and advance the clock to stop partway or play
 * to the end. Time moves only through idleFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.adincube.sdk.layout.AdLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FullScreenAdTest {
    private Activity activity;
    private final Recorder listener = new Recorder();

    static class Recorder implements AdScreenListener {
        AdData closed;
        /**
         * A Boolean, so null means no result has been reported yet.
         */
        Boolean result;

        @Override
        public void onResult(AdData adData, Boolean shown) {
            result = shown;
        }

        @Override
        public void onClick(Uri url) {
        }

        @Override
        public void onClose(AdData adData) {
            closed = adData;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private WebView showWebAd(WebViewAd webAd, AdData ad) {
        // The WebView is the first child of the layout that is returned.
        ViewGroup view = (ViewGroup) webAd.onCreateView(activity, null, ad, listener);
        activity.setContentView(view);
        return (WebView) view.getChildAt(0);
    }

    @Test
    public void webViewAdShowsMarkupAndReportsCloseAndResult() {
        AdData ad = new AdData("web-1");
        ad.markup = "<html><body>Hello ad</body></html>";
        WebViewAd webAd = new WebViewAd();
        WebView webView = showWebAd(webAd, ad);
        // The markup reaches the WebView through loadDataWithBaseURL.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Hello ad"));

        // A failure event is sent first, then a close; the ad reaches the listener on close.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mraid://event?result=failure&url=x");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mraid://close");
        assertSame(ad, listener.closed);

        // The result is checked only after onPause and 600 ms of simulated time.
        webAd.onPause();
        idleFor(600);
        assertEquals(Boolean.FALSE, listener.result);
    }

    @Test
    public void webViewAdCloseDelayHidesCloseUntilItPasses() {
        AdData ad = new AdData("web-2");
        ad.markup = "<p>Ad</p>";
        // A 5000 ms delay, checked at 0 ms and again at 5100 ms.
        ad.config.closeButtonDelay = 5000L;
        WebViewAd webAd = new WebViewAd();
        AdLayout layout = (AdLayout) showWebAd(webAd, ad).getParent();
        Bundle state = new Bundle();
        // saveState writes "canClose" to match the layout's closable state.
        webAd.saveState(state);
        assertFalse(layout.isClosable());
        assertFalse(state.getBoolean("canClose"));

        // 5100 ms is past the 5000 ms delay.
        idleFor(5100);
        assertTrue(layout.isClosable());
        webAd.saveState(state);
        assertTrue(state.getBoolean("canClose"));
    }

    private VideoAd showVideoAd(AdData ad, MediaFile media) throws Exception {
        // Creates an empty file under the cache name so the player finds a local copy; mode 0 is
        // MODE_PRIVATE.
        activity.openFileOutput(CacheFiles.getFileName(media), 0).close();
        Uri cached = Uri.parse("file://" + activity.getFileStreamPath(CacheFiles.getFileName(media)).getAbsolutePath());
        // MediaInfo(10000, 0) gives a 10,000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, cached), new ShadowMediaPlayer.MediaInfo(10000, 0));
        VideoAd videoAd = new VideoAd();
        AdLayout layout = (AdLayout) videoAd.onCreateView(activity, null, ad, listener);
        activity.setContentView(layout);
        // The surface view must be the layout's first child.
        assertSame(videoAd.uiContainer.getSurfaceView(), layout.getChildAt(0));
        // The player's data source is the cached file, not the remote URL.
        assertEquals(DataSource.toDataSource(activity, cached), shadowOf(videoAd.videoPlayer.mediaPlayer).getDataSource());
        return videoAd;
    }

    private static AdData videoAdData(MediaFile media) {
        AdData ad = new AdData("video-1");
        // Ten seconds, matching the 10,000 ms registered with ShadowMediaPlayer.
        media.setAttribute("d", "00:00:10");
        ad.mediaFiles.add(media);
        return ad;
    }

    @Test
    public void videoAdPlaysCachedFileAndCloseBeforeTheEndIsNotShown() throws Exception {
        MediaFile media = new MediaFile(MediaFileKind.MEDIA, "https://cdn.invalid/ads/clip.mp4");
        AdData ad = videoAdData(media);
        VideoAd videoAd = showVideoAd(ad, media);
        // Two seconds into the 10-second clip, the player is playing.
        idleFor(2000);
        assertEquals(AdinCubePlayerState.PLAYING, videoAd.videoPlayer.getState());

        AdLayout layout = (AdLayout) videoAd.uiContainer.getSurfaceView().getParent();
        // Closing at 2 of 10 seconds reports the ad as closed with result FALSE.
        layout.getCloseButton().performClick();
        assertSame(ad, listener.closed);
        assertEquals(Boolean.FALSE, listener.result);
    }

    @Test
    public void videoAdThatPlaysToTheEndIsShownAndClosesItself() throws Exception {
        MediaFile media = new MediaFile(MediaFileKind.MEDIA, "https://cdn.invalid/ads/full.mp4");
        AdData ad = videoAdData(media);
        VideoAd videoAd = showVideoAd(ad, media);
        assertNull(listener.closed);
        // 11 s passes the 10 s end, so completion reports TRUE and the ad closes without a click.
        idleFor(11000);
        assertEquals(AdinCubePlayerState.COMPLETED, videoAd.videoPlayer.getState());
        assertEquals(Boolean.TRUE, listener.result);
        assertSame(ad, listener.closed);
    }
}
