package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Small UI helpers shared by the screens.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** The payload sent with each button event to the analytics loggers. */
    public static Bundle createItemBundle() {
        return new Bundle();
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static void setStatusBarColorFromRes(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Puts text on the clipboard as plain text; false when the clipboard can't be reached. */
    public static boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("copy", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A round badge standing for the flag of the language's country: its colours are made from
     * the country code, so each country gets its own. A language with no country gets a grey one.
     */
    public static Drawable getCountryFlag(Context context, String langCode) {
        String country = CountryCodes.getCountryCode(langCode);
        int[] colors;
        if (country == null) {
            colors = new int[]{Color.LTGRAY, Color.LTGRAY};
        } else {
            int hash = country.hashCode() * 31 + 7;
            colors = new int[]{
                    Color.HSVToColor(new float[]{Math.abs(hash % 360), 0.7f, 0.9f}),
                    Color.WHITE,
                    Color.HSVToColor(new float[]{Math.abs((hash / 360) % 360), 0.7f, 0.8f}),
            };
        }
        GradientDrawable flag = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        flag.setShape(GradientDrawable.OVAL);
        int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
        flag.setSize(size, size);
        return flag;
    }

    public static void setHtmlText(TextView textView, String html) {
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }
}
