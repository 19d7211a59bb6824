package com.alvolor.me.activity;

import static com.alvolor.me.Screens.click;
import static com.alvolor.me.Screens.confirm;
import static com.alvolor.me.Screens.save;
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

/** Text history after two translations were saved the way the text screen saves them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private HistoryActivity activity;

    @Before
    public void saveTwoTranslations() throws Exception {
        Screens.freshStore();
        save(card(1000L, "en", "English", "good morning", "fr", "French", "bonjour"));
        save(card(2000L, "en", "English", "thank you", "eo", "Esperanto", "dankon"));
    }

    @After
    public void forgetStore() throws Exception {
        Screens.forgetStore();
    }

    private static Card card(long time, String from, String fromName, String text, String to, String toName, String translation) {
        Card card = new Card(from, fromName, text, to, toName, translation);
        card.setTimestamp(time);
        return card;
    }

    private void open() {
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Screens.idle();
    }

    private View row(int position) {
        return Screens.row((RecyclerView) activity.findViewById(R.id.historyRecyclerView), position);
    }

    private int rows() {
        return ((RecyclerView) activity.findViewById(R.id.historyRecyclerView)).getAdapter().getItemCount();
    }

    private String rowText(int position) {
        return ((TextView) row(position).findViewById(R.id.tvToText)).getText().toString();
    }

    private void clickRow(int position, int id) {
        Screens.click(row(position).findViewById(id));
    }

    private Card saved(long time) {
        return store().findFirstWhereEqualLong(Card.class, "createAtTimeStamp", time);
    }

    @Test
    public void listsTranslationsNewestFirst() {
        open();
        assertEquals(2, rows());
        assertEquals("dankon", rowText(0));
        assertEquals("bonjour", rowText(1));
        assertEquals("thank you", ((TextView) row(0).findViewById(R.id.tvFromText)).getText().toString());
    }

    @Test
    public void pinnedTabListsOnlyStarred() {
        Card starred = card(3000L, "en", "English", "yes", "de", "German", "ja");
        starred.setLearned(true);
        save(starred);
        open();
        click(activity.findViewById(R.id.layoutPinned));
        assertEquals(1, rows());
        assertEquals("ja", rowText(0));
        assertEquals(View.GONE, activity.findViewById(R.id.btnClear).getVisibility());
    }

    @Test
    public void starTogglesAndPersists() throws Exception {
        open();
        clickRow(1, R.id.btnFavorite);
        assertEquals(R.drawable.iwzyvfkordng,
                shadowOf(((ImageView) row(1).findViewById(R.id.btnFavorite)).getDrawable()).getCreatedFromResId());
        // A new process reads the store back from its file.
        Screens.forgetStore();
        DataTransaction.init(RuntimeEnvironment.getApplication());
        assertTrue(saved(1000L).isLearned());

        open();
        clickRow(1, R.id.btnFavorite);
        assertFalse(saved(1000L).isLearned());
    }

    @Test
    public void copyPutsTranslationOnClipboard() {
        open();
        clickRow(1, R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bonjour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void speakReadsTranslation() {
        open();
        clickRow(1, R.id.btnSpeech);
        assertEquals("bonjour", spoken());
    }

    @Test
    public void deleteOneAfterConfirm() {
        open();
        clickRow(0, R.id.btnDelete);
        confirm();
        assertEquals(1, rows());
        assertEquals("bonjour", rowText(0));
        assertEquals(1, store().count(Card.class));
    }

    @Test
    public void cancelledDeleteKeepsTheRow() {
        open();
        clickRow(0, R.id.btnDelete);
        Screens.click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(2, rows());
        assertEquals(2, store().count(Card.class));
    }

    @Test
    public void clearAllAfterConfirmShowsEmptyState() {
        open();
        click(activity.findViewById(R.id.btnClear));
        confirm();
        assertEquals(0, rows());
        assertFalse(store().exists(Card.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyRecyclerView).getVisibility());
    }

    @Test
    public void fullscreenOpensPreviewThatSpeaksTranslation() {
        open();
        clickRow(0, R.id.btnFullscreen);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryPreviewActivity.class.getName(), next.getComponent().getClassName());

        HistoryPreviewActivity preview = Robolectric.buildActivity(HistoryPreviewActivity.class, next).setup().get();
        assertEquals("English", ((TextView) preview.findViewById(R.id.tvFromLanguage)).getText().toString());
        assertEquals("Esperanto", ((TextView) preview.findViewById(R.id.tvToLanguage)).getText().toString());
        assertEquals("thank you", ((TextView) preview.findViewById(R.id.tvFromText)).getText().toString());
        assertEquals("dankon", ((TextView) preview.findViewById(R.id.tvToText)).getText().toString());
        // English has a country flag; Esperanto shows its code instead.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.imgvFromFlag).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.layoutUnknownFlagToLang).getVisibility());
        assertEquals("eo", ((TextView) preview.findViewById(R.id.txtUnknownToLangCode)).getText().toString());

        click(preview.findViewById(R.id.btnSpeech));
        assertEquals("dankon", spoken());
    }
}
