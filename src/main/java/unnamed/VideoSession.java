package unnamed;

/**
 * One playback of a video ad's media file: a missing file or one that is not a video can't be
 * played.
 */
public class VideoSession {

    public VideoSession(AdinCubeVideoPlayer player, AdinCubeAdTracker adTracker, VastEventReporter eventReporter,
                        MediaFile mediaFile, Long startPosition) throws VideoSessionException {
        if (mediaFile == null || mediaFile.getUrl() == null || mediaFile.getUrl().isEmpty()) {
            throw new VideoSessionException(VastError.FILE_NOT_FOUND, "The ad has no media file");
        }
        String type = mediaFile.getAttribute("type");
        if (type != null && !type.startsWith("video/")) {
            throw new VideoSessionException(VastError.UNSUPPORTED_MEDIA, "Not a video: " + type);
        }
    }
}
