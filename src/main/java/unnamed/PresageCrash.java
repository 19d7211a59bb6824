/*
 * Value object pairing a crash string with a package name, compared and hashed by both fields. It
 * extends SealedBase through its byte constructor, and the constructor rejects null for either
 * field.
 */
package unnamed;

public final class PresageCrash extends SealedBase {
    private final String crash;

    private final String packageName;

    public PresageCrash(String crash, String packageName) {
        super((byte) 0);
        Intrinsics.checkParameterIsNotNull(crash, "crash");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        this.crash = crash;
        this.packageName = packageName;
    }

    public final String getCrash() {
        return this.crash;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be a PresageCrash
        // with both fields equal.
        if (this != obj) {
            if (obj instanceof PresageCrash) {
                PresageCrash other = (PresageCrash) obj;
                if (Intrinsics.areEqual(this.crash, other.crash) && Intrinsics.areEqual(this.packageName, other.packageName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.crash;
        int i = 0;
        // The crash hash is scaled by 31 before the package hash is added, with null counting as
        // 0; for crash "a" and package "b" that is 97 * 31 + 98 = 3105.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.packageName;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        String str = "PresageCrash(crash=" + this.crash + ", packageName=" + this.packageName + ")";
        return str;
    }
}
