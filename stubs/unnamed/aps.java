/*
 * Stand-in for the image loader the app bundled (Glide, shrunk to `aps`): the chain
 * aps.bA(context).bm(path).b(imageView) decodes the image file at path, scaled down to about the
 * view's size, and shows it in the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

public class aps {
    private final Context context;
    private String path;

    private aps(Context context) {
        this.context = context;
    }

    public static aps bA(Context context) {
        return new aps(context);
    }

    public aps bm(String path) {
        this.path = path;
        return this;
    }

    public void b(ImageView view) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int side = targetSide(view);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (side > 0 && Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= side) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        view.setImageBitmap(bitmap);
    }

    /** The view's size, else its layout size, else the screen width. */
    private int targetSide(ImageView view) {
        int side = Math.max(view.getWidth(), view.getHeight());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (side <= 0 && params != null) {
            side = Math.max(params.width, params.height);
        }
        return side > 0 ? side : context.getResources().getDisplayMetrics().widthPixels;
    }
}
