package unnamed;

import android.net.Uri;

/**
 * Told what happens to a full-screen ad: whether it counts as shown, a click and its close.
 */
public interface AdScreenListener {
    void onResult(AdData adData, Boolean shown);

    void onClick(Uri url);

    void onClose(AdData adData);
}
