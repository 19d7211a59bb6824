/*
 * Returns an immutable one-element list from Collections.singletonList, after passing it to
 * Intrinsics with the expression text; a null element is allowed.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ListUtils {
    @NotNull
    public static final <T> List<T> singletonList(T t) {
        List<T> singletonList = Collections.singletonList(t);
        Intrinsics.checkExpressionValueIsNotNull(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }
}
