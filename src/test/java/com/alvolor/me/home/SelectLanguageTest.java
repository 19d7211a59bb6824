/*
 * Tests picking languages: a tap on a language area of Home must start SelectLanguageActivity with
 * the right typeSelect flag, and the test then runs the picker with that intent. A search must
 * narrow the picker's list to one row, and tapping it must finish the picker. Resuming Home must
 * then show the choice, and a restarted Home must still show it.
 */
package com.alvolor.me.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.activity.SelectLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageTest extends HomeTestBase {

    /**
     * The default given to getBooleanExtra is the opposite of the expected value, so a missing
     * typeSelect extra fails the check.
     */
    private ActivityController<SelectLanguageActivity> open(int languageLayout, boolean source) {
        click(languageLayout);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(source, intent.getBooleanExtra("typeSelect", !source));
        return Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup();
    }

    /**
     * Requires exactly one matching row with the given name, taps it and requires the picker to
     * finish; the picker is then destroyed and Home paused and resumed, so Home's resume path runs
     * before its labels are read.
     */
    private void pick(ActivityController<SelectLanguageActivity> picker, String search, String name) {
        SelectLanguageActivity activity = picker.get();
        ((EditText) activity.findViewById(R.id.edt_search)).setText(search);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // Builds the first row with no recycled view, only to read its name label.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());
        shadowOf(list).performItemClick(0);
        assertTrue(activity.isFinishing());
        picker.pause().stop().destroy();
        controller.pause().resume();
        idle();
    }

    @Test
    public void searchFiltersTheListAndATapSavesTheChoiceThatHomeShows() {
        // For example "FRE" leaves the single row "French"; choosing on the target side changes
        // only the target label, and French keeps a visible flag.
        pick(open(R.id.layoutChangeTo, false), "FRE", "French");
        assertEquals("English", text(R.id.fromLabel));
        assertEquals("French", text(R.id.toLabel));
        assertEquals(View.VISIBLE, view(R.id.flagTo).getVisibility());

        pick(open(R.id.layoutChangeFrom, true), "esper", "Esperanto");
        assertEquals("Esperanto", text(R.id.fromLabel));
        // Esperanto gets no flag image; its language code "eo" is shown as text instead.
        assertEquals(View.GONE, view(R.id.flagFrom).getVisibility());
        assertEquals("eo", text(R.id.txtUnknownFromLangCode));

        // Restarting Home checks that both choices were saved and are read back on a fresh start.
        closeHome();
        startHome();
        assertEquals("Esperanto", text(R.id.fromLabel));
        assertEquals("French", text(R.id.toLabel));
    }
}
