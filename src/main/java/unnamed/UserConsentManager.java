/*
 * Singleton front for the SDK's own consent flow, built around one ConsentHandler that shares the
 * consent repository, store and settings singletons. ask and edit register the activity, re-post
 * themselves when called off the main thread, initialize the SDK core and then call the handler.
 * setVendorAccepted, setConsentAccepted and getConsent run on the calling thread after
 * SdkGuard.check. Every method catches its errors and prints them at ERROR instead of throwing, so
 * the boolean methods then return false and getConsent null.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

public class UserConsentManager {
    /**
     * Public and shared by every caller of the singleton; built once in the constructor.
     */
    public ConsentHandler consentHandler = null;
    private SdkCore sdkCore = null;
    private static volatile UserConsentManager instance = null;

    /**
     * Double-checked lazy creation; the volatile field lets unlocked readers see a fully built
     * manager.
     */
    public static UserConsentManager getInstance() {
        if (instance == null) {
            synchronized (UserConsentManager.class) {
                if (instance == null) {
                    instance = new UserConsentManager();
                }
            }
        }
        return instance;
    }

    private UserConsentManager() {
        ConsentRepository consentRepository = ConsentRepository.getInstance();
        ConsentStore consentStore = ConsentStore.getInstance();
        this.sdkCore = SdkCore.getInstance();
        ConsentSettings consentSettings = ConsentSettings.getInstance();
        this.consentHandler = new ConsentHandler(consentRepository, consentStore, consentSettings);
    }

    /**
     * Needs a non-null activity, checked only on the main thread; no SdkGuard.check is run here,
     * and the SDK core is initialized before the handler asks.
     */
    public final void ask(final Activity activity) {
        SdkException sdkError = null;
        try {
            ContextRegistry.register(activity);
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.UserConsent.ask()");
                if (activity == null) {
                    throw new NullArgumentException("ask()");
                }
                this.sdkCore.initialize(activity);
                this.consentHandler.ask(activity);
            } else {
                // Posting returns at once; the retry's errors are handled when it runs.
                askOnMainThread(activity);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsent.ask", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printAskError(sdkError, SdkLog.LogLevel.ERROR);
        }
    }

    // Runs ask again on the main thread.
    private void askOnMainThread(final Activity activity) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                UserConsentManager.this.ask(activity);
            }
        });
    }

    /**
     * Guarded print for ask errors; getConsent also uses it.
     */
    private static void printAskError(SdkException sdkError, SdkLog.LogLevel logLevelForDev) {
        try {
            sdkError.printAtLevel(logLevelForDev);
        } catch (Throwable th) {
            SdkLog.error("AdinCubeUserConsent.printAskError", th);
            ErrorReporter.reportException("AdinCubeUserConsent.printAskError", th);
        }
    }

    /**
     * Same flow as ask: re-posts itself off the main thread, rejects a null activity, initializes
     * the SDK core, then calls the handler's edit.
     */
    public final void edit(final Activity activity) {
        SdkException sdkError = null;
        try {
            ContextRegistry.register(activity);
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.UserConsent.edit()");
                if (activity == null) {
                    throw new NullArgumentException("edit()");
                }
                this.sdkCore.initialize(activity);
                this.consentHandler.edit(activity);
            } else {
                editOnMainThread(activity);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsent.edit", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printEditError(sdkError, SdkLog.LogLevel.ERROR);
        }
    }

    // Runs edit again on the main thread.
    private void editOnMainThread(final Activity activity) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                UserConsentManager.this.edit(activity);
            }
        });
    }

    private static void printEditError(SdkException sdkError, SdkLog.LogLevel logLevelForDev) {
        try {
            sdkError.printAtLevel(logLevelForDev);
        } catch (Throwable th) {
            SdkLog.error("AdinCubeUserConsent.printEditError", th);
            ErrorReporter.reportException("AdinCubeUserConsent.printEditError", th);
        }
    }

    /**
     * Runs on the calling thread without a looper check; a null vendorId skips the handler and
     * returns false with nothing printed.
     */
    public final boolean setVendorAccepted(String vendorId) {
        boolean b = false;
        SdkException sdkError = null;
        try {
            // SdkGuard.check runs before the null test, so a guard failure is printed even for a
            // null vendorId.
            SdkGuard.check();
            if (vendorId != null) {
                b = this.consentHandler.setVendorAccepted(vendorId);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsent.setAccepted", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printError(sdkError, SdkLog.LogLevel.ERROR);
        }
        return b;
    }

    /**
     * The entry is passed to the handler unchanged, without a null check; false is returned when
     * an error is caught.
     */
    public final boolean setConsentAccepted(ConsentModel.Group.Entry consent) {
        boolean b = false;
        SdkException sdkError = null;
        try {
            SdkGuard.check();
            b = this.consentHandler.setConsentAccepted(consent);
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsent.setAccepted", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printError(sdkError, SdkLog.LogLevel.ERROR);
        }
        return b;
    }

    /**
     * Returns the handler's consent value, or null when the guard or handler throws.
     */
    public final String getConsent() {
        String str = null;
        SdkException sdkError = null;
        try {
            SdkGuard.check();
            str = this.consentHandler.getConsent();
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsent.setAccepted", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printAskError(sdkError, SdkLog.LogLevel.ERROR);
        }
        return str;
    }

    /**
     * Prints at the given level; a failure while printing is logged and reported, not thrown.
     */
    private static void printError(SdkException sdkError, SdkLog.LogLevel logLevelForDev) {
        try {
            sdkError.printAtLevel(logLevelForDev);
        } catch (Throwable th) {
            SdkLog.error("AdinCubeUserConsent.printError", th);
            ErrorReporter.reportException("AdinCubeUserConsent.printError", th);
        }
    }
}
