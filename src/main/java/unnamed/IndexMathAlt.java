/*
 * Static int helpers: truncating divide and remainder, backward index wrap, and multiply-add.
 */
package unnamed;

public class IndexMathAlt {
    public static int divide(int number, int other) {
        return number / other;
    }

    public static int remainder(int number, int other) {
        return number % other;
    }

    public static int wrapIndex(int i, int max) {
        return (i + max - 1) % max;
    }

    /**
     * Multiplies the first and third arguments: (2,3,4) gives 2*4+3=11.
     */
    public static int multiplyAdd(int a, int x, int b) {
        return a * b + x;
    }
}
