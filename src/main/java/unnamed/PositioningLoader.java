/*
 * Serves a fixed client-side ad positioning. The constructor stores a clone of the given
 * positioning and a Handler bound to the constructing thread's looper. Each loadPositioning call
 * ignores its params and posts a task that hands that same clone to the listener.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAdPositioning;
import com.adclient.android.sdk.type.ParamsType;

import java.util.HashMap;

public class PositioningLoader implements PositioningCallback {

    @NonNull
    private final Handler handler;
    @NonNull
    private final AdClientNativeAdPositioning.ClientPositioning positioning;

    public PositioningLoader(@NonNull AdClientNativeAdPositioning.ClientPositioning positioning) {
        this.handler = new Handler();
        this.positioning = AdClientNativeAdPositioning.clone(positioning);
    }

    @Override
    public void loadPositioning(@NonNull HashMap<ParamsType, Object> params,
                                final @NonNull PositioningListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPositioningLoaded(positioning);
            }
        });
    }

}
