package unnamed;

/**
 * A time within a video, written "HH:MM:SS" (optionally ".mmm"), as a percentage of the
 * duration ("25%"), or as plain milliseconds.
 */
public class TimeOffset {
    public final long millis;

    private TimeOffset(long millis) {
        this.millis = millis;
    }

    public static TimeOffset parse(String value, long durationMs) {
        String text = value.trim();
        if (text.endsWith("%")) {
            double percent = Double.parseDouble(text.substring(0, text.length() - 1));
            return new TimeOffset(Math.round(durationMs * percent / 100));
        }
        if (text.contains(":")) {
            String[] parts = text.split(":");
            double seconds = 0;
            for (String part : parts) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
            return new TimeOffset(Math.round(seconds * 1000));
        }
        return new TimeOffset(Long.parseLong(text));
    }
}
