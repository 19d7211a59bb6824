/*
 * Singleton front that records consent choices through one ExternalConsentHandler. Every public
 * method does its work only on the main thread: called elsewhere it posts a Runnable that calls
 * the same method again and returns at once. On the main thread it logs, runs SdkGuard.check,
 * refreshes the handler's configuration and calls the handler; the accept and decline calls also
 * check the context, and setAccepted and setDeclined first initialize the SDK core. Errors are
 * caught, non-SDK ones reported and wrapped, and all printed at ERROR, so none reaches the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public class ExternalUserConsentManager {
    public ConsentSettings consentSettings;
    private ConsentStore consentStore;
    private ExternalConsentHandler externalConsent;
    private SdkCore sdkCore;
    /**
     * Created lazily by getInstance; volatile so a thread passing the unlocked null check sees a
     * fully constructed manager.
     */
    private static volatile ExternalUserConsentManager instance = null;

    /**
     * Double-checked: the lock is taken only while no instance exists yet, and the second null
     * check keeps two racing threads from building two managers.
     */
    public static ExternalUserConsentManager getInstance() {
        if (instance == null) {
            synchronized (ExternalUserConsentManager.class) {
                if (instance == null) {
                    instance = new ExternalUserConsentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the shared consent singletons; externalConsent is built on the same store and settings
     * instances this manager keeps.
     */
    private ExternalUserConsentManager() {
        this.consentStore = null;
        this.externalConsent = null;
        this.consentSettings = null;
        this.sdkCore = null;
        ConsentRepository consentRepository = ConsentRepository.getInstance();
        this.consentSettings = ConsentSettings.getInstance();
        this.consentStore = ConsentStore.getInstance();
        this.sdkCore = SdkCore.getInstance();
        this.externalConsent = new ExternalConsentHandler(consentRepository, this.consentStore, this.consentSettings);
    }

    /**
     * From a non-main thread this only posts a retry and returns, so the caller learns of neither
     * success nor errors; the context is used only for that retry.
     */
    public final void enable(final Context context) {
        SdkException sdkError = null;
        try {
            // A thread without a looper gets null from myLooper, so it counts as off the main
            // thread and takes the posting path.
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.UserConsent.External.enable()");
                // Anything SdkGuard.check throws stops the call before the handler is touched, and
                // is printed below.
                SdkGuard.check();
                // The configuration is refreshed before each handler call so the handler acts on
                // the configuration current at that moment.
                this.externalConsent.configuration = SdkConfiguration.getCurrent();
                this.externalConsent.enable();
            } else {
                enableOnMainThread(context);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            // Non-SDK failures are reported first, then wrapped so the single print path below
            // handles them.
            ErrorReporter.reportException("AdinCubeUserConsentExternal.enable", th);
            sdkError = new UnexpectedSdkException(th);
        }
        // Errors end here: they are printed at ERROR and the method returns normally.
        if (sdkError != null) {
            printSdkError(sdkError, SdkLog.LogLevel.ERROR);
        }
    }

    // Runs enable again on the main thread.
    private void enableOnMainThread(final Context context) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                ExternalUserConsentManager.this.enable(context);
            }
        });
    }

    /**
     * The string goes to the handler unchanged; no check on it happens here.
     */
    public final void setIABConsentString(final Context context, final String iabConsentString) {
        SdkException sdkError = null;
        try {
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.UserConsent.External.setIABConsentString()");
                SdkGuard.check();
                this.externalConsent.configuration = SdkConfiguration.getCurrent();
                this.externalConsent.setIABConsentString(iabConsentString);
            } else {
                setIABConsentStringOnMainThread(context, iabConsentString);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsentExternal.setIABConsentString", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printSdkError(sdkError, SdkLog.LogLevel.ERROR);
        }
    }

    // Runs setIABConsentString again on the main thread.
    private void setIABConsentStringOnMainThread(final Context context, final String iabConsentString) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                ExternalUserConsentManager.this.setIABConsentString(context, iabConsentString);
            }
        });
    }

    public final void setNonIABVendorAccepted(final Context context, final String vendorName) {
        SdkException sdkError = null;
        try {
            // Registration runs before the thread check, so it happens on the calling thread and
            // again when the posted retry runs.
            ContextRegistry.register(context);
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.UserConsent.External.setNonIABVendorAccepted()");
                SdkGuard.check();
                // The null check comes after SdkGuard.check and only on the main thread, so a null
                // context from another thread is posted first and fails there with
                // NullContextException.
                if (context == null) {
                    throw new NullContextException("setNonIABVendorAccepted()");
                }
                this.externalConsent.configuration = SdkConfiguration.getCurrent();
                this.externalConsent.setNonIABVendorAccepted(vendorName);
            } else {
                setNonIABVendorAcceptedOnMainThread(context, vendorName);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsentExternal.setNonIABVendorDeclined", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printSdkError(sdkError, SdkLog.LogLevel.ERROR);
        }
    }

    // Runs setNonIABVendorAccepted again on the main thread.
    private void setNonIABVendorAcceptedOnMainThread(final Context context, final String vendorName) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                ExternalUserConsentManager.this.setNonIABVendorAccepted(context, vendorName);
            }
        });
    }

    /**
     * A null context fails with NullContextException only once the call runs on the main thread
     * after SdkGuard.check.
     */
    public final void setNonIABVendorDeclined(final Context context, final String vendorName) {
        SdkException sdkError = null;
        try {
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.UserConsent.External.setNonIABVendorDeclined()");
                SdkGuard.check();
                if (context == null) {
                    throw new NullContextException("setNonIABVendorDeclined()");
                }
                this.externalConsent.configuration = SdkConfiguration.getCurrent();
                this.externalConsent.setNonIABVendorDeclined(vendorName);
            } else {
                setNonIABVendorDeclinedOnMainThread(context, vendorName);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsentExternal.setNonIABVendorDeclined", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printSdkError(sdkError, SdkLog.LogLevel.ERROR);
        }
    }

    // Runs setNonIABVendorDeclined again on the main thread.
    private void setNonIABVendorDeclinedOnMainThread(final Context context, final String vendorName) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                ExternalUserConsentManager.this.setNonIABVendorDeclined(context, vendorName);
            }
        });
    }

    public final void setAccepted(final Context context) {
        SdkException sdkError = null;
        try {
            // ContextRegistry.register gets the context even when it is null; the null check comes
            // later, only on the main thread.
            ContextRegistry.register(context);
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.UserConsent.setAccepted()");
                SdkGuard.check();
                if (context == null) {
                    throw new NullArgumentException("setAccepted()");
                }
                // The SDK core is initialized with the context before the handler records
                // acceptance.
                this.sdkCore.initialize(context);
                this.externalConsent.configuration = SdkConfiguration.getCurrent();
                this.externalConsent.setAccepted();
            } else {
                setAcceptedOnMainThread(context);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsent.setAccepted", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printSdkError(sdkError, SdkLog.LogLevel.ERROR);
        }
    }

    // Runs setAccepted again on the main thread.
    private void setAcceptedOnMainThread(final Context context) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                ExternalUserConsentManager.this.setAccepted(context);
            }
        });
    }

    /**
     * Mirrors setAccepted: registers the context, checks it only on the main thread, initializes
     * the SDK core and then records the refusal.
     */
    public final void setDeclined(final Context context) {
        SdkException sdkError = null;
        try {
            ContextRegistry.register(context);
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                SdkLog.log("AdinCube.UserConsent.setDeclined()");
                SdkGuard.check();
                if (context == null) {
                    throw new NullArgumentException("setDeclined()");
                }
                this.sdkCore.initialize(context);
                this.externalConsent.configuration = SdkConfiguration.getCurrent();
                this.externalConsent.setDeclined();
            } else {
                setDeclinedOnMainThread(context);
            }
        } catch (SdkException e) {
            sdkError = e;
        } catch (Throwable th) {
            ErrorReporter.reportException("AdinCubeUserConsent.setDeclined", th);
            sdkError = new UnexpectedSdkException(th);
        }
        if (sdkError != null) {
            printSdkError(sdkError, SdkLog.LogLevel.ERROR);
        }
    }

    // Runs setDeclined again on the main thread.
    private void setDeclinedOnMainThread(final Context context) {
        MainThread.post(new Runnable() {
            @Override
            public final void run() {
                ExternalUserConsentManager.this.setDeclined(context);
            }
        });
    }

    /**
     * Printing is guarded itself, so a failure while printing is logged and reported but never
     * thrown to the caller.
     */
    private static void printSdkError(SdkException sdkError, SdkLog.LogLevel logLevelForDev) {
        try {
            sdkError.printAtLevel(logLevelForDev);
        } catch (Throwable th) {
            SdkLog.error("AdinCubeUserConsentExternal.printSdkError", th);
            ErrorReporter.reportException("AdinCubeUserConsentExternal.printSdkError", th);
        }
    }
}
