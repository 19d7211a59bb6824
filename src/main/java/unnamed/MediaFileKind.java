package unnamed;

/**
 * What a media file of an ad is for: the video itself or an image beside it.
 */
public enum MediaFileKind {
    MEDIA, IMAGE
}
