/*
 * Looks up the Google Play advertising ID and appends it to a URL as google_ad_id, returning
 * whether this worked so callers can fall back to other IDs.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdHelper {

	private static String TAG = "ka";

	public static boolean appendGoogleAdId(Context ctx, StringBuilder url) {
		try {
			AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
			Util.appendUrlParam(url, "google_ad_id", info.getId());
			return true;
		} catch (Throwable e) {
			AdClientLog.i(TAG, e.getMessage(), null);
		}
		return false;
	}

}
