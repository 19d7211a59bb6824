// Stand-in for the AdinCube SDK's consent model: groups of purposes or vendors the user may accept.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConsentModel {
    public final List<Group> groups = new ArrayList<>();

    public static class Group {
        public final String name;
        public final List<Entry> entries = new ArrayList<>();

        public Group(String name) {
            this.name = name;
        }

        public static class Entry {
            public final String id;
            public final String name;

            public Entry(String id, String name) {
                this.id = id;
                this.name = name;
            }
        }
    }
}
