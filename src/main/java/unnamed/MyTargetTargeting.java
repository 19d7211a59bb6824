/*
 * Copies age, gender and language into myTarget CustomParams in place. This happens only when
 * consent allows personalized ads and both arguments are non-null.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.my.target.common.CustomParams;

public class MyTargetTargeting {

    public static void setUpCustomParams(Context context, CustomParams customParams,
            TargetingParams targetingParams) {
        if (ConsentHelper.canUsePersonalizedAds(context)) {
            if (customParams != null && targetingParams != null) {
                // An age of zero or below is treated as unset.
                if (targetingParams.getAge() > 0) {
                    customParams.setAge(targetingParams.getAge());
                }

                if (targetingParams.getGender() != null) {
                    // MALE is sent as 1, and any other gender is sent as 2.
                    customParams.setGender(targetingParams.getGender() == Gender.MALE
                                           ? 1
                                           : 2);
                }

                if (targetingParams.getLanguage() != null) {
                    customParams.setLang(targetingParams.getLanguage());
                }
            }
        }
    }
}
