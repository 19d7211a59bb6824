package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * View look-ups for the *_ViewBinding classes: a required view is found by id and cast to the
 * bound type, and a missing or mistyped view fails at bind time with the field or method named.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        String name = getResourceEntryName(source, id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional'"
                + " (methods) annotation.");
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        return castView(view, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            String name = getResourceEntryName(view, id);
            throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }

    public static <T> T castRequiredViewAsType(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }

    /** The first view of the given type under root (root included), depth first, or null. */
    public static <T> T findView(ViewGroup root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (cls.isInstance(child)) {
                return cls.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = findView((ViewGroup) child, cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The views under root, depth first. Views of a type in skipInside are not descended into;
     * views of a type in exclude are left out of the list.
     */
    public static List<View> collectChildren(ViewGroup root, List<Class> skipInside, List<Class> exclude) {
        List<View> views = new ArrayList<>();
        collect(root, skipInside, exclude, views);
        return views;
    }

    private static void collect(ViewGroup group, List<Class> skipInside, List<Class> exclude, List<View> views) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!isAnyOf(child, exclude)) {
                views.add(child);
            }
            if (child instanceof ViewGroup && !isAnyOf(child, skipInside)) {
                collect((ViewGroup) child, skipInside, exclude, views);
            }
        }
    }

    private static boolean isAnyOf(View view, List<Class> classes) {
        for (Class cls : classes) {
            if (cls.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    private static String getResourceEntryName(View view, int id) {
        if (view.isInEditMode()) {
            return "<unavailable while editing>";
        }
        try {
            return view.getContext().getResources().getResourceEntryName(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
