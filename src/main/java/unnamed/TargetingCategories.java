/*
 * Turns the targeting categories into one comma-separated string of URL-encoded values. It returns
 * an empty string when the parameters or their category list are null.
 */
package unnamed;

import android.text.TextUtils;

import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

public class TargetingCategories {

    public static String getCategories(TargetingParams targetingParams) throws Exception {

        if (targetingParams != null && targetingParams.getCategories() != null) {

            // The HashSet drops duplicates and does not keep the input order; for example, "a b"
            // given twice yields a single "a+b".
            Set<String> data = new HashSet<>();
            for (String category : targetingParams.getCategories()) {
                try {
                    data.add(URLEncoder.encode(category, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    AdClientLog.d("AdClientSDK", e.getMessage(), e);
                }

            }
            return TextUtils.join(",", data);
        }
        return "";
    }
}
