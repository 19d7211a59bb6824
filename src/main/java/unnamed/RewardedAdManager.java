/*
 * Singleton entry point for rewarded ads that forwards calls to RewardedAdController, always doing
 * the work on the main thread. fetch and show re-post themselves to the main thread when called
 * elsewhere and return at once, while isReady and the two network getters get their result there
 * through MainThread with the Callable wrappers. No error reaches the caller: fetch prints it,
 * show prints it and shows the error overlay, isReady returns false, and the getters return null.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

public class RewardedAdManager {
    private static RewardedAdManager instance = null;
    private SdkCore sdkCore = null;

    /**
     * Double-checked lazy creation of the single manager.
     */
    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }
        return instance;
    }

    private RewardedAdManager() {
        this.sdkCore = SdkCore.getInstance();
    }

    /**
     * On the main thread the steps run in order: initialize the SDK core, update
     * ConfigurationWatcher, record the activity, load config, handle a config change, then fetch.
     */
    public final void fetch(final Activity activity) {
        SdkException sdkError = null;
        try {
            ContextRegistry.register(activity);
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.Rewarded.fetch()");
                SdkGuard.check();
                if (activity == null) {
                    throw new NullArgumentException("fetch()");
                }
                this.sdkCore.initialize(activity);
                ConfigurationWatcher.update(activity);
                ActivityHolder.setActivity(activity);
                AdConfigManager.load(activity, false);
                // When the watcher reports a change, the cached config is invalidated, refreshed
                // and announced, and the watcher reset so only a later change triggers this again,
                // all before the controller fetch, which then runs with the refreshed config.
                if (ConfigurationWatcher.hasChanged()) {
                    SdkLog.log("Configuration changed.");
                    ConfigCache.getInstance().invalidate();
                    AdConfigManager.getInstance().refresh();
                    ConfigChangeHandler.onConfigurationChanged();
                    ConfigurationWatcher.reset();
                }
                RewardedAdController.getInstance().fetch();
            } else {
                fetchOnMainThread(activity);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeRewarded.fetch", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printFetchError(sdkError);
        }
    }

    // Runs fetch again on the main thread.
    private void fetchOnMainThread(final Activity activity) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                RewardedAdManager.this.fetch(activity);
            }
        });
    }

    /**
     * ready starts true and only the catch blocks clear it, so the result is true whenever the
     * main-thread steps finish without throwing; checkReady's own outcome is not read here.
     */
    public final boolean isReady(Activity activity) {
        boolean ready = true;
        SdkException sdkError = null;
        try {
            ContextRegistry.register(activity);
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.Rewarded.isReady()");
                SdkGuard.check();
                if (activity == null) {
                    throw new NullArgumentException("isReady()");
                }
                this.sdkCore.initialize(activity);
                ActivityHolder.setActivity(activity);
                AdConfigManager.load(activity, true);
                RewardedAdController.getInstance().checkReady();
            } else {
                // Evaluates the call on the main thread and waits for its result.
                return MainThread.callForBoolean(new IsReadyCallable(this, activity));
            }
        } catch (SdkException e) {
            ready = false;
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeRewarded.isReady", th);
            ready = false;
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            // Logged at the exception's own level and without the error overlay, unlike show.
            printSdkError(sdkError, sdkError.getLogLevel(), false);
        }
        return ready;
    }

    /**
     * Loads config, records the activity and asks the controller to display; any failure is
     * printed at ERROR and also shown in the error overlay.
     */
    public final void show(final Activity activity) {
        SdkException sdkError = null;
        try {
            ContextRegistry.register(activity);
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.Rewarded.show()");
                SdkGuard.check();
                if (activity == null) {
                    throw new NullArgumentException("show()");
                }
                AdConfigManager.load(activity, true);
                ActivityHolder.setActivity(activity);
                RewardedAdController.getInstance().show(true, false);
            } else {
                showOnMainThread(activity);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeRewarded.show", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printSdkError(sdkError, SdkLog.LogLevel.ERROR, true);
        }
    }

    // Runs show again on the main thread.
    private void showOnMainThread(final Activity activity) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                RewardedAdManager.this.show(activity);
            }
        });
    }

    /**
     * On the main thread the controller's field is read directly; elsewhere LastNetworkCallable
     * reads it there, with null as the fallback value, and any throwable also yields null.
     */
    public final String getLastDisplayedNetwork() {
        try {
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                return RewardedAdController.getInstance().lastDisplayedNetwork;
            }
            return (String) MainThread.callOrDefault(new LastNetworkCallable(this), null);
        } catch (Throwable th) {
            SdkLog.error("AdinCubeRewarded.getLastDisplayedNetwork", th);
            ErrorReporter.reportException("AdinCubeRewarded.getLastDisplayedNetwork", th);
            return null;
        }
    }

    /**
     * Same pattern as getLastDisplayedNetwork, through ExpectedNetworkCallable; null is returned
     * on any failure.
     */
    public final String getExpectedNetwork() {
        try {
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                return RewardedAdController.getInstance().getExpectedNetwork();
            }
            return (String) MainThread.callOrDefault(new ExpectedNetworkCallable(this), null);
        } catch (Throwable th) {
            SdkLog.error("AdinCubeRewarded.getExpectedNetwork", th);
            ErrorReporter.reportException("AdinCubeRewarded.getExpectedNetwork", th);
            return null;
        }
    }

    /**
     * Fetch errors use the exception's print method rather than printAtLevel, and any failure
     * while printing is only logged and reported.
     */
    private static void printFetchError(SdkException sdkError) {
        try {
            sdkError.print();
        } catch (Throwable th) {
            SdkLog.error("AdinCubeRewarded.printSdkError", th);
            ErrorReporter.reportException("AdinCubeRewarded.printSdkFetchError", th);
        }
    }

    /**
     * showOverlay is true only from show; printing and the overlay share one guard, so a printing
     * failure also skips the overlay.
     */
    private static void printSdkError(SdkException sdkError, SdkLog.LogLevel logLevelForDev, boolean showOverlay) {
        try {
            sdkError.printAtLevel(logLevelForDev);
            if (showOverlay) {
                ErrorOverlay.getInstance().show(sdkError);
            }
        } catch (Throwable th) {
            SdkLog.error("AdinCubeRewarded.printSdkError", th);
            ErrorReporter.reportException("AdinCubeRewarded.printSdkError", th);
        }
    }
}
