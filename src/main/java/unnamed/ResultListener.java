/*
 * Callback that receives a ReportData object once a result is available.
 */
package unnamed;

public interface ResultListener {
    void onResult(ReportData reportData);
}
