package unnamed;

import android.app.Activity;

/**
 * Public offerwall surface with no JSON parameters. showOfferwall can be called with a placement
 * or with no argument.
 */
public interface OfferwallApi {

    /**
     * This method initializes the offerwall.
     *
     * @param activity The running Activity.
     * @param appKey The application key.
     * @param userId The user's id.
     */
    void initOfferwall(Activity activity, String appKey, String userId);

    /**
     * This method passes the offerwall listener.
     *
     * @param offerwallListener OfferwallListener
     */
    void setOfferwallListener(OfferwallListener offerwallListener);

    /**
     * This method passes the credits data to the caller
     */
    void getOfferwallCredits();

    /**
     * This method will be called when the caller intend to show offerwall
     */
    void showOfferwall(String placement);

    /**
     * This method will be called when the caller wants to present the offerwall to the user
     */
    void showOfferwall();

    /**
     * This method will be called when the caller intend to know whether an offerwall is prepared for display.
     *
     * @return true if an offerwall is available
     */
    boolean isOfferwallAvailable();
}
