/*
 * Checks that the IronBeast and rewarded-video event managers store events in the shared
 * EventsDatabase and post batches to a local HTTP server. setUp starts a JDK HttpServer on a free
 * loopback port and points both event URL system properties at it. Each request body is queued in
 * bodies, and the reply code comes from status. Tests poll the database and wait on bodies with a
 * timeout, so results that arrive after addEvent returns are still seen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventManagersTest {
    private HttpServer server;
    private final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    /**
     * volatile because the test thread writes it and the server's handler thread reads it.
     */
    private volatile int status = 200;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 picks any free port; the real port is read back from getAddress below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the request body until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            // The body is queued only after the reply is closed, so a poll that succeeds means the
            // response has already been sent.
            bodies.add(out.toString("UTF-8"));
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("events.url.ironbeast", url);
        System.setProperty("events.url.outcome", url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private EventsDatabase database() {
        // Opens the database through getInstance with the same name and version on every call.
        return EventsDatabase.getInstance(context, "supersonic_sdk.db", 5);
    }

    private void waitForStored(String session, int count) throws InterruptedException {
        // Tries up to 100 times, 50 ms apart (about 5 s), then asserts on the final count.
        for (int i = 0; i < 100 && database().loadEvents(session).size() != count; i++) Thread.sleep(50);
        assertEquals(count, database().loadEvents(session).size());
    }

    @Test
    public void ironBeastStoresEventsThenSendsThemAsOneTableBatch() throws Exception {
        IronBeastEventManager manager = IronBeastEventManager.getInstance();
        // The first argument, 30, comes back as "age" in the sent data.
        manager.init(context, new UserConfig(30, null, 0, null, 0, 0));
        // With the session not yet enabled, this event is only stored under "IS".
        manager.addEvent(new Event(23, new JSONObject().put("placement", "Home")));
        waitForStored("IS", 1);

        // Once the session is enabled, the next event sends both stored events as one batch.
        manager.setSessionEnabled(true);
        manager.addEvent(new Event(26, new JSONObject()));
        JSONObject body = new JSONObject(bodies.poll(10, TimeUnit.SECONDS));
        assertEquals("super.dwh.mediation_events", body.getString("table"));
        JSONObject data = new JSONObject(body.getString("data"));
        assertEquals(30, data.getInt("age"));
        JSONArray events = data.getJSONArray("events");
        assertEquals(2, events.length());
        // The test doesn't rely on batch order; the event with id 26 is picked out by id.
        JSONObject shown = events.getJSONObject(0).getInt("eventId") == 26 ? events.getJSONObject(0) : events.getJSONObject(1);
        // Event 26 was added with no fields, yet it carries placement "Home" and a sessionDepth,
        // so the manager adds them before sending.
        assertEquals("Home", shown.getString("placement"));
        assertTrue(shown.has("sessionDepth"));
        // After a successful send, the stored events are removed.
        waitForStored("IS", 0);
    }

    @Test
    public void rewardedVideoBatchFailedIsStoredAgain() throws Exception {
        // The server answers 500, so the send fails.
        status = 500;
        RewardedVideoEventManager manager = RewardedVideoEventManager.getInstance();
        manager.init(context, null);
        manager.setSessionEnabled(true);
        manager.addEvent(new Event(5, new JSONObject().put("provider", "Unity")));
        JSONObject body = new JSONObject(bodies.poll(10, TimeUnit.SECONDS));
        assertEquals(3, body.getInt("adUnit"));
        assertEquals(5, body.getJSONArray("events").getJSONObject(0).getInt("eventId"));
        // The failed batch's event is kept in storage under "RV".
        waitForStored("RV", 1);
    }
}
