/*
 * Converts dp and sp values to pixels using the context's display metrics, with optional rounding.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public class DimensionUtils {

    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp, Context context) {
        return dp * getDensity(context);
    }

    /**
     * Adds 0.5 and then truncates: at density 2.625, 10dp gives 26.25 + 0.5 = 26.75, which is
     * returned as 26.
     */
    public static int dpToPxRounded(float dp, Context context) {
        return (int) (dpToPx(dp, context) + 0.5f);
    }

    public static float spToPx(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int spToPxRounded(float sp, Context context) {
        return (int) (spToPx(sp, context) + 0.5f);
    }
}
