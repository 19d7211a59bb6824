package unnamed;

/**
 * Events for the public offerwall. onOfferwallAdCredited returns a boolean, so the implementer's
 * answer goes back to whoever dispatches the credit event.
 */
public interface OfferwallListener {

    /**
     * This event is triggered when availability has changed.
     *
     * @param isAvailable boolean 'true' for available and 'false' for no available
     */
    void onOfferwallAvailabilityChanged(boolean isAvailable);

    /**
     * This method is invoked every time the user earns credits in the offerwall.
     *
     * @param credits                  credits amount
     * @param totalCredits             total credits amount
     * @param totalCreditsFlag         flag passed along with the total credits
     * @return boolean result of handling the event
     */
    boolean onOfferwallAdCredited(int credits,
                                  int totalCredits,
                                  boolean totalCreditsFlag);


    /**
     * This method will be invoked when the user closes the offerwall.
     */
    void onOfferwallClosed();

    /**
     * This method will be invoked when the offerwall becomes visible.
     */
    void onOfferwallOpened();

    /**
     * This method will be invoked when requesting for credit fails.
     *
     * @param error the error
     */
    void onOfferwallCreditFailed(MediationError error);

    /**
     * Counterpart of onOfferwallCreditFailed, and it receives the same MediationError type.
     */
    void onOfferwallCreditSucceeded(MediationError error);
}
