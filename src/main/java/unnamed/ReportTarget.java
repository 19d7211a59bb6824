/*
 * Immutable pair of an upload URL and a package name, both required to be non-null at construction
 * and read back through getters.
 */
package unnamed;

public final class ReportTarget {

    private final String packageName;

    private final String url;

    public ReportTarget(String url, String packageName) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        this.url = url;
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getUrl() {
        return this.url;
    }
}
