/*
 * Tests SettingActivity on its own, without HomeTestBase or the translation server; each test
 * builds the activity fresh and destroys it afterwards. The click helper presses a view, drains
 * the main looper and returns the next activity intent the screen started, or null if none. The
 * tests check the version label, the intents behind the terms, invite, feedback and back buttons,
 * and the rating dialog. Rating always sets the rater's disabled flag; three stars show a toast
 * and start nothing, while four stars open the store page.
 */
package com.alvolor.me.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;
    private SettingActivity settings;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        settings = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Because getNextStartedActivity removes what it returns, each call sees only the intents from
     * its own click.
     */
    private Intent click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsTheVersionAndItsButtonsStartTheirIntents() {
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());

        Intent terms = click(R.id.btnTermOfUse);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The terms button opens a VIEW intent whose data is exactly the string resource's value.
        assertEquals(settings.getString(R.string.wqbssbrrc), terms.getDataString());

        // The invite button wraps an ACTION_SEND in a chooser; its text must end with the store
        // path of the app's package.
        Intent invite = click(R.id.btnInviteFriends);
        assertEquals(Intent.ACTION_CHOOSER, invite.getAction());
        Intent share = invite.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.alvolor.me"));

        assertEquals("market://details?id=com.alvolor.me", click(R.id.btnFeedback).getDataString());

        // Back only finishes the activity.
        click(R.id.imgBack);
        assertTrue(settings.isFinishing());
    }

    /**
     * Rate starts no activity itself; the dialog is taken as the first fragment of the support
     * manager, so no other fragment may be there. After a star and the positive button, APP_RATER
     * must hold DISABLED as true whatever star was chosen.
     */
    private void rate(int star) {
        assertNull(click(R.id.btnRate));
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(star).performClick();
        dialog.getDialog().findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getSharedPreferences("APP_RATER", Context.MODE_PRIVATE).getBoolean("DISABLED", false));
    }

    @Test
    public void rateShowsTheDialogAndOnlyFourOrFiveStarsOpenTheStore() {
        // Three stars show the toast from the string resource and start no activity.
        rate(R.id.btnStar3);
        assertEquals(settings.getString(R.string.kfqlcvvoz), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Four stars open the store page for the app's package.
        rate(R.id.btnStar4);
        assertEquals("market://details?id=com.alvolor.me", shadowOf(settings).getNextStartedActivity().getDataString());
    }
}
