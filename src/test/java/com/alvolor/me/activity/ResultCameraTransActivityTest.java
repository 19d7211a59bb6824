/*
 * Robolectric tests for the screen that receives OCR text: it translates the text through a
 * TranslateServer started locally before each test, shows both sides, saves a Card and speaks the
 * result. open() builds the activity from an intent carrying the text and blocks until the
 * translation side is filled; click() taps a view and drains the main looper. After each test the
 * activity is driven through pause, stop and destroy and the server is stopped, so stop() needs
 * screen set: every test calls open() first.
 */
package com.alvolor.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import translate.server.TranslateServer;
import unnamed.Card;
import unnamed.RealmHelper;
import unnamed.RealmResults;

/** The screen the camera's OCR opens: it translates the text (stand-in server), saves and speaks it. */
@RunWith(RobolectricTestRunner.class)
public class ResultCameraTransActivityTest {
    /**
     * Application context used for the launch intent, the clipboard service and string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TranslateServer server;
    /**
     * Kept from open() so stop() can end the activity's lifecycle; null until a test calls open().
     */
    private ActivityController<ResultCameraTransActivity> screen;

    @Before
    public void startServer() throws Exception {
        // The store is reset first so the one Card asserted later can only come from this test's
        // translation.
        Screens.freshStore();
        server = TranslateServer.startLocal();
    }

    @After
    public void stop() {
        screen.pause().stop().destroy();
        server.stop();
    }

    /** Opens the screen on the OCR text and waits for its first translation. */
    private ResultCameraTransActivity open(String text) throws InterruptedException {
        Intent intent = new Intent(app, ResultCameraTransActivity.class).putExtra("EXTRA_RESULT_TEXT", text);
        screen = Robolectric.buildActivity(ResultCameraTransActivity.class, intent).setup();
        awaitTranslation();
        return screen.get();
    }

    private void awaitTranslation() throws InterruptedException {
        TextView to = screen.get().findViewById(R.id.toText);
        // An empty translation field means no result yet, so this waits until it holds text; it is
        // reused after translateBtn for later results.
        Screens.waitUntil(0, () -> to.getText().length() > 0);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(ResultCameraTransActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String spoken(TextToSpeech engine) {
        // Returns the last text handed to that engine, so each side's engine is checked on its
        // own.
        return shadowOf(engine).getLastSpokenText();
    }

    @Test
    public void translatesTheTextSavesItAndSpeaksIt() throws InterruptedException {
        ResultCameraTransActivity result = open("hello world");
        View root = result.getWindow().getDecorView();
        assertEquals("English", text(root, R.id.fromLabel));
        assertEquals("Spanish", text(root, R.id.toLabel));
        assertEquals("hola mundo", text(root, R.id.toText));
        // Exactly one Card is saved: its front note is the source text and its back note the
        // translation.
        RealmResults<?> rows = RealmHelper.getInstanceFromActivity(result).findAll(Card.class);
        assertEquals(1, rows.size());
        Card saved = (Card) rows.first();
        assertEquals("hello world", saved.getFrontNote());
        assertEquals("hola mundo", saved.getBackNote());
        // The translation is spoken by the target engine without any button press.
        assertEquals("hola mundo", spoken(result.targetSpeech));
    }

    @Test
    public void swapExchangesTheLanguagesAndTheTexts() throws InterruptedException {
        ResultCameraTransActivity result = open("hello world");
        // Swap exchanges labels and texts without translating again, so "hola mundo" becomes the
        // source; the speak buttons then follow the swapped texts.
        click(result, R.id.swapLanguageBtn);
        View root = result.getWindow().getDecorView();
        assertEquals("Spanish", text(root, R.id.fromLabel));
        assertEquals("English", text(root, R.id.toLabel));
        assertEquals("hola mundo", text(root, R.id.fromText));
        assertEquals("hello world", text(root, R.id.toText));
        click(result, R.id.btnSpeakFrom);
        assertEquals("hola mundo", spoken(result.sourceSpeech));
        click(result, R.id.speakTo);
        assertEquals("hello world", spoken(result.targetSpeech));
    }

    @Test
    public void clearEmptiesBothSidesAndTheNextTranslationShowsAgain() throws InterruptedException {
        ResultCameraTransActivity result = open("hello world");
        click(result, R.id.btnClearText);
        // The output container hides after clear; fromText and toText are read from its root view,
        // which holds both sides.
        View output = result.findViewById(R.id.constraintLayoutContainer1);
        assertEquals("", text(output.getRootView(), R.id.fromText));
        assertEquals("", text(output.getRootView(), R.id.toText));
        assertEquals(View.INVISIBLE, output.getVisibility());
        ((TextView) result.findViewById(R.id.fromText)).setText("world");
        click(result, R.id.translateBtn);
        awaitTranslation();
        assertEquals("mundo", text(output, R.id.toText));
        assertEquals(View.VISIBLE, output.getVisibility());
    }

    @Test
    public void shareSendsTheTranslation() throws InterruptedException {
        ResultCameraTransActivity result = open("hello world");
        click(result, R.id.btnShare);
        Intent shared = shadowOf(result).getNextStartedActivity();
        // Share starts an ACTION_SEND intent whose text is the translation, not the OCR source.
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("hola mundo", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheTranslationOnTheClipboard() throws InterruptedException {
        ResultCameraTransActivity result = open("hello world");
        click(result, R.id.copyToClipboardBtn);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hola mundo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copy also shows a toast whose text must equal that string resource.
        assertEquals(app.getString(R.string.qmwxxfsi), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakButtonsSpeakEachSide() throws InterruptedException {
        ResultCameraTransActivity result = open("hello world");
        click(result, R.id.btnSpeakFrom);
        assertEquals("hello world", spoken(result.sourceSpeech));
        click(result, R.id.speakTo);
        assertEquals("hola mundo", spoken(result.targetSpeech));
    }

    @Test
    public void languageButtonsOpenThePickerForEachSide() throws InterruptedException {
        ResultCameraTransActivity result = open("hello world");
        click(result, R.id.layoutChangeFrom);
        Intent from = shadowOf(result).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), from.getComponent().getClassName());
        // The defaults passed to getBooleanExtra are the opposite of the expected values, so a
        // missing "typeSelect" extra fails: true marks the source-side picker, false the target
        // side.
        assertTrue(from.getBooleanExtra("typeSelect", false));
        click(result, R.id.layoutChangeTo);
        assertEquals(false, shadowOf(result).getNextStartedActivity().getBooleanExtra("typeSelect", true));
    }
}
