/*
 * Static substring and character search helpers over CharSequence that use String.indexOf when the
 * inputs are Strings and scan by hand otherwise. containsText reports whether indexOf finds the
 * other sequence, and indexOf walks an IntRange of candidate start positions, testing each one
 * with regionMatches or a char-by-char comparison. indexOfChar$default scans for one char, and bit
 * 2 of its last argument resets the start to 0. Negative start indices are treated as 0
 * throughout.
 */
package unnamed;

import java.util.NoSuchElementException;

class StringSearchKt extends CrashLeaf {

    public static final int lastIndex(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "receiver$0");
        // An empty sequence gives -1, which makes the char scan below skip its loop.
        return charSequence.length() - 1;
    }

    public static int indexOfChar$default(CharSequence charSequence, char c, int i, boolean z, int i2) {
        // Bit 2 of i2 asks for the default start and overrides whatever i was passed.
        if ((i2 & 2) != 0) {
            i = 0;
        }
        Intrinsics.checkParameterIsNotNull(charSequence, "receiver$0");
        int indexOfAny;
        if (!(charSequence instanceof String)) {
            char[] cArr = new char[]{c};
            Intrinsics.checkParameterIsNotNull(charSequence, "receiver$0");
            Intrinsics.checkParameterIsNotNull(cArr, "chars");
            if (!(charSequence instanceof String)) {
                // The scan runs from the start, raised to 0 if negative, through lastIndex
                // inclusive, and a start past the end returns -1 at once; for "abca" and 'a' from
                // 1, indices 1 to 3 are checked and 3 is returned.
                int index = IntCoercionsKt.coerceAtLeast(i, 0);
                int last = StringSearchBase.lastIndex(charSequence);
                if (index <= last) {
                    while (true) {
                        char charAt = charSequence.charAt(index);
                        int k = 0;
                        boolean matched;
                        // scans the one-element array of wanted chars
                        while (true) {
                            if (k > 0) {
                                matched = false;
                                break;
                            }
                            if (CharsKt.equals(cArr[k], charAt, false)) {
                                matched = true;
                                break;
                            }
                            k++;
                        }
                        if (matched) {
                            return index;
                        }
                        if (index == last) {
                            return -1;
                        }
                        index++;
                    }
                }
                return -1;
            }
            Intrinsics.checkParameterIsNotNull(cArr, "receiver$0");
            switch (cArr.length) {
                case 0:
                    throw new NoSuchElementException("Array is empty.");
                case 1:
                    indexOfAny = ((String) charSequence).indexOf(cArr[0], i);
                    break;
                default:
                    throw new IllegalArgumentException("Array has more than one element.");
            }
        } else {
            // String.indexOf treats a negative start as 0 and a start past the end as no match,
            // like the manual scan.
            indexOfAny = ((String) charSequence).indexOf(c, i);
        }
        return indexOfAny;
    }

    public static boolean containsText(CharSequence charSequence, CharSequence charSequence2, boolean z, int i) {
        Intrinsics.checkParameterIsNotNull(charSequence, "receiver$0");
        Intrinsics.checkParameterIsNotNull(charSequence2, "other");
        boolean z2 = false;
        // An empty other is found at index 0 by every path, so it is always reported as contained.
        if (charSequence2 instanceof String) {
            String str = (String) charSequence2;
            Intrinsics.checkParameterIsNotNull(charSequence, "receiver$0");
            Intrinsics.checkParameterIsNotNull(str, "string");
            if ((!(charSequence instanceof String) ? indexOf(charSequence, (CharSequence) str, 0, charSequence.length(), false, false, 16) : ((String) charSequence).indexOf(str, 0)) >= 0) {
                z2 = true;
            }
        } else if (indexOf(charSequence, charSequence2, 0, charSequence.length(), false, false, 16) >= 0) {
            z2 = true;
        }
        return z2;
    }

    private static int indexOf(CharSequence charSequence, CharSequence charSequence2, int i, int i2, boolean z, boolean z2, int i3) {
        // Candidate starts run from start to end inclusive, with end capped at the text length
        // rather than lastIndex, so an empty needle can match at the very end.
        IntProgression range = (IntProgression) new IntRange(IntCoercionsKt.coerceAtLeast(i, 0), IntCoercionsKt.coerceAtMost(i2, charSequence.length()));
        int index;
        int last;
        int step;
        if ((charSequence instanceof String) && (charSequence2 instanceof String)) {
            index = range.getFirst();
            last = range.getLast();
            step = range.getStep();
            // IntRange always has step 1, so only index <= last decides; a start beyond the capped
            // end returns -1.
            if (!(step > 0 ? index <= last : index >= last)) {
                return -1;
            }
            while (true) {
                String needle = (String) charSequence2;
                String text = (String) charSequence;
                int length = charSequence2.length();
                Intrinsics.checkParameterIsNotNull(needle, "receiver$0");
                Intrinsics.checkParameterIsNotNull(text, "other");
                // regionMatches returns false when the needle would run past the text, so late
                // starts simply fail; for text "abcab" and needle "ca", starts 0 and 1 fail and 2
                // is returned.
                if (!z ? needle.regionMatches(0, text, index, length) : needle.regionMatches(z, 0, text, index, length)) {
                    return index;
                }
                if (index == last) {
                    return -1;
                }
                index += step;
            }
        } else {
            index = range.getFirst();
            last = range.getLast();
            step = range.getStep();
            if (!(step > 0 ? index <= last : index >= last)) {
                return -1;
            }
            while (true) {
                int length = charSequence2.length();
                Intrinsics.checkParameterIsNotNull(charSequence2, "receiver$0");
                Intrinsics.checkParameterIsNotNull(charSequence, "other");
                boolean matches = false;
                // The bounds test keeps charAt inside the text: with a 5-char text and a 3-char
                // needle, only starts 0 to 2 are compared.
                if (index >= 0 && charSequence2.length() - length >= 0 && index <= charSequence.length() - length) {
                    matches = true;
                    for (int k = 0; k < length; k++) {
                        // z goes to the char comparison, the same flag that the String path passes
                        // to regionMatches as ignoreCase.
                        if (!CharsKt.equals(charSequence2.charAt(k), charSequence.charAt(index + k), z)) {
                            matches = false;
                            break;
                        }
                    }
                }
                if (matches) {
                    return index;
                }
                if (index == last) {
                    return -1;
                }
                index += step;
            }
        }
    }
}
