/*
 * differs is true when exactly one argument is zero: differs(0, 5) is true, differs(3, 5) is
 * false.
 */
package unnamed;

public class ZeroUtils {

    public static boolean differs(int delta, int original) {
        return ZeroUtils.isZero(delta) != ZeroUtils.isZero(original);
    }

    public static boolean isZero(int marginValue) {
        return marginValue == 0;
    }
}
