/*
 * View helpers for detaching a view from its parent, finding the content view to attach to, and
 * reading a view's current click listener. findRootContentView prefers the android.R.id.content
 * view of an Activity context. Otherwise it uses the content view of the given view's hierarchy,
 * or failing that the root. The click listener is read by reflection over private View fields,
 * with the field layout chosen by API level; any lookup failure is logged and yields null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.adclient.android.sdk.util.AdClientLog;

import java.lang.reflect.Field;

public class ViewUtils {

    public static void removeFromParent(@Nullable View view) {
        if (view == null || view.getParent() == null) {
            return;
        }

        // Only a ViewGroup parent can remove children; other parent types are left as they are.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Nullable
    public static View findRootContentView(@Nullable Context ctx, @Nullable View rootView) {
        // Both lookups run even when the activity result is used. Either argument may be null, and
        // null is returned when neither lookup gives a view.
        View activityContentView = findActivityContentView(ctx);
        View documentRootView = getRootContentView(rootView);
        return activityContentView == null ? documentRootView : activityContentView;
    }

    @Nullable
    private static View findActivityContentView(@Nullable Context ctx) {
        if (!(ctx instanceof Activity)) {
            return null;
        }

        return ((Activity) ctx).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Nullable
    private static View getRootContentView(@Nullable View sourceView) {
        if (sourceView == null) {
            return null;
        }
        // The problem is only logged; the lookup still proceeds and returns the top of the view's
        // own detached hierarchy.
        if (!ViewCompat.isAttachedToWindow(sourceView)) {
            AdClientLog.d("AdClientSDK", "Attempting to call View#getRootView() on an unattached View.");
        }
        final View rootView = sourceView.getRootView();
        if (rootView == null) {
            return null;
        }
        final View sourceContent = rootView.findViewById(android.R.id.content);
        // Falls back to the root itself when its hierarchy has no content view.
        return sourceContent == null ? rootView : sourceContent;
    }

    public static View.OnClickListener getClickListener(View view) {
        // From API 14 the listener is read through the view's ListenerInfo object; earlier
        // versions read it directly from a View field.
        if (Build.VERSION.SDK_INT >= 14) {
            return getClickListenerFromInfo(view);
        }

        return getClickListenerLegacy(view);
    }

    @Nullable
    private static View.OnClickListener getClickListenerLegacy(View view) {
        Object viewClick = null;
        try {
            Class<View> viewClass = (Class<View>) Class.forName("android.view.View");

            Field mListenerField = viewClass.getDeclaredField("mOnClickListener");
            if (mListenerField != null) {
                viewClick = mListenerField.get(view);
            }
        } catch (NoSuchFieldException e) {
            AdClientLog.d("AdClientSDK", "No Such Field.", e);
        } catch (IllegalAccessException e) {
            AdClientLog.d("AdClientSDK", "Illegal Access.", e);
        } catch (ClassNotFoundException e) {
            AdClientLog.d("AdClientSDK", "Class Not Found.", e);
        }

        // Returns null when the field is missing, inaccessible or unset.
        return (View.OnClickListener) viewClick;
    }

    @Nullable
    private static View.OnClickListener getClickListenerFromInfo(View view) {
        Object viewClick = null;
        try {
            Class<View> viewClass = (Class<View>) Class.forName("android.view.View");

            Field mListenerInfoField = viewClass.getDeclaredField("mListenerInfo");
            Object mListenerInfoInstance = null;
            if (mListenerInfoField != null) {
                // The field is private, so access must be enabled before it can be read.
                mListenerInfoField.setAccessible(true);
                mListenerInfoInstance = mListenerInfoField.get(view);
            }

            Class<?> viewListenerClass = Class.forName("android.view.View$ListenerInfo");

            // When the view holds no ListenerInfo, no read happens and null is returned.
            Field mOnClickListenerField = viewListenerClass.getDeclaredField("mOnClickListener");
            if (mOnClickListenerField != null && mListenerInfoInstance != null) {
                viewClick = mOnClickListenerField.get(mListenerInfoInstance);
            }
        } catch (NoSuchFieldException e) {
            AdClientLog.d("AdClientSDK", "No Such Field.", e);
        } catch (IllegalAccessException e) {
            AdClientLog.d("AdClientSDK", "Illegal Access.", e);
        } catch (ClassNotFoundException e) {
            AdClientLog.d("AdClientSDK", "Class Not Found.", e);
        }

        return (View.OnClickListener) viewClick;
    }
}
