/*
 * Robolectric tests for the conversation history screen. The base class puts Home into
 * conversation mode on a fresh store; talk() records two lines by speaking on each side, waiting
 * for each to be stored, and then opens history, while opensOnEmptyStateWithNoLines opens it with
 * nothing recorded. Rows are read by position from the history list.
 */
package com.alvolor.me.activity;

import static com.alvolor.me.Screens.spoken;
import static com.alvolor.me.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.Screens;
import com.alvolor.me.fragments.ConversationTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HistoryItem;

/** Conversation history, opened by Home's History button in conversation mode. */
@RunWith(RobolectricTestRunner.class)
public class HistoryConversationActivityTest extends ConversationTestBase {
    /**
     * Set by openHistory, which every test reaches, directly or through talk().
     */
    private HistoryConversationActivity activity;

    private void openHistory() {
        click(R.id.btnHistory);
        Intent next = shadowOf(home).getNextStartedActivity();
        // In conversation mode the History button must start HistoryConversationActivity, not the
        // text history screen.
        assertEquals(HistoryConversationActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(HistoryConversationActivity.class, next).setup().get();
        idle();
    }

    /** Side 1 says "hello", then side 2 says "amigo". */
    private void talk() {
        speak(R.id.relativeSpeakFirst, "en", "hello");
        // Waiting for the first line to be stored before the second side speaks keeps the two
        // lines in time order.
        awaitLines(1);
        speak(R.id.relativeSpeakSecond, "es", "amigo");
        awaitLines(2);
        openHistory();
    }

    private View row(int position) {
        return Screens.row((RecyclerView) activity.findViewById(R.id.historyRecyclerView), position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsLinesAsFromAndToBubblesInTimeOrder() {
        talk();
        assertEquals(View.GONE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals("hello", text(0, R.id.fromText));
        assertEquals("hola", text(0, R.id.toText));
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only the side is
        // compared: side 1's line is left-aligned, side 2's "amigo" line right-aligned.
        assertEquals(Gravity.LEFT, ((LinearLayout) row(0)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("amigo", text(1, R.id.fromText));
        assertEquals("friend", text(1, R.id.toText));
        assertEquals(Gravity.RIGHT, ((LinearLayout) row(1)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void speakerButtonSpeaksTheLine() {
        talk();
        // The button on row 1 speaks the line's translation, "friend", not what was said.
        Screens.click(row(1).findViewById(R.id.btnSpeech));
        assertEquals("friend", spoken());
    }

    @Test
    public void clearAllAfterConfirmShowsEmptyState() {
        talk();
        Screens.click(activity.findViewById(R.id.btnClear));
        Screens.confirm();
        // Confirming removes every HistoryItem from the store, not just the rows on screen.
        assertFalse(store().exists(HistoryItem.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyRecyclerView).getVisibility());
    }

    @Test
    public void opensOnEmptyStateWithNoLines() {
        // No lines were recorded, so the screen opens straight on the empty state.
        openHistory();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.historyRecyclerView).getVisibility());
    }
}
