package unnamed;

/**
 * The name under which a media file is cached in the app's files: derived from its URL, keeping
 * its extension.
 */
public final class CacheFiles {
    private CacheFiles() {
    }

    public static String getFileName(MediaFile mediaFile) {
        String url = mediaFile.getUrl();
        String path = android.net.Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot < 0 ? "" : path.substring(dot);
        return "adc_media_" + Integer.toHexString(url.hashCode()) + extension;
    }
}
