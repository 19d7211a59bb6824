/*
 * Checks three small helpers: IntRange as an inclusive range that can be iterated and yields
 * nothing when its start is above its end, StringSearchKt's character and substring search on
 * String and on other CharSequence input, and IntCoercionsKt.coerceAtLeast as a lower clamp.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class KotlinFragmentsTest {

    @Test
    public void intRangeIteratesAndStringSearchFinds() {
        List<Integer> seen = new ArrayList<>();
        for (int i : new IntRange(1, 3)) {
            seen.add(i);
        }
        assertEquals(Arrays.asList(1, 2, 3), seen);
        // A start of 3 and an end of 1 give an empty range, so the iterator reports no first
        // element.
        assertFalse(new IntRange(3, 1).iterator().hasNext());

        // With a final mask of 0 the given start index 3 is used, so "ab/c/d" is scanned from
        // index 3 and the '/' at index 4 is found.
        assertEquals(4, StringSearchKt.indexOfChar$default("ab/c/d", '/', 3, false, 0));
        // A mask of 2 makes the start index fall back to its default, so the 3 passed is ignored
        // and the first '/' at index 2 is found.
        assertEquals(2, StringSearchKt.indexOfChar$default("ab/c/d", '/', 3, false, 2));
        assertEquals(-1, StringSearchKt.indexOfChar$default("a.b", '/', 0, false, 2));
        assertTrue(StringSearchKt.containsText("translator", "slat", false, 0));
        // "slate" fails because the sixth letter of "translator" after "slat" is 'o', not 'e'.
        assertFalse(StringSearchKt.containsText("translator", "slate", false, 0));
    }

    @Test
    public void nonStringInputIsScannedForTheGivenCharFromTheStart() {
        // A StringBuilder is used so the search runs on a CharSequence that is not a String.
        StringBuilder text = new StringBuilder("a.b/c/d");
        assertEquals(3, StringSearchKt.indexOfChar$default(text, '/', 0, false, 0));
        // Starting at index 4 skips the '/' at 3, so the next one, at 5, is returned.
        assertEquals(5, StringSearchKt.indexOfChar$default(text, '/', 4, false, 0));
        assertEquals(-1, StringSearchKt.indexOfChar$default(text, 'x', 0, false, 0));
        assertTrue(StringSearchKt.containsText(text, new StringBuilder("b/c"), false, 0));
    }

    @Test
    public void coerceAtLeastKeepsItsMinimum() {
        // The result is whichever is larger of the value and the minimum: 2 becomes 5, 7 stays 7,
        // and -3 becomes 0.
        assertEquals(5, IntCoercionsKt.coerceAtLeast(2, 5));
        assertEquals(7, IntCoercionsKt.coerceAtLeast(7, 5));
        assertEquals(0, IntCoercionsKt.coerceAtLeast(-3, 0));
    }
}
