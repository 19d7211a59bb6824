package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes each crash as a new file in the PresageFileStore folder: the package name on the first
 * line, then the stack trace.
 */
public final class CrashFileStore {
    private final PresageFileStore fileStore;
    private final File presageDir;
    private final String packageName;

    public CrashFileStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.fileStore = new PresageFileStore(context);
        this.presageDir = new File(context.getFilesDir(), "presageDir");
        this.packageName = context.getPackageName();
    }

    public final void saveCrash(Throwable throwable) throws IOException {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        String baseName = "crash_" + System.currentTimeMillis();
        String fileName = baseName + ".txt";
        // A name already taken gets a counter, so no earlier crash is overwritten.
        for (int i = 1; !this.fileStore.createFile(fileName); i++) {
            fileName = baseName + "_" + i + ".txt";
        }
        PrintWriter writer = new PrintWriter(new File(this.presageDir, fileName));
        try {
            writer.println(this.packageName);
            throwable.printStackTrace(writer);
        } finally {
            writer.close();
        }
    }
}
