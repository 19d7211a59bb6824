package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One full-screen ad as the server described it: its markup (web ads) or media files (video ads),
 * its size and skip offset, and how it is to be shown.
 */
public class AdData {
    public final String id;
    public String skipOffset;
    public Integer width;
    public Integer height;
    public String markup;
    public String baseUrl;
    public final List<MediaFile> mediaFiles = new ArrayList<>();
    public final Config config = new Config();
    public final Options options = new Options();
    public final Gestures gestures = new Gestures();

    public AdData(String id) {
        this.id = id;
    }

    /**
     * How the ad is shown: the close delay of web ads (ms, null for none), whether a video starts
     * muted, the longest time (ms) a video may keep the close button hidden, and the share of the
     * video under which a player error counts as a media error.
     */
    public static class Config {
        public Long closeButtonDelay;
        public boolean startMuted;
        public Long closeSettings;
        public double minPlayedRatio = 0.25;
    }

    public static class Options {
        public boolean reportErrors = true;
    }

    /**
     * A touch that moves less than clickSlop pixels is a tap.
     */
    public static class Gestures {
        public float clickSlop = 24f;
    }
}
