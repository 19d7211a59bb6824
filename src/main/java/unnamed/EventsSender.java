/*
 * Each execute starts its own thread. That thread posts the body as UTF-8 JSON with 15-second
 * connect and read timeouts, then passes the same events list and the success flag to the
 * callback. The callback therefore runs on that worker thread, not the caller's.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Posts one request body to a URL on a background thread and tells the callback, if any, whether
 * the server took it (a 2xx answer).
 */
public class EventsSender {
    private final SenderCallback callback;

    public EventsSender() {
        // With no callback, the outcome is dropped.
        this(null);
    }

    public EventsSender(SenderCallback callback) {
        this.callback = callback;
    }

    public void execute(final String body, final String url, final ArrayList<Event> events) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = send(body, url);
                if (callback != null) {
                    callback.onEventsSent(events, success);
                }
            }
        }, "EventsSender").start();
    }

    private static boolean send(String body, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // The response body is not read. HttpURLConnection throws from getInputStream on error
            // codes, so those codes use the error stream, which may be null.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                in.close();
            }
            // Redirect codes count as failure: a 204 gives true, a 301 gives false.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            // Any failure, such as a malformed URL, a timeout or an IO error, is logged and turned
            // into false, so nothing escapes the worker thread.
            LoggerManager.getInstance().log(Logger.LogCategory.NATIVE, "EventsSender failed: " + e, 2);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
