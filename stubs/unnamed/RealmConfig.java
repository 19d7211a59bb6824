// Stand-in for Realm's RealmConfiguration: names the store's file under the app's files dir.
package unnamed;

public class RealmConfig {
    static final String DEFAULT_NAME = "default.realm";

    private final String name;

    private RealmConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private String name;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /** Gives every setting not set yet its default value. */
        public Builder withDefaults() {
            if (name == null) {
                name = DEFAULT_NAME;
            }
            return this;
        }

        public RealmConfig build() {
            if (name == null) {
                throw new IllegalStateException("The store has no file name: call setName or withDefaults.");
            }
            return new RealmConfig(name);
        }
    }
}
