// Stand-in for the AdinCube SDK's entry check: refuses calls once the SDK has been disabled.
package unnamed;

public final class SdkGuard {
    private static volatile String disabledReason;

    private SdkGuard() {
    }

    public static void disable(String reason) {
        disabledReason = reason;
    }

    public static void check() throws SdkException {
        if (disabledReason != null) {
            throw new SdkException("AdinCube SDK is disabled: " + disabledReason);
        }
    }
}
