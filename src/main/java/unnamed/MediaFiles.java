package unnamed;

/**
 * Finds an ad's media file of a kind.
 */
public final class MediaFiles {
    private MediaFiles() {
    }

    public static MediaFile find(AdData adData, MediaFileKind kind) {
        for (MediaFile mediaFile : adData.mediaFiles) {
            if (mediaFile.kind == kind) {
                return mediaFile;
            }
        }
        return null;
    }
}
