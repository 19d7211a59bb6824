/*
 * Receives copies of a pool's bound and recycled views after changes.
 */
package unnamed;

import android.view.View;

import java.util.List;

public interface ViewPoolListener
{
    void onViewsChanged(List<View> boundViews, List<View> recycledViews);
}
