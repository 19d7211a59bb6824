/*
 * Translates TargetingParams into settings on an AdMob AdRequest.Builder. initAdRequestBuilder
 * creates a fresh builder and fills it through appendTargetParamsToRequestBuilder only when
 * consent allows personalized ads. appendTargetParamsToRequestBuilder changes the builder it is
 * given and returns that same instance.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdRequest;

public class AdMobTargeting {

    public static AdRequest.Builder appendTargetParamsToRequestBuilder(TargetingParams targetingParams,
            Location location, AdRequest.Builder builder) throws Exception {
        if (targetingParams != null) {
            // An explicit targeting location wins, and the passed device location is used only
            // when none is set.
            if (targetingParams.getLocation() != null) {
                builder.setLocation(targetingParams.getLocation());
            } else if (location != null) {
                builder.setLocation(location);
            }

            if (targetingParams.getBirthdayDate() != null) {
                builder.setBirthday(targetingParams.getBirthdayDate());
            }

            if (targetingParams.getGender() != null) {
                // Any gender other than MALE is sent as GENDER_FEMALE.
                builder.setGender(targetingParams.getGender() == Gender.MALE
                                  ? AdRequest.GENDER_MALE : AdRequest.GENDER_FEMALE);
            }

            // The family and child-directed flags are always set whenever parameters exist,
            // including explicit false values.
            builder.setIsDesignedForFamilies(targetingParams.isForFamily());
            builder.tagForChildDirectedTreatment(targetingParams.isForChildren());

            if (targetingParams.getKeywords() != null) {
                // Each keyword is added on its own, so a keyword that appears twice in the
                // parameters is added twice.
                for (String keyword : targetingParams.getKeywords()) {
                    builder.addKeyword(keyword);
                }
            }
        } else if (location != null) {
            // Without targeting parameters, only the device location is applied.
            builder.setLocation(location);
        }

        return builder;
    }

    public static AdRequest.Builder initAdRequestBuilder(Context context,
            AbstractAdClientView adClientView) throws Exception {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (ConsentHelper.canUsePersonalizedAds(context)) {
            adRequestBuilder = appendTargetParamsToRequestBuilder(adClientView.getParamParser()
                            .getTargetingParams(),
                    adClientView.getLocationWatcher() != null ? adClientView.getLocationWatcher()
                            .getLastLocation() : null, adRequestBuilder);
        }
        return adRequestBuilder;
    }

}
