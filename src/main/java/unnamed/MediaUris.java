package unnamed;

import android.net.Uri;

/**
 * The address of a media file as reports name it: its remote URL.
 */
public final class MediaUris {
    private MediaUris() {
    }

    public static Uri fromMediaFile(MediaFile mediaFile) {
        return mediaFile == null ? null : Uri.parse(mediaFile.getUrl());
    }
}
