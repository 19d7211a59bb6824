// Stand-in for the Smaato SDK's banner size (renamed into unnamed as SmaatoAdSize).
package unnamed;

public enum SmaatoAdSize {
    DEFAULT, MEDIUMRECTANGLE, NOT_SET, LEADERBOARD, SKYSCRAPER
}
