package unnamed;

/**
 * The app's place an ad is shown in, by name.
 */
public class Placement {
    public final String name;

    public Placement(String name) {
        this.name = name;
    }
}
