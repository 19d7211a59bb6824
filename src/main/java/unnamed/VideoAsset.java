/*
 * Holds a video's URL and its pixel width and height, set once by the constructor and only read
 * afterwards; nothing here checks the values.
 */
package unnamed;

/**
 * A native ad's video: its URL and size.
 */
public class VideoAsset {

    private final String url;
    private final int width;
    private final int height;

    public VideoAsset(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
