/*
 * Reads a media file's width and height as ints, and its duration as milliseconds through
 * TimeOffset, falling back to 0.
 */
package unnamed;

/**
 * Reads a media file's size ("w", "h") and duration ("d", as a time offset); 0 when unknown.
 */
public final class MediaFileUtils {
    private MediaFileUtils() {
    }

    public static int getWidth(MediaFile mediaFile) {
        return readInt(mediaFile, "w");
    }

    public static int getHeight(MediaFile mediaFile) {
        return readInt(mediaFile, "h");
    }

    public static long getDuration(MediaFile mediaFile) {
        String value = mediaFile == null ? null : mediaFile.getAttribute("d");
        // A null file or missing "d" gives 0 without calling TimeOffset; otherwise 0 is passed as
        // TimeOffset's default.
        return value == null ? 0 : TimeOffset.parse(value, 0).millis;
    }

    private static int readInt(MediaFile mediaFile, String name) {
        String value = mediaFile == null ? null : mediaFile.getAttribute(name);
        try {
            // Trimming lets padded values parse, e.g. " 320 " gives 320; a null file, missing
            // attribute or text such as "abc" gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
