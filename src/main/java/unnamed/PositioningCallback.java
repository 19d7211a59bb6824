package unnamed;

import com.adclient.android.sdk.type.ParamsType;

import java.util.HashMap;

/**
 * Loads the positions of native ads in a stream for the given request params.
 */
public interface PositioningCallback {

    void loadPositioning(HashMap<ParamsType, Object> params, PositioningListener listener);
}
