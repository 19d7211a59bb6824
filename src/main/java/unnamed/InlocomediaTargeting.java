/*
 * Attaches a user profile, a locale and the child-directed flag to the given Inlocomedia request,
 * changing it in place. This happens only when consent allows personalized ads and parameters are
 * present; otherwise the request is left untouched.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.TargetingParams;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.profile.UserProfile;

import java.util.Locale;

public class InlocomediaTargeting {

    public static void setUpCustomParams(Context context,TargetingParams targetingParams,
            AdRequest adRequest) {
        if (ConsentHelper.canUsePersonalizedAds(context)) {
            if (targetingParams != null) {
                UserProfile userProfile = new UserProfile();

                // A birthdate is set only when the birthday value is positive.
                if (targetingParams.getBirthday() > 0) {
                    userProfile.setBirthdate(targetingParams.getBirthdayDate());
                }

                // The age range is always passed through as given, whatever the min and max values
                // are.
                userProfile.setAgeRange(targetingParams.getMinAge(), targetingParams
                        .getMaxAge());

                adRequest.setUserProfile(userProfile);

                if(targetingParams.getLanguage() != null) {
                    // The language string becomes a Locale directly; for example, "pt" gives new
                    // Locale("pt").
                    adRequest.setLocale(new Locale(targetingParams.getLanguage()));
                }
                adRequest.setTaggedForChildren(targetingParams.isForChildren());
            }
        }

    }
}
