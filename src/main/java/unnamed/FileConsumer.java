/*
 * Callback handed a File once it is ready; it may throw IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileConsumer {

    void onFileReady(File file) throws IOException;
}
