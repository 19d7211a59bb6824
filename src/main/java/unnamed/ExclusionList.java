/*
 * Keeps an ordered list of distinct IDs for each key and renders them as repeated excluded query
 * parameters, ready to append to a request URL.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;

public class ExclusionList {

    private DelayQueue<Delayed> delayQueue = new DelayQueue<>();
    private Set<Long> excludedIds = new HashSet<>();
    private Map<String, List<Long>> excludedByKey = new HashMap<>();

    public void addExcluded(String key, Long id) {
        // A key mapped to null is treated the same as a missing key.
        if (!excludedByKey.containsKey(key) || excludedByKey.get(key) == null) {
            excludedByKey.put(key, new ArrayList<Long>());
        }
        // A repeated ID for the same key is ignored, so each ID appears once and in insertion
        // order.
        if (!excludedByKey.get(key).contains(id)) {
            excludedByKey.get(key).add(id);
        }
    }

    /**
     * For a key holding IDs 5 and 9 this returns "&excluded=5&excluded=9", and an unknown key
     * gives an empty string.
     */
    public String buildExcludedQuery(String key) {
        StringBuilder stringBuilder = new StringBuilder();
        if (excludedByKey.containsKey(key)) {
            for (Long excluded : excludedByKey.get(key)) {
                stringBuilder.append("&excluded=").append(excluded);
            }
        }
        return stringBuilder.toString();
    }

    public void clear() {
        excludedByKey.clear();
    }

}
