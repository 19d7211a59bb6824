package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks through a native ad's view tree.
 */
public final class AdinCubeViewFinder {
    private AdinCubeViewFinder() {
    }

    /**
     * The first view of the type, depth first; the root counts; null if none.
     */
    public static <T> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The views under root, each once: views of an excluded type are skipped with all they hold,
     * views of a container type are looked into but not listed, the rest are listed.
     */
    public static List<View> collectChildren(ViewGroup root, List<Class> excluded, List<Class> containers) {
        List<View> views = new ArrayList<>();
        collect(root, excluded, containers, views);
        return views;
    }

    private static void collect(ViewGroup group, List<Class> excluded, List<Class> containers, List<View> views) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (isAny(child, excluded)) {
                continue;
            }
            if (isAny(child, containers)) {
                if (child instanceof ViewGroup) {
                    collect((ViewGroup) child, excluded, containers, views);
                }
            } else if (!views.contains(child)) {
                views.add(child);
            }
        }
    }

    private static boolean isAny(View view, List<Class> types) {
        for (Class type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
