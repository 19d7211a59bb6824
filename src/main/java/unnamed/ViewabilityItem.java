package unnamed;

import android.view.View;

/**
 * Provides record that holds object marker for tracking it's viewability state.
 */
public interface ViewabilityItem {

    /**
     * Used with the pending timestamp in the elapsed-time check.
     */
    int getVisibleDuration();

    boolean isOnScreen();

    void onImpression(View view);

    /**
     * Passed to the visibility tracker when the view is added.
     */
    int getMinVisiblePercent();

    boolean isRemoved();

    boolean isDisabled();

    boolean isImpressed();

}
