// Stand-in for the AdinCube SDK's error for a null argument given to a public call.
package unnamed;

public class NullArgumentException extends SdkException {
    public NullArgumentException(String method) {
        super("A null argument was given to " + method);
    }
}
