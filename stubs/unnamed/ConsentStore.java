// Stand-in for the AdinCube SDK's store of the user's consent answers (kept in memory).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConsentStore {
    private static ConsentStore instance;
    public Boolean accepted;
    public boolean externalEnabled;
    public String iabConsentString;
    public final Map<String, Boolean> vendors = new LinkedHashMap<>();
    public final Map<String, Boolean> entries = new LinkedHashMap<>();

    public static synchronized ConsentStore getInstance() {
        if (instance == null) {
            instance = new ConsentStore();
        }
        return instance;
    }
}
