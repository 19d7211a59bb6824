/*
 * Exercises Home's text translation against the server HomeTestBase starts. Each test types or
 * speaks input, waits for the result in the target field, then checks side effects: speech through
 * each side's TextToSpeech engine, the newest history Card in Realm, share and clipboard intents,
 * toasts for missing input, and swapping languages. The default pair is English to Spanish, so
 * "hello" becomes "hola" and "world" becomes "mundo". A finished translation has already been
 * spoken by the target engine, so tests clear it before checking what a speaker button speaks.
 */
package com.alvolor.me.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.alvolor.me.R;
import com.alvolor.me.Screens;
import com.alvolor.me.fragments.TextTransFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.Card;
import unnamed.RealmHelper;
import unnamed.Sort;

@RunWith(RobolectricTestRunner.class)
public class TextTranslationTest extends HomeTestBase {

    @Test
    public void translateShowsTheResultSpeaksItAndSavesItToHistory() {
        // The result is spoken at once by the target engine, without any speaker button.
        assertEquals("Hola mundo", translate("Hello world"));
        assertEquals(View.VISIBLE, view(R.id.btnSpeakFrom).getVisibility());
        assertEquals("Hola mundo", shadowOf(textScreen().targetSpeech).getLastSpokenText());
        // Takes the newest Card by sorting on createAtTimeStamp descending; each side stores its
        // language code, its language name as text and the typed or translated string as note.
        Card saved = (Card) RealmHelper.getInstanceFromActivity(home)
                .findAllSorted(Card.class, "createAtTimeStamp", Sort.DESCENDING).get(0);
        assertEquals("en", saved.getSourceLanguage());
        assertEquals("English", saved.getFrontText());
        assertEquals("Hello world", saved.getFrontNote());
        assertEquals("es", saved.getTargetLanguage());
        assertEquals("Spanish", saved.getBackText());
        assertEquals("Hola mundo", saved.getBackNote());
    }

    @Test
    public void emptyInputAsksForText() {
        // Translates first so the result field holds "hola"; whitespace-only input then counts as
        // empty, shows the toast and leaves that result unchanged.
        translate("hello");
        ((android.widget.TextView) view(R.id.fromText)).setText("   ");
        click(R.id.translateBtn);
        assertEquals("Please enter text first", ShadowToast.getTextOfLatestToast());
        assertEquals("hola", text(R.id.toText));
    }

    @Test
    public void speechInputStartsTheRecognizerAndTranslatesWhatItHeard() {
        // The microphone starts recognition for a result, with the source language code "en" as
        // the recognizer's language.
        click(R.id.btnMic);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        assertEquals("en", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // Returns two alternatives; only the first, "good morning", becomes the input and is
        // translated.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("good morning", "good mourning")));
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, heard);
        Screens.waitUntil(0, () -> !text(R.id.toText).isEmpty());
        assertEquals("good morning", text(R.id.fromText));
        assertEquals("bueno mañana", text(R.id.toText));
    }

    @Test
    public void speakerButtonsSpeakEachSideWithItsEngine() {
        translate("hello");
        TextTransFragment screen = textScreen();
        click(R.id.btnSpeakFrom);
        assertEquals("hello", shadowOf(screen.sourceSpeech).getLastSpokenText());
        // The translation already made the target engine speak "hola", so it is cleared to prove
        // the speaker button speaks again.
        shadowOf(screen.targetSpeech).clearLastSpokenText();
        click(R.id.speakTo);
        assertEquals("hola", shadowOf(screen.targetSpeech).getLastSpokenText());
    }

    @Test
    public void shareSendsTheTranslation() {
        // With nothing translated yet, share shows a toast instead of starting an activity.
        click(R.id.btnShare);
        assertEquals(home.getString(R.string.wkzvwtx), ShadowToast.getTextOfLatestToast());
        translate("hello");
        click(R.id.btnShare);
        // Share sends the translation, not the input, as plain text.
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("hola", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheTranslationOnTheClipboard() {
        translate("world");
        click(R.id.copyToClipboardBtn);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the translation, and a confirmation toast follows.
        assertEquals("mundo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(home.getString(R.string.qmwxxfsi), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swapExchangesLanguagesAndTexts() {
        translate("hello");
        // Swapping exchanges both labels and both texts; afterwards the target engine speaks
        // "hello", and translating "hola" goes from Spanish to English.
        click(R.id.swapLanguageBtn);
        assertEquals("Spanish", text(R.id.fromLabel));
        assertEquals("English", text(R.id.toLabel));
        assertEquals("hola", text(R.id.fromText));
        assertEquals("hello", text(R.id.toText));
        click(R.id.speakTo);
        assertEquals("hello", shadowOf(textScreen().targetSpeech).getLastSpokenText());
        assertEquals("hello", translate("hola"));
    }
}
