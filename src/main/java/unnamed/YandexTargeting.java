/*
 * Builds a Yandex AdRequest. With consent for personalized ads it adds a location, a context query
 * from the search queries and context tags from the keywords. Without consent the request is built
 * empty, and even the device location is left out.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.adclient.android.sdk.type.TargetingParams;
import com.yandex.mobile.ads.AdRequest;

import java.util.ArrayList;

public class YandexTargeting {

    public static AdRequest buildRequest(Context context, TargetingParams targetingParams,
            Location location) throws Exception {
        final AdRequest.Builder builder = new AdRequest.Builder();
        if (ConsentHelper.canUsePersonalizedAds(context)) {
            if (targetingParams != null) {
                // An explicit targeting location takes priority over the passed device location.
                if (targetingParams.getLocation() != null) {
                    builder.withLocation(targetingParams.getLocation());
                } else if (location != null) {
                    builder.withLocation(location);
                }

                if (targetingParams.getSearchQueries() != null) {
                    // Search queries are joined into one string; for example, ["cars", "loans"]
                    // becomes "cars,loans".
                    builder.withContextQuery(
                            TextUtils.join(",", targetingParams.getSearchQueries()));
                }

                if (targetingParams.getKeywords() != null) {
                    // The keywords are copied into a new list, so the request does not share the
                    // parameters' collection.
                    builder.withContextTags(new ArrayList<>(targetingParams.getKeywords()));
                }
            } else if (location != null) {
                // With consent but no targeting parameters, only the device location is added.
                builder.withLocation(location);
            }
        }


        return builder.build();
    }
}
