/*
 * Pushes targeting values into the InMobi SDK's static settings, only when consent allows
 * personalized ads. Nothing is returned; the values are set on the SDK itself rather than on a
 * particular request. The last location from LocationTracker is the fallback when no explicit
 * location is given.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.inmobi.sdk.InMobiSdk;

public class InMobiTargeting {

    public static void setUpCustomParams(Context context, TargetingParams targetingParams) {
        if (ConsentHelper.canUsePersonalizedAds(context)) {
            if (targetingParams != null) {
                if (targetingParams.getLocation() != null) {
                    InMobiSdk.setLocation(targetingParams.getLocation());
                } else if (LocationTracker.getInstance(context).getLastLocation() != null) {
                    InMobiSdk.setLocation(LocationTracker.getInstance(context).getLastLocation());
                }

                // Age is passed even when it is zero, unlike birth year, which is set only when
                // positive.
                InMobiSdk.setAge(targetingParams.getAge());

                if (targetingParams.getBirthYear() > 0) {
                    InMobiSdk.setYearOfBirth(targetingParams.getBirthYear());
                }

                if (targetingParams.getGender() != null) {
                    // Any gender other than MALE maps to InMobi's FEMALE.
                    InMobiSdk.setGender(targetingParams.getGender() == Gender.MALE
                                        ? InMobiSdk.Gender.MALE : InMobiSdk.Gender.FEMALE);
                }

                if (targetingParams.getInterests() != null) {
                    // Interests are sent as one comma-joined string; for example, ["sports",
                    // "music"] becomes "sports,music".
                    InMobiSdk.setInterests(TextUtils.join(",", targetingParams.getInterests()));
                }

                if (targetingParams.getLanguage() != null) {
                    InMobiSdk.setLanguage(targetingParams.getLanguage());
                }
            } else if (LocationTracker.getInstance(context).getLastLocation() != null) {
                // With consent but no targeting parameters, only the tracker's location is set.
                InMobiSdk.setLocation(LocationTracker.getInstance(context).getLastLocation());
            }
        }
    }
}
