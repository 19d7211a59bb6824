// Stand-in for the AdinCube SDK's consent model: the entry (a purpose or vendor the user may accept) of its groups,
// by the id the consent handler records.
package unnamed;

public class ConsentModel {

    public static class Group {

        public static class Entry {
            public final String id;

            public Entry(String id, String name) {
                this.id = id;
            }
        }
    }
}
