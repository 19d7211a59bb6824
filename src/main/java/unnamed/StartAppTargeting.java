/*
 * Returns a new SDKAdPreferences object. Age and gender are filled in only when consent allows
 * personalized ads and parameters are present; otherwise the object keeps its defaults.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;

public class StartAppTargeting {

    public static SDKAdPreferences getSdkAdPreferences(Context context,
            TargetingParams targetingParams) throws Exception {
        SDKAdPreferences sdkAdPreferences = new SDKAdPreferences();

        if (ConsentHelper.canUsePersonalizedAds(context)) {
            if (targetingParams != null) {
                // Age is passed through even when it is zero.
                sdkAdPreferences.setAge(targetingParams.getAge());

                if (targetingParams.getGender() != null) {
                    // Any gender other than MALE maps to FEMALE.
                    sdkAdPreferences.setGender(targetingParams.getGender() == Gender.MALE
                                               ? SDKAdPreferences.Gender.MALE
                                               : SDKAdPreferences.Gender.FEMALE);
                }

            }
        }
        return sdkAdPreferences;
    }
}
