package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One media file of an ad: its URL, its attributes ("w", "h", "d" duration, "so" skip offset,
 * "c" click-through URL, "type"). It is cached when its file is in the app's files.
 */
public class MediaFile {
    public final MediaFileKind kind;
    private final String url;
    private final Map<String, String> attributes = new HashMap<>();

    public MediaFile(MediaFileKind kind, String url) {
        this.kind = kind;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /** Nothing in the app gives a media file tracking URLs, so every event has none. */
    public List<String> getTrackingUrls(String event) {
        return Collections.emptyList();
    }

    public boolean isCached() {
        return ContextValidator.getContext().getFileStreamPath(CacheFiles.getFileName(this)).exists();
    }
}
