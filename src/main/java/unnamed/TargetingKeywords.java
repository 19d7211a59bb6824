/*
 * Builds a keyword string from age and gender, such as "m_age:30,m_gender:m". The parameters must
 * not be null, since they are read without a check.
 */
package unnamed;

import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;

public class TargetingKeywords {

    public static String getKeywords(TargetingParams targetingParams) throws Exception {
        StringBuilder builder = new StringBuilder();
        // An age of zero or below adds nothing, so an empty string is returned when neither age
        // nor gender is set.
        if (targetingParams.getAge() > 0) {
            builder.append("m_age:");
            builder.append(targetingParams.getAge());
        }

        if (targetingParams.getGender() != null) {
            // The comma is added only when age came first; gender alone gives "m_gender:f".
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append("m_gender:");
            builder.append(targetingParams.getGender() == Gender.MALE
                           ? "m" : "f");
        }
        return builder.toString();
    }
}
