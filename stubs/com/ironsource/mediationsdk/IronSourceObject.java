// Stand-in for the ironSource mediation SDK core object: only the session id the event managers read.
package com.ironsource.mediationsdk;

import java.util.UUID;

public class IronSourceObject {
    private static IronSourceObject instance;
    private final String sessionId = UUID.randomUUID().toString();

    public static synchronized IronSourceObject getInstance() {
        if (instance == null) {
            instance = new IronSourceObject();
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }
}
