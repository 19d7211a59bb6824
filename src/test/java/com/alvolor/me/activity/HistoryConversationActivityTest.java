package com.alvolor.me.activity;

import static com.alvolor.me.Screens.click;
import static com.alvolor.me.Screens.save;
import static com.alvolor.me.Screens.spoken;
import static com.alvolor.me.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HistoryItem;

/** Conversation history after two lines were saved the way the conversation screen saves them. */
@RunWith(RobolectricTestRunner.class)
public class HistoryConversationActivityTest {
    private HistoryConversationActivity activity;

    @Before
    public void saveTwoLines() throws Exception {
        Screens.freshStore();
        // Saved out of time order: the list sorts them.
        save(line(2000L, "fr", "French", "merci", "thanks", 2, "en"));
        save(line(1000L, "en", "English", "hello", "bonjour", 1, "fr"));
        activity = Robolectric.buildActivity(HistoryConversationActivity.class).setup().get();
        Screens.idle();
    }

    @After
    public void forgetStore() throws Exception {
        Screens.forgetStore();
    }

    private static HistoryItem line(long time, String code, String name, String said, String translated, int side, String otherCode) {
        HistoryItem item = new HistoryItem(code, name, said, translated, side, otherCode);
        item.setTimestamp(time);
        return item;
    }

    private View row(int position) {
        return Screens.row((RecyclerView) activity.findViewById(R.id.historyRecyclerView), position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsLinesAsFromAndToBubblesInTimeOrder() {
        assertEquals(View.GONE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals("hello", text(0, R.id.fromText));
        assertEquals("bonjour", text(0, R.id.toText));
        assertEquals(Gravity.LEFT, ((LinearLayout) row(0)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("merci", text(1, R.id.fromText));
        assertEquals(Gravity.RIGHT, ((LinearLayout) row(1)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void speakerButtonSpeaksTheLine() {
        click(row(1).findViewById(R.id.btnSpeech));
        assertEquals("thanks", spoken());
    }

    @Test
    public void clearAllAfterConfirmShowsEmptyState() {
        click(activity.findViewById(R.id.btnClear));
        Screens.confirm();
        assertFalse(store().exists(HistoryItem.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyRecyclerView).getVisibility());
    }

    @Test
    public void opensOnEmptyStateWithNoLines() throws Exception {
        Screens.freshStore();
        activity = Robolectric.buildActivity(HistoryConversationActivity.class).setup().get();
        Screens.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyRecyclerView).getVisibility());
    }
}
