// Stand-in for the AdinCube SDK's entry check: nothing disables the SDK here, so every call passes.
package unnamed;

public final class SdkGuard {

    private SdkGuard() {
    }

    public static void check() throws SdkException {
    }
}
