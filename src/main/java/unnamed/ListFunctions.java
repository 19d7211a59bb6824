/*
 * Static helpers for creating and normalising read-only lists. Each checks its non-null arguments
 * through Intrinsics before using them.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ListFunctions extends ListUtils {

    @NotNull
    public static final <T> List<T> emptyList() {
        // Every call returns the same shared EmptyListHolder instance, cast to the requested
        // element type.
        return (List) EmptyListHolder.INSTANCE;
    }

    @NotNull
    public static final <T> List<T> listOf(@NotNull T... elements) {
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        // A zero-length array maps to the shared empty list instead of wrapping the array.
        return elements.length > 0 ? ArraysUtils.asList(elements) : emptyList();
    }

    public static final <T> int lastIndex(@NotNull List<? extends T> list) {
        Intrinsics.checkParameterIsNotNull(list, "receiver$0");
        // An empty list gives -1.
        return list.size() - 1;
    }

    @NotNull
    public static final <T> List<T> optimizeReadOnlyList(@NotNull List<? extends T> receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        List result;
        // Size 0 or 1 is replaced with a smaller dedicated list, and longer lists come back as the
        // same object without a copy.
        switch (receiver.size()) {
            case 0:
                result = emptyList();
                break;
            case 1:
                result = singletonList(receiver.get(0));
                break;
            default:
                result = (List)receiver;
        }

        return result;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
