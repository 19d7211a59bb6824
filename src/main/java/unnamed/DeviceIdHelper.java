/*
 * Appends one kind of device identifier to an ad request URL. It tries the advertising ID first,
 * then a hashed telephony device ID, then a hashed Android ID, and writes only the first source
 * that is available.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;

public class DeviceIdHelper {

	private static String TAG = "kc";

	public static void appendDeviceIds(Context ctx, StringBuilder url) {

		if (ctx == null)
			return;

		// The advertising-ID path is tried only on API level 9 and above, and a true result
		// returns at once so no hardware IDs are added.
		if (Build.VERSION.SDK_INT >= 9) {
			if (AdIdHelper.appendGoogleAdId(ctx, url))
				return;
		}

		String deviceId = getDeviceId(ctx);
		if (deviceId != null) {
			// Raw IDs are never appended; each one is sent as both a SHA-1 and an MD5 hex digest.
			Util.appendUrlParam(url, "device_id_sha1", Util.getSha1Hex(deviceId));
			Util.appendUrlParam(url, "device_id_md5", Util.getMd5Hex(deviceId));
		} else {
			String androidId = getAndroidId(ctx);
			if (androidId != null) {
				Util.appendUrlParam(url, "android_id_sha1", Util.getSha1Hex(androidId));
				Util.appendUrlParam(url, "android_id_md5", Util.getMd5Hex(androidId));
			}
		}
	}

	@SuppressWarnings("deprecation") private static String getDeviceId(Context ctx) {
		try {
			TelephonyManager telephonyManager = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));
			// Empty strings become null, so a blank device ID falls through to the Android ID.
			return Util.emptyToNull(telephonyManager.getDeviceId());
		} catch (Exception e) {
			// Any failure, such as a missing permission, gives null instead of stopping the URL
			// build.
			AdClientLog.i(TAG, "Cannot get Device ARG_OBJECT_ID: " + e.getMessage(), e);
			return null;
		}
	}

	private static String getAndroidId(Context ctx) {
		try {
			String s = Settings.Secure.getString(ctx.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			return Util.emptyToNull(s);
		} catch (Exception e) {
			AdClientLog.e(TAG, "Should never happen", e);
			return null;
		}
	}
}
