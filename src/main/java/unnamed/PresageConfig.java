/*
 * Immutable holder for an SDK version, an API key and an aaid string; each is rejected at
 * construction if null and is read back through a getter.
 */
package unnamed;

public final class PresageConfig {

    private final String aaid;

    private final String apiKey;

    private final String sdkVersion;

    public PresageConfig(String sdkVersion, String apiKey, String aaid) {
        Intrinsics.checkParameterIsNotNull(sdkVersion, "sdkVersion");
        Intrinsics.checkParameterIsNotNull(apiKey, "apiKey");
        Intrinsics.checkParameterIsNotNull(aaid, "aaid");
        this.sdkVersion = sdkVersion;
        this.apiKey = apiKey;
        this.aaid = aaid;
    }

    public final String getAaid() {
        return this.aaid;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }
}
