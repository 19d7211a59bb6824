package unnamed;

/**
 * What the page of a web ad reported about itself. The page's last "success" or "failure" event
 * decides the result; without one, the caller's default stands.
 */
public class WebAdState {
    private Boolean result;

    public void onEvent(String result, String url) {
        if ("success".equals(result)) {
            this.result = true;
        } else if ("failure".equals(result)) {
            this.result = false;
        }
    }

    public Boolean getResult(boolean defaultResult) {
        return this.result != null ? this.result : defaultResult;
    }
}
