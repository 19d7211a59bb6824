package unnamed;

/**
 * The video events an ad's tracking URLs are listed under (by name).
 */
public enum TrackingEvent {
    start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, skip, closeLinear
}
