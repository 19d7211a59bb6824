// Stand-in for the AdinCube SDK's current configuration as the consent handlers read it.
package unnamed;

public final class SdkConfiguration {
    private static final SdkConfiguration current = new SdkConfiguration();
    public boolean externalConsentAllowed = true;

    public static SdkConfiguration getCurrent() {
        return current;
    }
}
