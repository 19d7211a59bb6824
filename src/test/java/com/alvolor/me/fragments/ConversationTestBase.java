package com.alvolor.me.fragments;

import static com.alvolor.me.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import com.alvolor.me.R;
import com.alvolor.me.Screens;
import com.alvolor.me.home.HomeTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;

import unnamed.HistoryItem;
import unnamed.Sort;

/** Home in conversation mode: English (side 1) and Spanish (side 2), through the stand-in server. */
public abstract class ConversationTestBase extends HomeTestBase {
    protected ConversationTransFragment fragment;

    @Before
    public void conversationMode() throws Exception {
        Screens.freshStore();
        click(R.id.btnConversation);
        fragment = home.conversationTransFragment;
    }

    @After
    public void forgetStore() throws Exception {
        Screens.forgetStore();
    }

    /** Taps a side's button, checks the recognizer's language and answers it with the words. */
    protected void speak(int button, String language, String words) {
        click(button);
        assertEquals(language, answer(words).getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    /** The speech recognizer the fragment started hears the words; returns what it was asked. */
    protected Intent answer(String words) {
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        ArrayList<String> results = new ArrayList<>();
        results.add(words);
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        return asked.intent;
    }

    protected static void awaitLines(int count) {
        Screens.waitUntil(0, () -> store().count(HistoryItem.class) >= count);
    }

    protected static List<HistoryItem> lines() {
        return store().findAllSorted(HistoryItem.class, "createAtTimeStamp", Sort.ASCENDING);
    }
}
