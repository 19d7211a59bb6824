package com.adcolony.sdk;

/**
 * Stand-in for AdColony's zone (no real SDK): handed to a listener whose request was not filled.
 */
public class AdColonyZone {
    AdColonyZone() {
    }
}
