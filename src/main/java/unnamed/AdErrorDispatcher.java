/*
 * Turns AdError values from the ad library into AdLoadError results tied to one AdRequest and
 * forwards them, or a load success, to an optional AdLoadCallback; while listener is null both
 * notify methods do nothing.
 */
package unnamed;

import com.facebook.ads.AdError;

public final class AdErrorDispatcher {
    AdRequest adRequest;
    AdLoadCallback listener;

    public AdErrorDispatcher(AdRequest adRequest) {
        this.adRequest = null;
        this.listener = null;
        this.adRequest = adRequest;
    }

    public final void notifyLoaded() {
        if (this.listener != null) {
            this.listener.onLoaded();
        }
    }

    public final void notifyError(AdLoadError adError) {
        if (this.listener != null) {
            this.listener.onError(adError);
        }
    }

    public final void handleAdError(AdError error) {
        notifyError(convertError(error));
    }

    /**
     * Example: code 1001 with message "m" becomes kind NO_MORE_INVENTORY with message "1001 - m";
     * every code besides 1000, 1001 and 1002 maps to UNKNOWN.
     */
    public final AdLoadError convertError(AdError error) {
        AdLoadError.Kind errorCode;
        switch (error.getErrorCode()) {
            case 1000:
                errorCode = AdLoadError.Kind.NETWORK;
                break;
            case 1001:
                errorCode = AdLoadError.Kind.NO_MORE_INVENTORY;
                break;
            case 1002:
                errorCode = AdLoadError.Kind.INTEGRATION;
                break;
            default:
                errorCode = AdLoadError.Kind.UNKNOWN;
                break;
        }
        return new AdLoadError(this.adRequest, errorCode, error.getErrorCode() + " - " + error.getErrorMessage());
    }
}
