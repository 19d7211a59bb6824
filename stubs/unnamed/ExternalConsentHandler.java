// Stand-in for the AdinCube SDK's handler of consent collected by the app itself: records each answer in
// the ConsentStore, once enabled and when the configuration allows it.
package unnamed;

public class ExternalConsentHandler {
    final ConsentStore store;
    final ConsentSettings settings;
    public SdkConfiguration configuration;

    public ExternalConsentHandler(ConsentRepository repository, ConsentStore store, ConsentSettings settings) {
        this.store = store;
        this.settings = settings;
    }

    public void enable() throws SdkException {
        checkAllowed();
        store.externalEnabled = true;
        settings.consentRequired = false;
    }

    public void setIABConsentString(String iabConsentString) throws SdkException {
        checkEnabled();
        store.iabConsentString = iabConsentString;
    }

    public void setNonIABVendorAccepted(String vendorName) throws SdkException {
        checkEnabled();
        store.vendors.put(vendorName, true);
    }

    public void setNonIABVendorDeclined(String vendorName) throws SdkException {
        checkEnabled();
        store.vendors.put(vendorName, false);
    }

    public void setAccepted() throws SdkException {
        checkEnabled();
        store.accepted = true;
    }

    public void setDeclined() throws SdkException {
        checkEnabled();
        store.accepted = false;
    }

    private void checkAllowed() throws SdkException {
        if (configuration == null || !configuration.externalConsentAllowed) {
            throw new SdkException("External consent is not allowed by the configuration");
        }
    }

    private void checkEnabled() throws SdkException {
        checkAllowed();
        if (!store.externalEnabled) {
            throw new SdkException("Call ExternalUserConsentManager.enable() first");
        }
    }
}
