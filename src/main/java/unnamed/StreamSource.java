/*
 * Byte stream that is opened and closed, reads at an offset, accepts writes, and reports its
 * length and completion.
 */
package unnamed;

public interface StreamSource {

    void open() throws StreamException;

    void close() throws StreamException;

    long length() throws StreamException;

    int read(byte[] buffer, long offset, int length) throws StreamException;

    void write(byte[] buffer, int length) throws StreamException;

    boolean isCompleted();
}
