/*
 * Manages a presageDir folder inside the app's files directory: it creates the folder at
 * construction, lists its files, creates new empty files in it and empties a given file. Errors
 * while emptying go to CrashLogger instead of the caller.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public final class PresageFileStore {

    private final File presageDir;

    static {
        new Companion((byte) 0);
    }

    public PresageFileStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.presageDir = new File(context.getFilesDir(), "presageDir");
        // mkdirs runs each time a store is built and does nothing if the folder already exists.
        this.presageDir.mkdirs();
    }

    public final File[] listCrashFiles() {
        File[] listFiles = this.presageDir.listFiles();
        // File.listFiles returns null when the folder is missing or unreadable, so an empty array
        // is returned instead and callers can loop without a null check.
        return listFiles != null ? listFiles : new File[0];
    }

    public final boolean createFile(String fileName) throws IOException {
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        // Returns false without touching the file when it already exists; I/O errors surface as
        // IOException.
        return new File(this.presageDir, fileName).createNewFile();
    }

    // Opening the writer truncates the file
    public static void clearFile(File file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        try {
            new PrintWriter(file).print("");
        } catch (Exception e) {
            CrashLogger.INSTANCE.logException(e);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
