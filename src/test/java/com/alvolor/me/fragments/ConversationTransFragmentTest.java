package com.alvolor.me.fragments;

import static com.alvolor.me.Screens.click;
import static com.alvolor.me.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.Screens;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentInteractionListener;
import unnamed.HistoryItem;
import unnamed.SessionManager;
import unnamed.dzj;

/** Two speakers, English (side 1) and French (side 2), translating through a local Yandex API. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTransFragmentTest {
    /** Hosts the fragment as the home screen does. */
    public static class Host extends AppCompatActivity implements FragmentInteractionListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ConversationTransFragment()).commitNow();
        }
    }

    /** One server for the run: the Yandex connector keeps the base URL it first read. */
    private static HttpServer server;
    private static final List<String> asked = new ArrayList<>();
    /** While set, the server holds its answer to "hello" until the test counts it down. */
    private static volatile CountDownLatch hold;
    private Host host;
    private ConversationTransFragment fragment;

    @Before
    public void start() throws Exception {
        Screens.freshStore();
        asked.clear();
        if (server == null) {
            startServer();
        }
        SessionManager.getInstance().saveFromLanguage("en", "English");
        SessionManager.getInstance().saveToLanguage("fr", "French");
        host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = (ConversationTransFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Answers the Yandex API: "hello" is "bonjour", "fail" gets no answer, anything else "thank you". */
    private static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
            asked.add(query);
            if (query.contains("text=fail")) {
                // The connection drops without an answer.
                exchange.close();
                return;
            }
            if (hold != null && query.contains("text=hello")) {
                try {
                    hold.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            String text = query.contains("text=hello") ? "bonjour" : "thank you";
            byte[] body = ("{\"code\":200,\"text\":[\"" + text + "\"]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("yandex.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() throws Exception {
        hold = null;
        Screens.forgetStore();
    }

    /** Taps a side's button, checks the recognizer's language and answers it with the words. */
    private void speak(int button, String language, String words) throws Exception {
        click(host.findViewById(button));
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        assertEquals(language, asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> results = new ArrayList<>();
        results.add(words);
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
    }

    /** Runs the main looper while the translation worker and the local server answer. */
    private void awaitLines(int count) throws Exception {
        for (int i = 0; i < 500 && store().count(HistoryItem.class) < count; i++) {
            Screens.idle();
            Thread.sleep(10);
        }
        Screens.idle();
    }

    private String label(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private static List<HistoryItem> lines() {
        return store().findAllSorted(HistoryItem.class, "createAtTimeStamp", dzj.ASCENDING);
    }

    /** A saved line: speaker's code, what was said, its translation, side, the other side's code. */
    private static void assertLine(HistoryItem line, String code, String said, String translated, int side, String otherCode) {
        assertEquals(code + " " + said + " " + translated + " " + side + " " + otherCode,
                line.getLanguageCode() + " " + line.getFromText() + " " + line.getToText() + " "
                        + line.getViewType() + " " + line.getLocale());
    }

    @Test
    public void firstSideIsTranslatedShownSavedAndSpoken() throws Exception {
        speak(R.id.relativeSpeakFirst, "en", "hello");
        awaitLines(1);
        assertTrue(asked.get(0).contains("lang=en-fr"));
        assertEquals("hello", label(R.id.txtFirstLang));
        assertEquals("bonjour", label(R.id.txtSecondLang));
        assertLine(lines().get(0), "en", "hello", "bonjour", 1, "fr");
        assertEquals("bonjour", shadowOf(fragment.targetSpeech).getLastSpokenText());
    }

    @Test
    public void secondSideIsTranslatedTheOtherWay() throws Exception {
        speak(R.id.relativeSpeakSecond, "fr", "merci");
        awaitLines(1);
        assertTrue(asked.get(0).contains("lang=fr-en"));
        assertEquals("thank you", label(R.id.txtFirstLang));
        assertEquals("merci", label(R.id.txtSecondLang));
        assertLine(lines().get(0), "fr", "merci", "thank you", 2, "en");
        assertEquals("thank you", shadowOf(fragment.sourceSpeech).getLastSpokenText());
    }

    /** The second side speaks before the first side's translation is back. */
    @Test
    public void eachResultKeepsTheSideAndTextItWasAskedFor() throws Exception {
        hold = new CountDownLatch(1);
        speak(R.id.relativeSpeakFirst, "en", "hello");
        for (int i = 0; i < 500 && asked.isEmpty(); i++) {
            Screens.idle();
            Thread.sleep(10);
        }
        speak(R.id.relativeSpeakSecond, "fr", "merci");
        hold.countDown();
        awaitLines(2);
        assertEquals(2, lines().size());
        assertLine(lines().get(0), "en", "hello", "bonjour", 1, "fr");
        assertLine(lines().get(1), "fr", "merci", "thank you", 2, "en");
    }

    @Test
    public void failedTranslationOnlyTellsTheUser() throws Exception {
        speak(R.id.relativeSpeakFirst, "en", "fail");
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Screens.idle();
            Thread.sleep(10);
        }
        assertEquals(host.getString(R.string.yvumgyb), ShadowToast.getTextOfLatestToast());
        assertEquals(0, store().count(HistoryItem.class));
        assertEquals("English", label(R.id.txtFirstLang));
    }
}
