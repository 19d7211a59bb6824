package com.aerserv.sdk;

import java.util.List;

/**
 * Stand-in for AerServ's AerServEventListener (no real SDK): receives an event and its arguments.
 */
public interface AerServEventListener {
    void onAerServEvent(AerServEvent event, List<Object> args);
}
