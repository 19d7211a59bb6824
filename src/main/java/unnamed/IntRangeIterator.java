/*
 * Iterates the ints from first to last by step, stopping once the value equal to last has been
 * returned. hasRemaining tracks whether last is still due, and next holds the value to return.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
    private boolean hasRemaining;
    private final int step;
    private int next;
    private final int end;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean z = true;
        // A non-positive step counts down, so the range is non-empty when first >= last; a
        // positive step needs first <= last.
        if (this.step <= 0) {
            z = first >= last ? true : false;
        } else if (first > last) {
            z = false;
        }
        this.hasRemaining = z;
        // An empty iterator parks next on end, so the first nextInt takes the end branch and
        // throws; for (3, 1, 1) that is NoSuchElementException at once.
        this.next = !this.hasRemaining ? this.end : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final int nextInt() {
        int i = this.next;
        // Stopping depends on next equalling end, so last must be first plus a whole number of
        // steps; for (1, 3, 1) the calls return 1, 2, 3 and then hasNext is false.
        if (i == this.end) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }
        return i;
    }
}
