/*
 * Tests CrashHandler, which is given a CrashFileStore and the previous uncaught-exception handler.
 * On a crash it writes a file that PresageFileStore can list, then passes the same throwable to
 * the previous handler. The second test removes the storage folder so saving fails, and checks the
 * crash is still passed on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    /**
     * Set by previous, so the tests can check which throwable reached it.
     */
    private Throwable handedOn;
    private final Thread.UncaughtExceptionHandler previous = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            handedOn = e;
        }
    };

    @Test
    public void uncaughtExceptionIsStoredThenHandedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CrashHandler handler = new CrashHandler(new CrashFileStore(context), previous);
        IllegalStateException crash = new IllegalStateException("boom in translate");

        handler.uncaughtException(Thread.currentThread(), crash);

        // The file is read back through PresageFileStore, so both stores must use the same folder;
        // exactly one file is expected.
        File[] files = new PresageFileStore(context).listCrashFiles();
        assertEquals(1, files.length);
        String stored = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // The stored text must begin with the package name and include the exception message.
        assertTrue(stored.startsWith(context.getPackageName()));
        assertTrue(stored.contains("boom in translate"));
        assertSame(crash, handedOn);
    }

    @Test
    public void aCrashThatCannotBeSavedIsStillHandedOn() {
        Context context = RuntimeEnvironment.getApplication();
        CrashFileStore store = new CrashFileStore(context);
        // File.delete removes the folder only if it is empty. The parent is recreated so only
        // presageDir is missing.
        File dir = new File(context.getFilesDir(), "presageDir");
        dir.delete();
        dir.getParentFile().mkdirs();
        RuntimeException crash = new RuntimeException();

        // With no folder to write into, saving throws; CrashHandler logs it and hands the crash on.
        new CrashHandler(store, previous).uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn);
    }
}
