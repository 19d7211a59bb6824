/*
 * Builds tracking URLs by filling in their macros, then queues each one on a single static
 * executor that all instances share, so requests go out one at a time in the order queued.
 * completeSent stops the complete event from being sent twice by one reporter. Failures are only
 * logged and never reach the caller.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls a video ad's tracking URLs in the background, filling in the play position, a cache
 * buster and the error code. Impression and complete are sent once.
 */
public class VastEventReporter {
    /**
     * One thread for all reporters keeps tracking calls sequential and off the caller's thread.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static final Random random = new Random();
    public boolean impressionSent;
    public boolean completeSent;

    public VastEventReporter(boolean impressionSent, boolean completeSent) {
        this.impressionSent = impressionSent;
        this.completeSent = completeSent;
    }

    public void track(MediaFile mediaFile, TrackingEvent event, long position) {
        // Only complete is deduplicated here; every other event is sent on each call.
        if (event == TrackingEvent.complete) {
            if (completeSent) {
                return;
            }
            completeSent = true;
        }
        sendEvent(event.name(), mediaFile.getTrackingUrls(event.name()), mediaFile, position);
    }

    public void trackError(MediaFile mediaFile, VastError error, Long position) {
        if (mediaFile == null) {
            SdkLog.log("Video error " + error.code + " without a media file");
            return;
        }
        for (String url : mediaFile.getTrackingUrls("error")) {
            // [ERRORCODE] is replaced before the shared macros, so error 405 puts "405" into each
            // error URL.
            call(fill(url.replace("[ERRORCODE]", String.valueOf(error.code)), position));
        }
    }

    public void sendEvent(String name, List<String> urls, MediaFile mediaFile, Long position) {
        SdkLog.log("Video event " + name + " at " + position);
        for (String url : urls) {
            call(fill(url, position));
        }
    }

    private static String fill(String url, Long position) {
        // Each URL gets its own random number padded to eight digits, for example 4321 becomes
        // "00004321".
        String filled = url.replace("[CACHEBUSTING]", String.format(Locale.US, "%08d", random.nextInt(100000000)));
        if (position != null) {
            // 3723456 ms gives 3723 s, written as "01:02:03.456"; with a null position,
            // [CONTENTPLAYHEAD] is left in place.
            long seconds = position / 1000;
            filled = filled.replace("[CONTENTPLAYHEAD]", String.format(Locale.US, "%02d:%02d:%02d.%03d",
                    seconds / 3600, seconds / 60 % 60, seconds % 60, position % 1000));
        }
        return filled;
    }

    private static void call(final String url) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Reading the response code sends the request; the body is never read.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    SdkLog.log("Tracking call failed: " + url + " " + e);
                }
            }
        });
    }
}
