/*
 * Runs on its own thread to turn an ad request into a loaded native ad. run reads the source name
 * and options from the request. initNetwork maps the name to an AdNetworkType and checks the
 * device API level. prepareNetwork builds the network's AdLoader2 and synchronizes beacons,
 * prepareNativeAd gets a NativeAdWrapper from the loader, and loadNativeAd starts the load on the
 * UI thread or on this thread, as the wrapper asks. The context is held weakly so cancel can drop
 * it, and prepareNativeAd and loadNativeAd check isAdAlive again before going on. Failures are
 * rethrown up to run, which reports them to the ad unless the thread was interrupted or the ad is
 * gone.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

class NativeAdLoadTask extends Thread
{
    /**
     * Weak, so the task does not keep the context alive; after cancel clears and nulls it,
     * getContext returns null.
     */
    private WeakReference<Context> contextRef;
    /**
     * Set once in the constructor and never cleared here, so whether the ad is alive depends only
     * on its own isDestroyed flag.
     */
    private AtomicReference<AdClientNativeAd> adRef = new AtomicReference<>();
    private AdRequestConfig request;
    
    NativeAdLoadTask(Context context, AdClientNativeAd nativeAd, AdRequestConfig requestConfig)
    {
        this.contextRef = new WeakReference<>(context);
        this.adRef.set(nativeAd);
        this.request = requestConfig;
    }
    
    /**
     * Interrupts the thread and drops the context. Steps already running still finish, but since
     * isInterrupted is then true, run treats a later failure as a cancellation and does not report
     * it.
     */
    void cancel()
    {
        super.interrupt();
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
    }

    private Context getContext()
    {
        return contextRef != null ? contextRef.get() : null;
    }
    
    /**
     * False when no ad was given or the ad has been destroyed; it gates the calls back to the ad,
     * so a destroyed ad gets no errors and no load.
     */
    private boolean isAdAlive()
    {
        return adRef.get() != null && !adRef.get().isDestroyed();
    }
    
    @Override
    public void run()
    {
        try {
            final String adSource = request.getAdSource();
            final JSONObject adOptions = request.getAdOptions();
            initNetwork(adSource, adOptions);
        } catch (InterruptedException e) {
            // An interruption is only logged; the ad gets no error.
            AdClientLog.d("AdClientSDK", "NativeAdRequestTask interrupted", e);
        } catch (Throwable e) {
            // Any other failure also counts as cancellation if the thread was interrupted or the
            // ad died meanwhile; otherwise it goes to the ad through reportError with code 6 and
            // logging off.
            if (isInterrupted() || !isAdAlive()) {
                AdClientLog.d("AdClientSDK", "NativeAdWorker interrupted", e);
            } else {
                reportError(6, "Cannot setup ad network ", e, false);
            }
        }
    }
    
    private void initNetwork(String adSource, JSONObject adOptions) throws Exception
    {
        AdNetworkType adNetworkType = null;
        try {
            adNetworkType = AdNetworkType.valueOf(adSource);
            request.setAdNetworkType(adNetworkType);
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", e == null ? "Unknown error" : e.getMessage(), e);
            // A null source is not rethrown here: valueOf throws on null, adNetworkType stays null
            // and the generic error below is thrown instead. An unknown non-null name such as "X"
            // logs "Unknown Ad Source: X" and rethrows the valueOf exception.
            if (adSource != null) {
                String message = "Unknown Ad Source: " + adSource;
                AdClientLog.w("AdClientSDK", message, null);
                throw e;
            }
        }
        if (adNetworkType != null) {
            AdClientLog.d("AdClientSDK", "Response from mobile advertising network");
            // Each network type declares a minimum API level. For example, a type needing 21 on a
            // device running 19 is excluded with the warning below and an exception that run then
            // reports.
            if (Build.VERSION.SDK_INT >= adNetworkType.getApiLevel())
                try {
                    prepareNetwork(adNetworkType, adOptions);
                } catch (Throwable th) {
                    AdClientLog.e("AdClientSDK", "Error while init network " + th.getMessage(), th);
                    throw th;
                }
            else {
                String message = "Required API level for " + adNetworkType.name() + " is "
                        + adNetworkType.getApiLevel() + " found " + Build.VERSION.SDK_INT + "."
                        + "Excluding Ad Source...";
                AdClientLog.w("AdClientSDK", message, null);
                throw new Exception(message, null);
            }
        } else {
            throw new Exception("Error while initializing network.", null);
        }
    }

    /**
     * Fails when the type yields no adapter for these options. Beacons are synchronized before the
     * native ad is prepared, so that happens even if preparation then fails.
     */
    private void prepareNetwork(AdNetworkType networkType, JSONObject adOptions) throws Exception
    {
        try {
            final AdLoader2 adLoader = networkType.createAdapter(adOptions);
            if (adLoader == null) {
                String msg = "Error while preparing provided view, support adnetwork == null.";
                AdClientLog.e("AdClientSDK", msg, null);
                throw new Exception(msg, null);
            }

            BeaconSynchronizer.synchronizeAdOpportunityBeacons(getContext(), adRef.get().b(), request.getBeacons());
            
            prepareNativeAd(adLoader);
        } catch (Exception ex) {
            AdClientLog.e("AdClientSDK", "Exception obtaining ad network support", ex);
            throw ex;
        }
    }
    
    /**
     * Rejects a missing wrapper or one whose isRequiredViewsPresent is false. The wrapper is
     * stored on the request and loaded only while the ad is alive; a destroyed ad makes this
     * return without error.
     */
    private void prepareNativeAd(AdLoader2 adLoader) throws Exception
    {
        try {
            NativeAdWrapper adapterAd = adLoader.initNativeAdWrapper(getContext(), adRef.get());
            if (adapterAd == null) {
                AdClientLog.e("AdClientSDK", "Error while preparing native ad.", null);
                throw new Exception("Error while preparing native ad.", null);
            } else if (!adapterAd.isRequiredViewsPresent()) {
                String msg = "Error while preparing native ad. Required views not present.";
                AdClientLog.d("AdClientSDK", msg);
                throw new Exception(msg, null);
            }
            if (isAdAlive()) {
                request.setNativeAdWrapper(adapterAd);
                loadNativeAd(adapterAd);
            }
        } catch (Throwable e) {
            AdClientLog.e("AdClientSDK", "Error while preparing native ad.", e);
            throw e;
        }
    }
    
    /**
     * The load runs only with the INTERNET permission. A missing library class is reported with
     * code 6 and any other throwable with code 3. The runnable handles these errors itself, so
     * they do not reach run.
     */
    private void loadNativeAd(final NativeAdWrapper nativeAd)
    {
        Runnable loader = new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    if (Util.isPermissionsGranted(getContext(), "android.permission.INTERNET")) {
                        nativeAd.loadAd();
                    } else {
                        AdClientLog.d("AdClientSDK", "INTERNET permission disabled");
                        reportError(6, "INTERNET permission disabled", null, true);
                    }
                } catch (NoClassDefFoundError e) {
                    final String message = "Not found required library class for displaying ad response: "
                            + "check your libraries configuration and their respective versions.";
                    reportError(6, message, e, false);
                } catch (Throwable th) {
                    final String msg = "Error while preparing native ad.";
                    reportError(3, msg, th, false);
                }
            }
        };
        if (isAdAlive()) {
            // Wrappers that need the UI thread get the runnable posted through the ad; otherwise
            // it runs at once on this worker thread.
            if (nativeAd.loadInUiThread()) adRef.get().postRunnableInUIThread(loader);
            else loader.run();
        } else {
            reportError(3, "Native ad instance destroyed", null, true);
        }
    }

    /**
     * Forwards the message, throwable and log flag to the ad only while it is alive; once it is
     * destroyed the error is dropped.
     */
    private void reportError(int errorIndex, String msg, Throwable th, boolean enableLog)
    {
        if(isAdAlive()) adRef.get().b(msg, th, enableLog);
    }
}
