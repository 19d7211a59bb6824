/*
 * Measures the status and navigation bars of the default display. SystemBarInsets, built by
 * createInsets, gets the navigation bar size by comparing the app's usable display size with the
 * real screen size. It reads the status bar height from a system dimension resource. When the real
 * size is unknown, the navigation bar height comes instead from a dimension resource chosen by the
 * device's natural orientation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.adclient.android.sdk.util.AdClientLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemBarUtils {

    private static final String TAG = "pn";

    public static SystemBarInsets createInsets(Context context) {
        return new SystemBarInsets(context);
    }

    /**
     * Returns a resource identifier, not pixels. It uses navigation_bar_height when the natural
     * orientation is portrait and navigation_bar_height_landscape otherwise; 0 means no such
     * resource exists.
     */
    public static int getNavigationBarHeight(Context context) {
        return (getDeviceOrientation(context) == 1) ? context.getResources()
                .getIdentifier("navigation_bar_height", "dimen", "android") : context.getResources()
                .getIdentifier("navigation_bar_height_landscape", "dimen", "android");
    }

    /**
     * If the current rotation and the configured orientation disagree, such as landscape at
     * ROTATION_0, the natural orientation is landscape. Otherwise it stays ORIENTATION_PORTRAIT,
     * whose value 1 is what getNavigationBarHeight tests.
     */
    public static int getDeviceOrientation(Context context) {
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = mWindowManager.getDefaultDisplay().getRotation();
        Configuration config = context.getResources().getConfiguration();
        int defaultOrientation = Configuration.ORIENTATION_PORTRAIT;
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE) ||
                ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            defaultOrientation = Configuration.ORIENTATION_LANDSCAPE;
        }

        AdClientLog.d("AdClientSDK", "DeviceDefaultOrientation  = " + (defaultOrientation == Configuration.ORIENTATION_PORTRAIT ? "ORIENTATION_PORTRAIT" : "ORIENTATION_LANDSCAPE"));
        return defaultOrientation;
    }

    /**
     * Only whether the argument is positive is tested, so the resource identifier from
     * getNavigationBarHeight is accepted. Soft keys are assumed when the device has neither a
     * hardware back key nor a hardware home key.
     */
    public static boolean isSoftKeyDevice(int navigationBarHeight) {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        return ((navigationBarHeight > 0) && (!hasBackKey) && (!hasHomeKey));
    }

    /**
     * A bar on the right yields (real width minus usable width, usable height), and a bar at the
     * bottom yields (usable width, real height minus usable height). When the two sizes match, the
     * result is (0, 0).
     */
    private static Point getNavigationBarSize(Context context) {
        Point appUsableSize = getDisplaySize(context);
        Point realScreenSize = getRealDisplaySize(context);

        // real screen size unknown: fall back to the navigation bar dimension resource
        if (realScreenSize.x == 0 && realScreenSize.y == 0 && isSoftKeyDevice(getNavigationBarHeight(context))) {
            int heightRatio = 0;
            if (getNavigationBarHeight(context) > 0) {
                // Turns the resource identifier into pixels; the check above keeps the value at 0
                // when the resource is missing.
                heightRatio = context.getResources().getDimensionPixelSize(getNavigationBarHeight(context));
            }

            return new Point(0, heightRatio);
        } else if (appUsableSize.x < realScreenSize.x) {
            // navigation bar on the right
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            // Example: usable 1080x1920 and real 1080x2040 give (1080, 120).
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // navigation bar is not present
        return new Point();
    }

    private static Point getDisplaySize(Context context) {
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = systemService.getDefaultDisplay();
        Point windowManagerDefaultDisplaySize = new Point();

        // API 13 and later use getSize; older versions use getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= 13) {
            display.getSize(windowManagerDefaultDisplaySize);
        } else {
            windowManagerDefaultDisplaySize.set(display.getWidth(), display.getHeight());
        }

        return windowManagerDefaultDisplaySize;
    }

    private static Point getRealDisplaySize(Context context) {
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = systemService.getDefaultDisplay();
        Point realDisplaySize = new Point();

        // Before API 17 the raw size is read by reflection. A failure is logged and leaves unread
        // coordinates at 0; getNavigationBarSize treats the size as unknown when both are 0.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(realDisplaySize);
        } else {
            try {
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                realDisplaySize.x = (Integer) mGetRawW.invoke(display);

                Method mGetRawH = Display.class.getMethod("getRawHeight");
                realDisplaySize.y = (Integer) mGetRawH.invoke(display);
            } catch (IllegalAccessException e) {
                AdClientLog.e(TAG, e.getMessage(), e);
            } catch (InvocationTargetException e) {
                AdClientLog.e(TAG, e.getMessage(), e);
            } catch (NoSuchMethodException e) {
                AdClientLog.e(TAG, e.getMessage(), e);
            }
        }
        return realDisplaySize;
    }

    public static class SystemBarInsets {

        private Point statusBarSize;
        private Point navigationBarSize;
        private boolean navigationBarVisible;

        public SystemBarInsets(Context context) {
            navigationBarSize = SystemBarUtils.getNavigationBarSize(context);
            // Either coordinate being positive counts, since a right-side bar reports its size in
            // x.
            navigationBarVisible = navigationBarSize.x > 0 || navigationBarSize.y > 0;

            int height = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int resultHeight = 0;
            // Identifier 0 means the resource is absent, which leaves the height at 0.
            if (height > 0) {
                resultHeight = context.getResources().getDimensionPixelSize(height);
            }
            statusBarSize = new Point(0, resultHeight);
        }

        public boolean isNavigationBarVisible() {
            return navigationBarVisible;
        }

        /**
         * Returns the y coordinate, which for a bar on the right is the usable display height
         * rather than the bar's height.
         */
        public int getNavigationBarHeight() {
            return navigationBarSize.y;
        }

        public int getStatusBarHeight() {
            return statusBarSize.y;
        }
    }
}
