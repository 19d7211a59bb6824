// Stand-in for the AdinCube SDK's source of the consent model shown to the user.
package unnamed;

public final class ConsentRepository {
    private static ConsentRepository instance;
    private final ConsentModel model = new ConsentModel();

    public static synchronized ConsentRepository getInstance() {
        if (instance == null) {
            instance = new ConsentRepository();
        }
        return instance;
    }

    public ConsentModel getModel() {
        return model;
    }
}
