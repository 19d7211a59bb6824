package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Counterpart of OfferwallApi that adds a JSONObject to init and show and reports through
 * InternalOfferwallListener. getOfferwallCredits returns nothing, so credit data must come back
 * through a callback.
 */
public interface InternalOfferwallApi {

    /**
     * This method initialize the offerwall.
     *
     * @param activity The running Activity.
     * @param appKey The application key.
     * @param userId The user's id.
     * @param extraParams Extra parameters.
     */
    void initOfferwall(Activity activity, String appKey, String userId, JSONObject extraParams);

    /**
     * This method passes the offerwall listener.
     *
     * @param listener InternalOfferwallListener
     */
    void setInternalOfferwallListener(InternalOfferwallListener listener);

    /**
     * This method passes the credits data to the caller
     */
    void getOfferwallCredits();

    /**
     * This method will be called when the caller intend to show offerwall
     *
     * @param placementID the placement id
     * @param params extra parameters
     */
    void showOfferwall(String placementID, JSONObject params);

    /**
     * This method will be called when the caller intend to know whether an offerwall is prepared for display.
     *
     * @return true if an offerwall is available
     */
    boolean isOfferwallAvailable();
}
