package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Shared by the ad SDK stand-ins in stubs/ (no real SDK): the plain placeholder box with the word
 * "Ad" that their views and interstitials show, and delivery of their callbacks on the main looper.
 */
public final class Placeholder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    /** Runs a listener callback on the main looper, as the SDKs do. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** A grey box with the word "Ad". */
    public static TextView box(Context context) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setTextColor(Color.BLACK);
        box.setBackgroundColor(Color.LTGRAY);
        box.setGravity(Gravity.CENTER);
        return box;
    }

    /** A plain grey image of the given size, for native ads' icons and main images. */
    public static Bitmap image(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    /**
     * Shows a full-screen box with the word "Ad"; a tap on it or Back closes it, and then onClosed
     * runs. The dialog is returned so the caller can take it down.
     */
    public static Dialog showInterstitial(Context context, final Runnable onClosed) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView box = box(context);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(box);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}
