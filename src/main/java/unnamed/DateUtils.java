package unnamed;

import java.util.Calendar;

/**
 * The wall clock the ad units read.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static long millis() {
        return System.currentTimeMillis();
    }

    /** The local date of now as yyyymmdd. */
    public static long day() {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(millis());
        return now.get(Calendar.YEAR) * 10000L + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
    }
}
