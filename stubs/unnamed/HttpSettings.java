// Stand-in for the Smaato SDK's HTTP settings (renamed into unnamed as HttpSettings): no proxy of its own (the
// system's is used) and the platform's user agent.
package unnamed;

import java.net.Proxy;

public final class HttpSettings {

    private static final HttpSettings INSTANCE = new HttpSettings();

    private HttpSettings() {
    }

    public static HttpSettings getInstance() {
        return INSTANCE;
    }

    public Proxy getProxy() {
        return null;
    }

    public String getUserAgent() {
        return System.getProperty("http.agent", "Android");
    }
}
