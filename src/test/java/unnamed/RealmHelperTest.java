/*
 * Tests RealmHelper's queries over Card, HistoryItem and FlashCard rows stored in the realm file
 * "db.realm". The file is deleted before each test, so every test starts with an empty store.
 * restartApp forgets the cached helper and sets up DataTransaction again, as a new process would.
 * save inserts all its objects in one transaction, and helper() is looked up again on every call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import com.alvolor.me.Screens;

import io.realm.exceptions.RealmException;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmHelperTest {
    private Activity activity;

    @Before
    public void startApp() throws Exception {
        // Deleting the file first means rows saved by an earlier test cannot show up in this one.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "db.realm").delete();
        activity = Robolectric.buildActivity(Activity.class).create().get();
        restartApp();
    }

    @After
    public void forgetHelper() throws Exception {
        // Clears the store the helper holds after each test, so the next one opens its own.
        Screens.forgetStore();
    }

    /** What a new process does: RealmHelper is empty, TranslateApplication.onCreate opens the store. */
    private void restartApp() throws Exception {
        // Forgetting first means the next getInstanceFromActivity opens a new helper under the new
        // configuration.
        forgetHelper();
        DataTransaction.init(RuntimeEnvironment.getApplication());
        DataTransaction.setConfig(new RealmConfig.Builder().setName("db.realm").withDefaults().build());
    }

    private RealmHelper helper() {
        return RealmHelper.getInstanceFromActivity(activity);
    }

    /**
     * The timestamp is stored under the field "createAtTimeStamp" and the learned flag under
     * "isFavories", as the queries below show.
     */
    private static Card card(long timestamp, String backNote, boolean learned) {
        Card card = new Card("en", "English", "hello", "fr", "French", backNote);
        card.setTimestamp(timestamp);
        card.setLearned(learned);
        return card;
    }

    /**
     * View type 1 is read back as getViewType in the first test.
     */
    private static HistoryItem line(long timestamp, String toText) {
        HistoryItem item = new HistoryItem("en", "English", "hello", toText, 1, "fr");
        item.setTimestamp(timestamp);
        return item;
    }

    /**
     * All objects go into one transaction, so none is stored unless the commit runs.
     */
    private void save(RealmModel... objects) {
        DataTransaction realm = helper().getRealm();
        realm.beginTransaction();
        for (RealmModel object : objects) {
            realm.insert(object);
        }
        realm.commitTransaction();
    }

    @Test
    public void savesATextTranslationAndAConversationLine() {
        DataTransaction realm = helper().getRealm();
        realm.beginTransaction();
        realm.insert(card(1, "bonjour", false));
        realm.insert(line(2, "salut"));
        realm.commitTransaction();

        Card stored = (Card) helper().findAll(Card.class).first();
        // Read back, the rows are the generated proxy classes rather than the plain model classes.
        assertTrue(stored instanceof HistoryModelProxy);
        assertEquals("fr", stored.getTargetLanguage());
        assertEquals("bonjour", stored.getBackNote());
        HistoryItem item = (HistoryItem) helper().findAll(HistoryItem.class).first();
        assertTrue(item instanceof ItemMessageRealmProxy);
        assertEquals("salut", item.getToText());
        assertEquals(1, item.getViewType());
        assertEquals(2, item.getTimestamp());
    }

    @Test
    public void listsByTimestampEitherWay() {
        // Inserted out of order, so the ordered results come from the sort and not from the
        // insertion order.
        save(card(20, "b", false), card(30, "c", false), card(10, "a", false), line(5, "y"), line(3, "x"));

        // Descending by timestamp gives 30, 20, 10, so index 0 is 30 and index 2 is 10.
        RealmResults cards = helper().findAllSorted(Card.class, "createAtTimeStamp", Sort.DESCENDING);
        assertEquals(30, ((Card) cards.get(0)).getTimestamp());
        assertEquals(10, ((Card) cards.get(2)).getTimestamp());
        // Ascending puts timestamp 3 ("x") before 5 ("y").
        RealmResults lines = helper().findAllSorted(HistoryItem.class, "createAtTimeStamp", Sort.ASCENDING);
        assertEquals("x", ((HistoryItem) lines.get(0)).getToText());
        assertEquals("y", ((HistoryItem) lines.get(1)).getToText());
    }

    @Test
    public void listsOnlyFavourites() {
        save(card(1, "a", true), card(2, "b", false), card(3, "c", true));

        // Only cards saved with learned true match, and newest first gives timestamp 3 ("c") and
        // then 1 ("a").
        RealmResults favourites = helper().findAllFlaggedSorted(Card.class, "isFavories", true, "createAtTimeStamp", Sort.DESCENDING);
        assertEquals(2, favourites.size());
        assertEquals("c", ((Card) favourites.get(0)).getBackNote());
        assertEquals("a", ((Card) favourites.get(1)).getBackNote());
    }

    @Test
    public void findsOneByTimestamp() {
        save(card(7, "seven", false), card(8, "eight", false));

        Card found = helper().findFirstWhereEqualLong(Card.class, "createAtTimeStamp", 8);
        assertEquals("eight", found.getBackNote());
        // No row has timestamp 9, so the lookup returns null instead of throwing.
        assertNull(helper().findFirstWhereEqualLong(Card.class, "createAtTimeStamp", 9));
    }

    @Test
    public void tellsWhetherHistoryIsEmpty() {
        assertFalse(helper().exists(Card.class));
        save(line(1, "x"));
        // A HistoryItem row does not make Card count as present; exists looks at one class only.
        assertFalse(helper().exists(Card.class));
        assertTrue(helper().exists(HistoryItem.class));
    }

    @Test
    public void deletesOneAndThenAll() {
        save(card(1, "a", false), card(2, "b", false), line(1, "x"), line(2, "y"));
        DataTransaction realm = helper().getRealm();
        RealmResults cards = helper().findAllSorted(Card.class, "createAtTimeStamp", Sort.ASCENDING);

        realm.beginTransaction();
        ((Card) cards.get(0)).deleteFromRealm();
        realm.commitTransaction();
        // The result list is live: once the first card is deleted it shrinks to one element
        // without a new query, and "b" moves to index 0.
        assertEquals(1, cards.size());
        assertEquals("b", ((Card) cards.get(0)).getBackNote());

        RealmResults lines = helper().findAll(HistoryItem.class);
        realm.beginTransaction();
        // Each delete happens inside the open transaction, and the commit makes them all take
        // effect together.
        for (Object item : lines) {
            ((HistoryItem) item).deleteFromRealm();
        }
        realm.commitTransaction();
        assertEquals(0, helper().count(HistoryItem.class));
        // deleteAll is called with no transaction opened by the test.
        helper().deleteAll(Card.class);
        assertFalse(helper().exists(Card.class));
    }

    @Test
    public void rowsSurviveARestart() throws Exception {
        save(card(1, "a", false), line(2, "x"));
        DataTransaction before = helper().getRealm();

        restartApp();
        // After a restart the helper hands out a different DataTransaction, yet the rows below are
        // read back from the same file.
        assertTrue(helper().getRealm() != before);
        Card card = (Card) helper().findAll(Card.class).first();
        assertEquals("en", card.getSourceLanguage());
        assertEquals("hello", card.getFrontNote());
        assertEquals("a", card.getBackNote());
        assertEquals("x", ((HistoryItem) helper().findAll(HistoryItem.class).first()).getToText());
    }

    @Test
    public void theKeyOfAStoredObjectIsFixed() {
        save(card(1, "a", false));
        Card stored = (Card) helper().findAll(Card.class).first();
        helper().getRealm().beginTransaction();
        try {
            // The timestamp is the key, so changing it on a stored row throws RealmException even
            // inside a transaction, and the stored value stays 1.
            stored.setTimestamp(2);
            fail();
        } catch (RealmException expected) {
            assertEquals(1, stored.getTimestamp());
        }
    }

    @Test
    public void aDeletedObjectIsNoLongerValid() {
        save(card(1, "a", false));
        Card stored = (Card) helper().findAll(Card.class).first();
        DataTransaction realm = helper().getRealm();
        realm.beginTransaction();
        stored.deleteFromRealm();
        realm.commitTransaction();
        // Once its row is deleted, the object reports itself invalid, and toString returns
        // "Invalid object" instead of its fields.
        assertFalse(RealmObject.isValid(stored));
        assertEquals("Invalid object", stored.toString());
    }

    @Test
    public void aFlashCardIsStoredThroughItsProxy() {
        DataTransaction realm = helper().getRealm();
        FlashCard card = new FlashCard("en", "English", "cat", "fr", "French", "chat");
        realm.beginTransaction();
        // copyToRealm returns the stored copy, a FlashCardModel, and the learned flag set on that
        // copy inside the transaction is what is saved.
        FlashCard stored = realm.copyToRealm(card);
        stored.setLearned(true);
        realm.commitTransaction();

        assertTrue(stored instanceof FlashCardModel);
        assertEquals("chat", stored.getBackNote());
        assertTrue(((FlashCard) helper().findAll(FlashCard.class).first()).isLearned());
    }
}
