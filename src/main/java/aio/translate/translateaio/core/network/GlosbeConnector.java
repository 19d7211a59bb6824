/*
 * Translates a word by fetching its Glosbe dictionary page with Jsoup and scraping the first
 * strong.phr element. translate builds the page URL and queues a task on a GlosbeHandlerThread.
 * That thread holds the callback and receives the scraped text, or an empty string when nothing
 * matches or I/O fails. One instance is shared through getINSTANCE, and destroy stops the thread
 * and clears that instance.
 */
package aio.translate.translateaio.core.network;

import aio.translate.translateaio.core.api.GlosbeAPI;
import aio.translate.translateaio.core.network.factory.ICallBack;
import aio.translate.translateaio.core.network.factory.ITranslator;
import aio.translate.translateaio.core.network.glose_processor.GlosbeHandlerThread;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.net.URI;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Retrofit;

public class GlosbeConnector extends BaseServerConnector<GlosbeAPI> implements ITranslator {

    /**
     * Initialised only after the base constructor has built Retrofit. It is started in the
     * constructor so that tasks can be queued.
     */
    private GlosbeHandlerThread glosbeHandlerThread = new GlosbeHandlerThread(getSourceTag());
    private static volatile GlosbeConnector INSTANCE;
    private String url;
    private Runnable runnable;

    private GlosbeConnector() {
        super(GlosbeAPI.class);
        glosbeHandlerThread.start();
        // Reads the url field, which each queued task sets just before calling this, so the fetch
        // uses that task's page.
        runnable = () -> {
            StringBuilder builder = new StringBuilder();
            try {
                Document doc = Jsoup.connect(url).get();
                // Only the first matching phrase is returned, and no match gives an empty result.
                Elements m = doc.select("strong.phr");
                if (m.isEmpty())
                    glosbeHandlerThread.sendResult("");
                else {
                    String s = m.first().text();
                    Log.e("HTMLG", s);
                    glosbeHandlerThread.sendResult(s);
                }
            } catch (IOException e) {
                builder.append("Error : ").append(e.getMessage()).append("\n");
                glosbeHandlerThread.sendResult("");
            }
        };
    }

    @Override
    public synchronized void translate(String from, String to, String text, String json, String label, ICallBack callBack) {
        glosbeHandlerThread.setCallBack(callBack);
        String x;
        try {
            // The URI only serves as a check. If the trimmed text cannot form a URI, the raw
            // trimmed text is used instead of the encoded form.
            URI uri = new URI(text.trim().replace(" ", "%20"));
            x = Uri.encode(text.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            x = text.trim();
        }
        final String u = String.format(System.getProperty("glosbe.base.url", "https://glosbe.com") + "/%1$s/%2$s/%3$s", from, to, x);
        glosbeHandlerThread.executeTask(() -> {
            url = u;
            runnable.run();
        });
    }

    @Override
    protected Retrofit getRetrofit() {
        if (mRetrofit == null)
            mRetrofit = getRetrofit("https://glosbe.com", null);
        return mRetrofit;
    }

    @Override
    public void destroy() {
        if (glosbeHandlerThread != null) {
            glosbeHandlerThread.quit();
            glosbeHandlerThread.interrupt();
        }
        // The singleton is cleared only if it is still this object, so a newer instance is left in
        // place.
        synchronized (mutex) {
            if (INSTANCE == this)
                INSTANCE = null;
        }
    }

    /**
     * Double-checked locking: the unlocked read of the volatile field skips the lock once an
     * instance exists, and the second read under mutex keeps two threads from both creating one.
     */
    public static GlosbeConnector getINSTANCE() {
        GlosbeConnector ins = INSTANCE;
        if (ins == null) {
            synchronized (mutex) {
                ins = INSTANCE;
                if (ins == null)
                    INSTANCE = ins = new GlosbeConnector();
            }
        }
        return ins;
    }

    public String getSourceTag() {
        return "Glosbe Dictionary";
    }
}
