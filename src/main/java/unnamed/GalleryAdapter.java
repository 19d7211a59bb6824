/*
 * Grid adapter that lists every image path in the device's external media store and shows each one
 * as a square, center-cropped thumbnail loaded with Glide. The paths are queried once in the
 * constructor and kept in imagePaths, and getView reads them by position.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Side length in pixels of each cell; the constructor always overwrites this default.
     */
    private int size = 270;
    public ArrayList<String> imagePaths;

    public GalleryAdapter(Context c, int size) {
        this.context = c;
        this.size = size;
        imagePaths = queryImagePaths(context);
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    /**
     * Returns the position itself, not the image path.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only new views get the scale type and the square size; recycled views already carry
        // both.
        if (convertView == null) {
            imageView = new ImageView(this.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(this.size, this.size));
        } else {
            imageView = (ImageView) convertView;
        }
        // Every bind, new or recycled, passes this position's path through Glide into the
        // view.
        Glide.with(this.context).load(this.imagePaths.get(position)).into(imageView);
        return imageView;
    }

    private ArrayList<String> queryImagePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        // A null selection and a null sort order ask for all rows in the provider's default order.
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, null, null, null);
        try {
            int dataColumn = c.getColumnIndexOrThrow("_data");
            // Only checks that the column exists; getColumnIndexOrThrow throws
            // IllegalArgumentException if either column is missing.
            c.getColumnIndexOrThrow("bucket_display_name");
            while (c.moveToNext()) {
                paths.add(c.getString(dataColumn));
            }
        } finally {
            c.close();
        }
        return paths;
    }
}
