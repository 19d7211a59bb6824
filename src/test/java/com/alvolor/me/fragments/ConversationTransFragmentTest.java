package com.alvolor.me.fragments;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import static com.alvolor.me.Screens.click;
import static com.alvolor.me.Screens.store;
import static org.junit.Assert.assertEquals;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import translate.server.TranslateServer;

import unnamed.FragmentInteractionListener;
import unnamed.HistoryItem;
import unnamed.SessionManager;
import unnamed.dzj;

/** Two speakers, English (side 1) and Spanish (side 2), translating through the stand-in server. */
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

    private TranslateServer server;
    private Host host;
    private ConversationTransFragment fragment;

    @Before
    public void start() throws Exception {
        Screens.freshStore();
        server = TranslateServer.startLocal();
        SessionManager.getInstance().saveFromLanguage("en", "English");
        SessionManager.getInstance().saveToLanguage("es", "Spanish");
        host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = (ConversationTransFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Ends the translation worker of the fragment (nothing stops it while the host lives). */
    @After
    public void stop() throws Exception {
        Field adapter = ConversationTransFragment.class.getDeclaredField("translationAdapter");
        adapter.setAccessible(true);
        Field thread = MainActivityAdapter.class.getDeclaredField("thread");
        thread.setAccessible(true);
        Thread worker = (Thread) thread.get(adapter.get(fragment));
        worker.interrupt();
        worker.join(5000);
        server.stop();
        Screens.forgetStore();
    }

    /** Taps a side's button, checks the recognizer's language and answers it with the words. */
    private void speak(int button, String language, String words) throws Exception {
        click(host.findViewById(button));
        assertEquals(language, answer(words).getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    /** The speech recognizer the fragment started hears the words; returns what it was asked. */
    private Intent answer(String words) {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        ArrayList<String> results = new ArrayList<>();
        results.add(words);
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        return asked.intent;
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
        speak(R.id.relativeSpeakFirst, "en", "hello friend");
        awaitLines(1);
        assertEquals("hello friend", label(R.id.txtFirstLang));
        assertEquals("hola amigo", label(R.id.txtSecondLang));
        assertLine(lines().get(0), "en", "hello friend", "hola amigo", 1, "es");
        assertEquals("hola amigo", shadowOf(fragment.targetSpeech).getLastSpokenText());
    }

    @Test
    public void secondSideIsTranslatedTheOtherWay() throws Exception {
        speak(R.id.relativeSpeakSecond, "es", "amigo");
        awaitLines(1);
        assertEquals("friend", label(R.id.txtFirstLang));
        assertEquals("amigo", label(R.id.txtSecondLang));
        assertLine(lines().get(0), "es", "amigo", "friend", 2, "en");
        assertEquals("friend", shadowOf(fragment.sourceSpeech).getLastSpokenText());
    }

    /** The second side speaks before the first side's translation is back on the main thread. */
    @Test
    public void eachResultKeepsTheSideAndTextItWasAskedFor() throws Exception {
        speak(R.id.relativeSpeakFirst, "en", "hello");
        // No looper turn in between: the first result can't be handled before the second comes.
        fragment.onBtnSpeakToClicked();
        answer("amigo");
        awaitLines(2);
        assertEquals(2, lines().size());
        assertLine(lines().get(0), "en", "hello", "hola", 1, "es");
        assertLine(lines().get(1), "es", "amigo", "friend", 2, "en");
    }

    @Test
    public void failedTranslationOnlyTellsTheUser() throws Exception {
        server.stop();
        speak(R.id.relativeSpeakFirst, "en", "hello");
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Screens.idle();
            Thread.sleep(10);
        }
        assertEquals(host.getString(R.string.yvumgyb), ShadowToast.getTextOfLatestToast());
        assertEquals(0, store().count(HistoryItem.class));
        assertEquals("English", label(R.id.txtFirstLang));
    }
}
