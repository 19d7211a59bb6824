/*
 * Checks HomeActivity's screen through the activity HomeTestBase starts: the fragment in the
 * container, the two mode icons, the banner, the drawer and its menu, and the default language
 * labels. Helpers read the fragment now in the container and the resource id each icon's drawable
 * was inflated from, so tests compare resource ids rather than images. Switching to conversation
 * mode and back must restore the very same TextTransFragment, with a view.
 */
package com.alvolor.me.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvolor.me.R;
import com.alvolor.me.activity.HistoryActivity;
import com.alvolor.me.activity.SettingActivity;
import com.alvolor.me.fragments.ConversationTransFragment;
import com.alvolor.me.fragments.LeftMenuFragment;
import com.alvolor.me.fragments.TextTransFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeTestBase {

    /**
     * Uses the Robolectric shadow of the ImageView's drawable to get the drawable resource id it
     * was created from; the view must be an ImageView or the cast fails.
     */
    private int iconOf(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void opensInTextModeWithTheBannerAndTheDrawer() {
        assertTrue(shown() instanceof TextTransFragment);
        assertEquals(R.drawable.bzebthbjhgust, iconOf(R.id.textTransIcon));
        assertEquals(R.drawable.hnyqpaxtaxodvmkfs, iconOf(R.id.conversationIcon));
        assertTrue(((ViewGroup) view(R.id.adViewBanner)).getChildCount() > 0);
        // The left drawer fragment is looked up in the framework FragmentManager, not in the
        // support one that holds the container's fragment.
        assertTrue(home.getFragmentManager().findFragmentById(R.id.leftDrawer) instanceof LeftMenuFragment);
        assertFalse(((DrawerLayout) view(R.id.mainActivityDrawerLayout)).isDrawerOpen(view(R.id.leftDrawer)));
        assertEquals("English", text(R.id.fromLabel));
        assertEquals("Spanish", text(R.id.toLabel));
    }

    /** Taps the toolbar's home button and lets the drawer's slide run to its end. */
    private DrawerLayout tapHome() {
        DrawerLayout drawer = view(R.id.mainActivityDrawerLayout);
        shadowOf(home).clickMenuItem(android.R.id.home);
        // Fifty steps of 20 ms advance the main looper by one second in total; calling
        // computeScroll on each step lets DrawerLayout continue its settle animation, which
        // otherwise advances during drawing.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return drawer;
    }

    @Test
    public void toolbarHomeButtonOpensAndClosesTheDrawer() {
        // The same home button toggles: the first tap opens the drawer, the second closes it.
        assertTrue(tapHome().isDrawerOpen(view(R.id.leftDrawer)));
        assertFalse(tapHome().isDrawerOpen(view(R.id.leftDrawer)));
    }

    @Test
    public void drawerItemsOpenHistoryAndSettings() {
        tapHome();
        click(R.id.leftMenuHistory);
        // getNextStartedActivity removes the intent it returns, so the Settings check below sees
        // only the intent from its own click.
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(R.id.leftMenuSettings);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void conversationModeAndBackReplaceTheFragment() {
        // Kept so that, after going back, assertSame proves the same instance was restored rather
        // than a new one built.
        TextTransFragment text = (TextTransFragment) shown();
        click(R.id.btnConversation);
        assertTrue(shown() instanceof ConversationTransFragment);
        assertEquals(R.drawable.svksolnswe, iconOf(R.id.conversationIcon));
        assertEquals(R.drawable.iyyezgfxnomlpqci, iconOf(R.id.textTransIcon));
        click(R.id.btnTextTrans);
        assertSame(text, shown());
        assertNotNull(text.getView());
        assertEquals(R.drawable.bzebthbjhgust, iconOf(R.id.textTransIcon));
    }
}
