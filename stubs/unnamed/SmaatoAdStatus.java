// Stand-in for the Smaato SDK's status of a banner response (renamed into unnamed as SmaatoAdStatus).
package unnamed;

public enum SmaatoAdStatus {
    SUCCESS, ERROR
}
