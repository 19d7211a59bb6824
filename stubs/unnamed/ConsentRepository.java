// Stand-in for the AdinCube SDK's source of the consent model, which the consent managers hand to their handlers;
// the handlers here need no model from it.
package unnamed;

public final class ConsentRepository {
    private static ConsentRepository instance;

    public static synchronized ConsentRepository getInstance() {
        if (instance == null) {
            instance = new ConsentRepository();
        }
        return instance;
    }
}
