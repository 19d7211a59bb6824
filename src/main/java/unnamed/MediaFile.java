package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One media file of an ad: its URL, its attributes ("w", "h", "d" duration, "so" skip offset,
 * "c" click-through URL, "type") and its tracking URLs per event. It is cached when its file is
 * in the app's files.
 */
public class MediaFile {
    public final MediaFileKind kind;
    private final String url;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, List<String>> trackingUrls = new HashMap<>();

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

    public List<String> getTrackingUrls(String event) {
        List<String> urls = trackingUrls.get(event);
        return urls == null ? Collections.<String>emptyList() : urls;
    }

    public boolean isCached() {
        return ContextValidator.getContext().getFileStreamPath(CacheFiles.getFileName(this)).exists();
    }
}
