/*
 * Robolectric tests for the text-translation history screen opened from Home. Before each test the
 * store is reset and two texts are translated on Home, so every test starts with exactly two saved
 * Cards; after each test the store is forgotten. Each test calls openHistory first, which takes
 * the intent Home started, builds HistoryActivity from it and fills the activity field that every
 * row helper reads. Rows are read by adapter position from the history list, and store checks go
 * through saved(), which finds a Card by its translation.
 */
package com.alvolor.me.activity;

import static com.alvolor.me.Screens.confirm;
import static com.alvolor.me.Screens.spoken;
import static com.alvolor.me.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.Screens;
import com.alvolor.me.home.HomeTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Card;
import unnamed.DataTransaction;
import unnamed.SessionManager;

/** Text history after two texts were translated on Home (English to Spanish). */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends HomeTestBase {
    /**
     * Null until openHistory runs; row, rows, rowText and clickRow all dereference it, so each
     * test opens the screen before using them.
     */
    private HistoryActivity activity;

    /**
     * The order matters: "hello world" is translated last, so in the newest-first list it sits at
     * position 0 and "good morning" at position 1, which is why several tests act on row 1 for
     * "bueno mañana".
     */
    @Before
    public void translateTwoTexts() throws Exception {
        Screens.freshStore();
        translate("good morning");
        translate("hello world");
    }

    @After
    public void forgetStore() throws Exception {
        Screens.forgetStore();
    }

    /** Home's History button, in text mode. */
    private void openHistory() {
        click(R.id.btnHistory);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Checks that Home, in text mode, started HistoryActivity rather than the conversation
        // history screen before building it.
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started intent hands its extras to the activity, and setup() takes it
        // through create, start and resume before idle() is called and rows are read.
        activity = Robolectric.buildActivity(HistoryActivity.class, next).setup().get();
        idle();
    }

    private View row(int position) {
        return Screens.row((RecyclerView) activity.findViewById(R.id.historyRecyclerView), position);
    }

    private int rows() {
        // Counts adapter items, not laid-out child views, so rows that are off screen still count.
        return ((RecyclerView) activity.findViewById(R.id.historyRecyclerView)).getAdapter().getItemCount();
    }

    private String rowText(int position) {
        return ((TextView) row(position).findViewById(R.id.tvToText)).getText().toString();
    }

    private void clickRow(int position, int id) {
        Screens.click(row(position).findViewById(id));
    }

    /**
     * Scans every stored Card and returns the first whose back note equals the translation; if
     * none matches it throws an AssertionError naming the text, which fails the test.
     */
    private Card saved(String translation) {
        for (Object found : store().findAll(Card.class)) {
            Card card = (Card) found;
            if (translation.equals(card.getBackNote())) {
                return card;
            }
        }
        throw new AssertionError("no row " + translation);
    }

    @Test
    public void listsTranslationsNewestFirst() {
        openHistory();
        // Newest first: row 0 is "hello world" with "hola mundo", row 1 is "good morning" with
        // "bueno mañana".
        assertEquals(2, rows());
        assertEquals("hola mundo", rowText(0));
        assertEquals("hello world", ((TextView) row(0).findViewById(R.id.tvFromText)).getText().toString());
        assertEquals("bueno mañana", rowText(1));
    }

    @Test
    public void pinnedTabListsOnlyStarred() {
        openHistory();
        // Stars row 1 and switches to the pinned tab, where only that row is left and the clear
        // button is hidden.
        clickRow(1, R.id.btnFavorite);
        Screens.click(activity.findViewById(R.id.layoutPinned));
        assertEquals(1, rows());
        assertEquals("bueno mañana", rowText(0));
        assertEquals(View.GONE, activity.findViewById(R.id.btnClear).getVisibility());
    }

    @Test
    public void starTogglesAndPersists() throws Exception {
        openHistory();
        clickRow(1, R.id.btnFavorite);
        // The icon's resource id shows the starred state after one tap; the other id, checked
        // further down, is the unstarred state.
        assertEquals(R.drawable.iwzyvfkordng,
                shadowOf(((ImageView) row(1).findViewById(R.id.btnFavorite)).getDrawable()).getCreatedFromResId());
        // A new process reads the store back from its file.
        Screens.forgetStore();
        // After the store is dropped, init reopens it from the application, and saved() then reads
        // the star back as the card's learned flag.
        DataTransaction.init(RuntimeEnvironment.getApplication());
        assertTrue(saved("bueno mañana").isLearned());

        // A fresh history screen from Home still shows "good morning" at row 1, so this tap
        // unstars the same card.
        openHistory();
        clickRow(1, R.id.btnFavorite);
        assertFalse(saved("bueno mañana").isLearned());
        assertEquals(R.drawable.nrynfeajaul,
                shadowOf(((ImageView) row(1).findViewById(R.id.btnFavorite)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void copyPutsTranslationOnClipboard() {
        openHistory();
        // Copy takes the row's translation, not its source text.
        clickRow(1, R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bueno mañana", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void speakReadsTranslation() {
        openHistory();
        clickRow(1, R.id.btnSpeech);
        assertEquals("bueno mañana", spoken());
    }

    @Test
    public void deleteOneAfterConfirm() {
        openHistory();
        // Deletes the newest row; after confirm() one row and one Card are left, both for "good
        // morning".
        clickRow(0, R.id.btnDelete);
        confirm();
        assertEquals(1, rows());
        assertEquals("bueno mañana", rowText(0));
        assertEquals(1, store().count(Card.class));
    }

    @Test
    public void cancelledDeleteKeepsTheRow() {
        openHistory();
        clickRow(0, R.id.btnDelete);
        // The negative button of the latest dialog dismisses the delete, so list and store both
        // keep two entries.
        Screens.click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(2, rows());
        assertEquals(2, store().count(Card.class));
    }

    @Test
    public void clearAllAfterConfirmShowsEmptyState() {
        openHistory();
        // Clear is offered in the all tab; after confirming, no row or Card is left and the empty
        // layout replaces the hidden list.
        Screens.click(activity.findViewById(R.id.btnClear));
        confirm();
        assertEquals(0, rows());
        assertFalse(store().exists(Card.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyRecyclerView).getVisibility());
    }

    @Test
    public void fullscreenOpensPreviewThatSpeaksTranslation() {
        // A third text into Esperanto, a language with no country flag (the word list has none:
        // the text comes back as it was).
        SessionManager.getInstance().saveToLanguage("eo", "Esperanto");
        // Home is paused and resumed after the target language changes, and only then is the third
        // text translated.
        controller.pause().resume();
        translate("thank you");
        openHistory();
        // Row 0 is the newest entry, "thank you".
        clickRow(0, R.id.btnFullscreen);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryPreviewActivity.class.getName(), next.getComponent().getClassName());

        // The preview built from the row's intent shows both language names and both texts; source
        // and translation are equal here.
        HistoryPreviewActivity preview = Robolectric.buildActivity(HistoryPreviewActivity.class, next).setup().get();
        assertEquals("English", ((TextView) preview.findViewById(R.id.tvFromLanguage)).getText().toString());
        assertEquals("Esperanto", ((TextView) preview.findViewById(R.id.tvToLanguage)).getText().toString());
        assertEquals("thank you", ((TextView) preview.findViewById(R.id.tvFromText)).getText().toString());
        assertEquals("thank you", ((TextView) preview.findViewById(R.id.tvToText)).getText().toString());
        // English has a country flag; Esperanto shows its code instead.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.imgvFromFlag).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.layoutUnknownFlagToLang).getVisibility());
        assertEquals("eo", ((TextView) preview.findViewById(R.id.txtUnknownToLangCode)).getText().toString());

        // The preview's speech button reads the translation side.
        Screens.click(preview.findViewById(R.id.btnSpeech));
        assertEquals("thank you", spoken());
    }
}
