/*
 * Fills a UserTargetingData object in place. When consent allows personalized ads and parameters
 * exist, it copies age, gender, city, region, the child flag, coordinates, keywords and search
 * queries. Otherwise only the fallback location's coordinates are written, and only when that
 * location is known. Coordinates come from the explicit targeting location first, then from the
 * fallback.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;

public class ProfileTargeting {

    public static void setUpCustomParams(Context context,
            UserTargetingData userTargetingData, TargetingParams targetingParams,
            Location fallbackLocation) throws Exception {
        if (ConsentHelper.canUsePersonalizedAds(context) && targetingParams != null) {
            // An age of zero or below is left unset.
            if (targetingParams.getAge() > 0) {
                userTargetingData.setAge(targetingParams.getAge());
            }

            if (targetingParams.getGender() != null) {
                userTargetingData.setGender(targetingParams.getGender() == Gender.MALE
                                            ? UserTargetingData.TargetingGender.MALE
                                            : UserTargetingData.TargetingGender.FEMALE);
            }

            if (targetingParams.getCity() != null) {
                userTargetingData.setCity(targetingParams.getCity());
            }

            if (targetingParams.getRegion() != null) {
                userTargetingData.setRegion(targetingParams.getRegion());
            }

            // The child flag is always written when parameters exist, including false.
            userTargetingData.setForChildren(targetingParams.isForChildren());

            // Latitude and longitude always come from the same location, so the pair is never
            // mixed between the two sources.
            if (targetingParams.getLocation() != null) {
                userTargetingData.setLatitude(targetingParams.getLocation().getLatitude());
                userTargetingData.setLongitude(targetingParams.getLocation().getLongitude());
            } else if (fallbackLocation != null) {
                userTargetingData.setLatitude(fallbackLocation.getLatitude());
                userTargetingData.setLongitude(fallbackLocation.getLongitude());
            }

            if (targetingParams.getKeywords() != null) {
                // Keyword lists are flattened; for example, ["news", "tech"] becomes "news,tech".
                // Search queries are flattened the same way.
                userTargetingData
                        .setKeywords(TextUtils.join(",", targetingParams.getKeywords()));
            }

            if (targetingParams.getSearchQueries() != null) {
                userTargetingData
                        .setSearchQueries(
                                TextUtils.join(",", targetingParams.getSearchQueries()));
            }

        } else if (fallbackLocation != null) {
            // This branch runs when consent is refused or the parameters are null, and it still
            // writes the fallback coordinates.
            userTargetingData.setLatitude(fallbackLocation.getLatitude());
            userTargetingData.setLongitude(fallbackLocation.getLongitude());
        }
    }
}
