// Stand-in for the AdinCube SDK's consent settings: whether consent is asked at all.
package unnamed;

public final class ConsentSettings {
    private static ConsentSettings instance;
    public boolean consentRequired = true;

    public static synchronized ConsentSettings getInstance() {
        if (instance == null) {
            instance = new ConsentSettings();
        }
        return instance;
    }
}
