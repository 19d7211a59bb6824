/*
 * Robolectric tests for the conversation fragment on Home: words answered to each side's speech
 * recognizer are translated, shown in both text fields, saved as a HistoryItem and spoken on the
 * other side's engine. Saved lines are read in time order and checked in full by assertLine.
 * Further tests cover a second request made before the first result is handled and a translation
 * that fails because the server was stopped.
 */
package com.alvolor.me.fragments;

import static com.alvolor.me.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alvolor.me.R;
import com.alvolor.me.Screens;
import com.alvolor.me.home.HomeTestBase;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import translate.server.TranslateServer;

import unnamed.HistoryItem;

@RunWith(RobolectricTestRunner.class)
public class ConversationTransFragmentTest extends ConversationTestBase {

    /** A saved line: speaker's code, what was said, its translation, side, the other side's code. */
    private static void assertLine(HistoryItem line, String code, String said, String translated, int side, String otherCode) {
        // All five fields are joined into one string so a mismatch shows the whole line; the side
        // is 1 or 2, and getLocale holds the other side's code.
        assertEquals(code + " " + said + " " + translated + " " + side + " " + otherCode,
                line.getLanguageCode() + " " + line.getFromText() + " " + line.getToText() + " "
                        + line.getViewType() + " " + line.getLocale());
    }

    @Test
    public void firstSideIsTranslatedShownSavedAndSpoken() throws Exception {
        speak(R.id.relativeSpeakFirst, "en", "hello friend");
        awaitLines(1);
        assertEquals("hello friend", text(R.id.txtFirstLang));
        // Side 1's words stay in the first field and the translation goes to the second; the
        // target engine speaks it.
        assertEquals("hola amigo", text(R.id.txtSecondLang));
        assertLine(lines().get(0), "en", "hello friend", "hola amigo", 1, "es");
        assertEquals("hola amigo", shadowOf(fragment.targetSpeech).getLastSpokenText());
    }

    @Test
    public void secondSideIsTranslatedTheOtherWay() throws Exception {
        speak(R.id.relativeSpeakSecond, "es", "amigo");
        awaitLines(1);
        // Side 2 works the other way: its translation lands in the first field and the source
        // engine speaks it.
        assertEquals("friend", text(R.id.txtFirstLang));
        assertEquals("amigo", text(R.id.txtSecondLang));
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
        // Both lines are saved with their own side and texts, in the order they were asked.
        assertLine(lines().get(0), "en", "hello", "hola", 1, "es");
        assertLine(lines().get(1), "es", "amigo", "friend", 2, "en");
    }

    @Test
    public void failedTranslationOnlyTellsTheUser() throws Exception {
        // The static server field of HomeTestBase is read by reflection, hence get(null), and
        // stopped so the translation fails.
        Field running = HomeTestBase.class.getDeclaredField("server");
        running.setAccessible(true);
        ((TranslateServer) running.get(null)).stop();
        try {
            speak(R.id.relativeSpeakFirst, "en", "hello");
            Screens.waitUntil(0, () -> ShadowToast.getLatestToast() != null);
        } finally {
            // The finally block puts a new running server back into the field, so later tests are
            // not left without one even if the wait fails.
            running.set(null, TranslateServer.startLocal());
        }
        assertEquals(home.getString(R.string.yvumgyb), ShadowToast.getTextOfLatestToast());
        assertEquals(0, store().count(HistoryItem.class));
        // Only a toast: nothing is saved and the first field still holds its language name.
        assertEquals("English", text(R.id.txtFirstLang));
    }
}
