/*
 * Creates an object from a class name by reflection, using its no-argument constructor.
 */
package unnamed;

public class ClassInstantiator {

    private ClassInstantiator() {
    }

    public static <T> T createInstance(String className) throws Exception {
        Class classa = Class.forName(className);
        return (T) classa.newInstance();
    }

}
