// Stand-in for the AdinCube SDK's error for a null context given to a public call.
package unnamed;

public class NullContextException extends SdkException {
    public NullContextException(String method) {
        super("A null context was given to " + method);
    }
}
