package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Array helpers for the bundled Kotlin code.
 */
public class ArraysUtils {

    /**
     * A fixed-size list view backed by the array.
     */
    public static <T> List<T> asList(T[] array) {
        Intrinsics.checkParameterIsNotNull(array, "receiver$0");
        List<T> list = Arrays.asList(array);
        Intrinsics.checkExpressionValueIsNotNull(list, "java.util.Arrays.asList(this)");
        return list;
    }
}
