package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad whose content can't be shown is reported, counted as not shown and closed.
 */
public class AdErrorHandler {
    private final FullScreenAd ad;

    public AdErrorHandler(FullScreenAd ad) {
        this.ad = ad;
    }

    public void handle(Exception e) {
        ErrorReporter.reportException("FullScreenAd.load", ad.adData, e);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad.adListener.onResult(ad.adData, false);
                ad.close();
            }
        });
    }
}
