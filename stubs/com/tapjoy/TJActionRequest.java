package com.tapjoy;

/** Stand-in for a Tapjoy action request (no real SDK): what a placement asks the app to do. */
public interface TJActionRequest {
}
