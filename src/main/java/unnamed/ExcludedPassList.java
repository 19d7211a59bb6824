/*
 * Keeps distinct long pass values and renders them as one query fragment. The list of values and
 * the current pass are kept separately.
 */
package unnamed;

import java.util.ArrayList;

public class ExcludedPassList {
    public static String mobileNetworkTag = "EPOM_MOBILE_NETWORK";

    private ArrayList<Long> excludedPasses = new ArrayList<Long>();
    private long currentPass;

    public static boolean isEpomMobileNetwork(String network) {
        return mobileNetworkTag.equals(network);
    }

    /**
     * The contains check compares boxed Longs by value, so adding 5 twice stores it once.
     */
    public void addExcludedPass(Long time) {
        if (!this.excludedPasses.contains(time)) {
            this.excludedPasses.add(time);
        }
    }

    public void clear() {
        if (this.excludedPasses != null) {
            this.excludedPasses.clear();
        }
    }

    /**
     * With passNumber 2 and the list [5, 7], this returns "&passExcluded=2~5-7". An empty list
     * returns null, so callers must check before appending the result.
     */
    public String buildExcludedParam(int passNumber) {
        if (this.excludedPasses == null || this.excludedPasses.size() <= 0) {
            return null;
        }
        String excluded = "&passExcluded=" + passNumber + "~" + String.valueOf(this.excludedPasses.get(0));
        if (this.excludedPasses.size() > 1) {
            for (int i = 1; i < this.excludedPasses.size(); i++) {
                excluded = excluded + "-" + String.valueOf(this.excludedPasses.get(i));
            }
        }
        return excluded;
    }

    public long getCurrentPass() {
        return this.currentPass;
    }

    public void setCurrentPass(long currentPass) {
        this.currentPass = currentPass;
    }
}
