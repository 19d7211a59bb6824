package unnamed;

import java.util.ArrayList;

/**
 * Told by EventsSender whether a batch reached the server.
 */
public interface SenderCallback {
    void onEventsSent(ArrayList<Event> events, boolean success);
}
