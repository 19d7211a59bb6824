// Stand-in for the Smaato SDK's ad content category (renamed into unnamed as SmaatoAdCategory).
package unnamed;

public enum SmaatoAdCategory {
    ALL
}
