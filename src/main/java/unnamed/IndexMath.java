/*
 * Static int helpers: truncating divide and remainder, backward index wrap, and number*x+other.
 */
package unnamed;

public class IndexMath {
    public static int divide(int number, int other) {
        return number / other;
    }

    public static int remainder(int number, int other) {
        return number % other;
    }

    /**
     * Steps back one with wraparound: i=0, max=5 gives 4.
     */
    public static int wrapIndex(int i, int max) {
        return (i + max - 1) % max;
    }

    public static int multiplyAdd(int number, int other, int x) {
        return number * x + other;
    }
}
