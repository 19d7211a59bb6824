/*
 * A Robolectric test that drives MainActivityAdapter against a TranslateServer started in-process.
 * setUp starts the server, builds a bare Activity and an adapter with no-op loading callbacks, and
 * calls onCreate. Each test posts tasks through translate, which fills the adapter's fields in
 * beginTask and pumps the main looper until endTask reports. tearDown interrupts the adapter's
 * worker thread and stops the server.
 */
package aio.translate.translateaio.ui.main_screen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aio.translate.translateaio.TranslateAIOApplication;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import translate.server.TranslateServer;

/**
 * The translate button's path: postTask -> presenter -> connector -> local stand-in server -> endTask.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TranslateAIOApplication.class)
public class MainActivityAdapterTest {
    private TranslateServer server;
    private MainActivityAdapter adapter;

    @Before
    public void setUp() throws Exception {
        server = TranslateServer.startLocal();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new MainActivityAdapter(activity, new MainActivityAdapter.TaskLoading() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        });
        // onCreate(null) is called as a freshly created screen would call it, before any task is
        // posted.
        adapter.onCreate(null);
    }

    /**
     * No screen owns this adapter (the screens stop theirs in onDestroy), so its worker is ended
     * here directly.
     */
    @After
    public void tearDown() throws InterruptedException {
        adapter.thread.interrupt();
        // Waits at most 5 s for the worker to end, so a thread that ignores the interrupt cannot
        // hang the run.
        adapter.thread.join(5000);
        server.stop();
    }

    /** Posts a task as the screens do and runs the main looper until endTask has the result. */
    private String translate(String translator, String text) throws InterruptedException {
        // Starts at "not ended" so that a result that never arrives can be told apart from the
        // null result the failure path delivers.
        AtomicReference<String> result = new AtomicReference<>("not ended");
        CountDownLatch ended = new CountDownLatch(1);
        adapter.postTask(new MainActivityAdapter.TaskListener() {
            @Override
            public void beginTask() {
                adapter.setSourceText("English");
                adapter.setTargetText("Spanish");
                adapter.setTranslator(translator);
                adapter.setInputText(text);
            }

            @Override
            public void endTask(String r) {
                result.set(r);
                ended.countDown();
            }
        }, 120000L);
        // endTask is reached through the main looper, which only runs here when idled. The loop
        // therefore alternates a 10 ms wait on the latch with an idle, for at most 20 s, then
        // asserts that the latch reached zero.
        long deadline = System.currentTimeMillis() + 20000;
        while (!ended.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("endTask was not reached", ended.getCount() == 0);
        return result.get();
    }

    @Test
    public void glosbeTranslatesHelloWorld() throws Exception {
        assertEquals("hola mundo", translate("Glosbe Dictionary", "hello world"));
    }

    /** Down: endTask gets null (the screens' failure toast); the next task still translates. */
    @Test
    public void serverDownEndsInFailureThenRecovers() throws Exception {
        // Stopping the server before the first task makes that translation end with null. A new
        // server is then started for the second task, which must succeed on the same adapter and
        // worker.
        server.stop();
        assertNull(translate("Yandex Translate", "hello world"));
        server = TranslateServer.startLocal();
        assertEquals("hola mundo", translate("Yandex Translate", "hello world"));
    }
}
