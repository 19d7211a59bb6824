package com.alvolor.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvolor.me.R;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.Card;
import unnamed.DataTransaction;
import unnamed.RealmHelper;

/** Text history after two translations were saved the way the text screen saves them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private HistoryActivity activity;

    @Before
    public void saveTwoTranslations() throws Exception {
        forgetStore();
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "db.realm").delete();
        save(card(1000L, "en", "English", "good morning", "fr", "French", "bonjour"));
        save(card(2000L, "en", "English", "thank you", "eo", "Esperanto", "dankon"));
    }

    @After
    public void forgetStore() throws Exception {
        Field instance = RealmHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowTextToSpeech.reset();
    }

    private static Card card(long time, String from, String fromName, String text, String to, String toName, String translation) {
        Card card = new Card(from, fromName, text, to, toName, translation);
        card.setTimestamp(time);
        return card;
    }

    /** As TextTransFragment: one insert in a transaction of the shared store. */
    private void save(Card card) {
        DataTransaction realm = RealmHelper.getInstanceFromApplication(RuntimeEnvironment.getApplication()).getRealm();
        realm.beginTransaction();
        realm.c(card);
        realm.commitTransaction();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HistoryActivity open() {
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        return activity;
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.historyRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position) {
        return ((TextView) row(position).findViewById(R.id.tvToText)).getText().toString();
    }

    private void click(int position, int id) {
        row(position).findViewById(id).performClick();
        idle();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The engine made last reports it is ready (Robolectric's engine never does); what did it say? */
    private static String spoken() {
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        return engine.getLastSpokenText();
    }

    @Test
    public void listsTranslationsNewestFirst() {
        open();
        assertEquals(2, list().getAdapter().getItemCount());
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
        activity.findViewById(R.id.layoutPinned).performClick();
        idle();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("ja", rowText(0));
        assertEquals(View.GONE, activity.findViewById(R.id.btnClear).getVisibility());
    }

    @Test
    public void starTogglesAndPersists() throws Exception {
        open();
        click(1, R.id.btnFavorite);
        assertEquals(R.drawable.iwzyvfkordng,
                shadowOf(((ImageView) row(1).findViewById(R.id.btnFavorite)).getDrawable()).getCreatedFromResId());
        // A new process reads the store back from its file.
        forgetStore();
        DataTransaction.init(RuntimeEnvironment.getApplication());
        Card saved = RealmHelper.getInstanceFromApplication(RuntimeEnvironment.getApplication())
                .findFirstWhereEqualLong(Card.class, "createAtTimeStamp", 1000L);
        assertTrue(saved.isLearned());

        open();
        click(1, R.id.btnFavorite);
        assertFalse(RealmHelper.peekInstance().findFirstWhereEqualLong(Card.class, "createAtTimeStamp", 1000L).isLearned());
    }

    @Test
    public void copyPutsTranslationOnClipboard() {
        open();
        click(1, R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bonjour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void speakReadsTranslation() {
        open();
        click(1, R.id.btnSpeech);
        assertEquals("bonjour", spoken());
    }

    @Test
    public void deleteOneAfterConfirm() {
        open();
        click(0, R.id.btnDelete);
        confirm();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("bonjour", rowText(0));
        assertEquals(1, RealmHelper.peekInstance().count(Card.class));
    }

    @Test
    public void clearAllAfterConfirmShowsEmptyState() {
        open();
        activity.findViewById(R.id.btnClear).performClick();
        idle();
        confirm();
        assertEquals(0, list().getAdapter().getItemCount());
        assertFalse(RealmHelper.peekInstance().exists(Card.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyRecyclerView).getVisibility());
    }

    @Test
    public void fullscreenOpensPreviewThatSpeaksTranslation() {
        open();
        click(0, R.id.btnFullscreen);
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

        preview.findViewById(R.id.btnSpeech).performClick();
        assertEquals("dankon", spoken());
    }
}
