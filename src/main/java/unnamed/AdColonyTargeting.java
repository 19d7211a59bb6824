/*
 * Builds AdColony per-request ad options. User metadata is attached only when the consent helper
 * allows personalized ads; otherwise the returned options are empty. The metadata comes from the
 * publisher's targeting parameters, with the view's last known device location used as a fallback.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyUserMetadata;

public class AdColonyTargeting {

    public static AdColonyAdOptions getAdColonyAdOptions(Context context,
            AbstractAdClientView adClientView) throws Exception {
        // The view may have no location watcher; in that case the fallback location is null and
        // only an explicit targeting location can be sent.
        Location location =
                adClientView.getLocationWatcher() != null ? adClientView.getLocationWatcher()
                        .getLastLocation() : null;


        AdColonyAdOptions adColonyAdOptions = new AdColonyAdOptions();
        if (ConsentHelper.canUsePersonalizedAds(context)) {
            adColonyAdOptions.setUserMetadata(buildAColonyUserMetadata(adClientView
                    .getParamParser().getTargetingParams(), location));
        }

        return adColonyAdOptions;
    }

    private static AdColonyUserMetadata buildAColonyUserMetadata(TargetingParams targetingParams,
            Location location) throws Exception {
        AdColonyUserMetadata adColonyUserMetadata = new AdColonyUserMetadata();

        if (targetingParams != null) {
            // An explicit targeting location takes priority, and the device location is used only
            // when none is set.
            if (targetingParams.getLocation() != null) {
                adColonyUserMetadata.setUserLocation(targetingParams.getLocation());
            } else if (location != null) {
                adColonyUserMetadata.setUserLocation(location);
            }

            if (targetingParams.getGender() != null) {
                // Any gender other than MALE is sent as "female".
                adColonyUserMetadata
                        .setUserGender(targetingParams.getGender() == Gender.MALE ? "male" : "female");
            }

            if (targetingParams.getInterests() != null) {
                for (String interest : targetingParams.getInterests()) {
                    adColonyUserMetadata.addUserInterest(interest);
                }
            }

            // An age of zero or below is treated as unset and is not sent.
            if (targetingParams.getAge() > 0) {
                adColonyUserMetadata.setUserAge(targetingParams.getAge());
            }
        } else if (location != null) {
            adColonyUserMetadata.setUserLocation(location);
        }

        return adColonyUserMetadata;
    }
}
