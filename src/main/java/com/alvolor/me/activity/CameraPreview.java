/*
 * SurfaceView that opens a camera when constructed and runs its preview from the surface
 * callbacks. surfaceCreated attaches the holder as the preview display. Each surfaceChanged stops
 * the preview and picks the supported preview size whose aspect ratio best matches the surface,
 * plus a matching picture size. It resizes the view's own RelativeLayout params to fit or fill,
 * and may return early to wait for the resized surface before setting parameters and starting. The
 * camera field is set to null once released, and surfaceChanged, stop and the two callback setters
 * check for that.
 */
package com.alvolor.me.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Determines whether to fit the preview to the parent size with padding or by filling up the maximum area with cropping.
     */
    public enum FitMode {
        /**
         * updateLayoutSize scales by the smaller of its two ratios in this mode and by the larger
         * in any other.
         */
        FitToParent,
        NoBlank,
    }

    private final static String LOG_TAG  = "CameraPreviewSample";
    /**
     * Static and true, so every instance logs the size lists and chosen sizes at verbose level.
     */
    private static boolean debugEnabled  = true;
    /**
     * These strings go into the camera parameters only below SDK 8, where setDisplayOrientation is
     * not used.
     */
    private final static String LANDSCAPE = "landscape";
    private final static String PORTRAIT  = "portrait";
    private final static String ORIENTATION_KEY = "orientation";

    /**
     * Counts nested surfaceChanged calls. A retry from restartPreview calls surfaceChanged again,
     * raising the depth to 2, which disables the early return that waits for a relayout.
     */
    private int layoutDepth = 0; // To prevent surfaceChanged() called many times
    private SurfaceHolder surfaceHolder;
    /**
     * Index of the opened camera; 0 when the requested one is unavailable.
     */
    private int cameraId;
    // Android Activityへ参照
    protected Activity mActivity;
    // Camera
    protected Camera camera;
    protected List<Camera.Size> supportedPreviewSizes;
    protected List<Camera.Size> supportedPictureSizes;
    // Current selected preview size
    protected Camera.Size previewSize;
    // Current selected picture size
    protected Camera.Size pictureSize;

    // Preview View Screen Position
    private int centerX = -1;
    /**
     * centerX stays -1 until setCenterPosition sets both values; after that, layout margins center
     * the view on that point.
     */
    private int centerY;
    private FitMode fitMode;

    public interface OnPreviewReadyListener {
        public void onPreviewReady();
    }

    /**
     * Null until setOnPreviewReady. Called at the end of restartPreview unless it returned early
     * to wait for a relayout.
     */
    OnPreviewReadyListener onPreviewReadyListener = null;

    /**
     * True after a size choice resized this view. The next restartPreview then skips size
     * selection and configures and starts with the sizes already stored.
     */
    protected boolean layoutChanged = false;

    public CameraPreview(Activity activity, int cameraId, FitMode fitMode) {
        super(activity);

        mActivity = activity;
        this.fitMode = fitMode;

        // Install a surfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Use the requested camera if it exists, otherwise the first one
        if(Build.VERSION.SDK_INT >= 9 && Camera.getNumberOfCameras() > cameraId) {
            this.cameraId = cameraId;
        } else {
            this.cameraId = 0;
        }

        // Camera.open(int) and getNumberOfCameras need SDK 9. Below that the default camera opens
        // and cameraId stays 0. The camera is held from here until stop() releases it.
        if (Build.VERSION.SDK_INT >= 9){
            camera = Camera.open(this.cameraId);
        } else {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        // サポートされているプレビューサイズ一覧を取得
        supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        // Both lists are read once. restartPreview removes preview sizes that fail to start, so
        // the list can shrink over the view's life.
        supportedPictureSizes = parameters.getSupportedPictureSizes();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // Attaches the holder stored by the constructor rather than the parameter.
            camera.setPreviewDisplay(this.surfaceHolder);
        } catch (IOException exception) {
            Log.w(LOG_TAG, "Failed to set preview display: " + exception.getMessage());
            // Releasing and clearing the camera makes later surfaceChanged calls return at once.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        // Example: a normal call runs restartPreview at depth 1; a retry from inside it runs at
        // depth 2.
        layoutDepth++;
        restartPreview(width, height);
        layoutDepth--;
    }

    private void restartPreview(int width, int height) {
        // Stop if preview started
        camera.stopPreview();

        Camera.Parameters parameters = camera.getParameters();

        boolean portrait = isPortrait();
        if (layoutChanged == false) {
            // 最適なプレビューサイズを取得
            Camera.Size previewSize = getOptimalPreviewSize(portrait, width, height);
            // previewSize と アスペクト比が同じ最適なピクチャーサイズを取得
            Camera.Size pictureSize = getOptimalPictureSize(previewSize);

            if (debugEnabled) {
                Log.v(LOG_TAG, "Desired Preview Size - w: " + width + ", h: " + height);
            }

            this.previewSize = previewSize;
            this.pictureSize = pictureSize;

            // レイアウト変更（重要）
            layoutChanged = updateLayoutSize(previewSize, portrait, width, height);
            // Returning leaves the camera stopped and layoutChanged true. The surfaceChanged that
            // follows the resize then configures and starts the preview without choosing sizes
            // again.
            if (layoutChanged && layoutDepth <= 1) {
                // The width and height might not be changed if in restoration.
                // Wait next surfaceChanged() call.
                // However, prevent recursive call to avoid crash. (layoutDepth mechanism)
                return;
            }
        }

        // Must follow storing the sizes in the fields, since it reads previewSize and pictureSize.
        configureParameters(parameters, portrait);
        layoutChanged = false;

        // プレビュー開始
        try {
            camera.startPreview();
        } catch (Exception ex) {
            // The field's size is removed, and the recursive call picks the best of the rest. With
            // none left, only a toast and a log report the failure.
            Log.w(LOG_TAG, "Failed to start preview: " + ex.getMessage());
            // Remove failed size
            supportedPreviewSizes.remove(previewSize);
            previewSize = null;
            // Try another preview size
            if (supportedPreviewSizes.size() > 0) {
                surfaceChanged(null, 0, width, height);
            } else {
                // Nothing to retry
                Toast.makeText(mActivity, "Can't start preview", Toast.LENGTH_LONG).show();
                Log.w(LOG_TAG, "Gave up starting preview");
            }
        }

        if (onPreviewReadyListener != null) {
            onPreviewReadyListener.onPreviewReady();
        }
    }

    /**
     * Get the supported preview size whose aspect ratio is closest to the given area
     */
    protected Camera.Size getOptimalPreviewSize(boolean inPortrait, int width, int height) {
        // Example: a portrait surface 1080 by 1920 is treated as 1920 by 1080, ratio about 1.78.
        // Among 1920x1080 (1.78) and 640x480 (1.33), the first wins.
        if (inPortrait) {
            int temp = width;
            width = height;
            height = temp;
        }

        if (debugEnabled) {
            Log.v(LOG_TAG, "Listing all supported preview sizes");
            for (Camera.Size s : supportedPreviewSizes) {
                Log.v(LOG_TAG, "  w: " + s.width + ", h: " + s.height);
            }
            Log.v(LOG_TAG, "Listing all supported picture sizes");
            for (Camera.Size s : supportedPictureSizes) {
                Log.v(LOG_TAG, "  w: " + s.width + ", h: " + s.height);
            }
        }

        Camera.Size bestSize = null;

        float desiredRatio = (float)width / (float)height;
        float bestDelta  = Float.MAX_VALUE;

        for (Camera.Size s : supportedPreviewSizes) {
            float ratio = (float)s.width / (float)s.height;
            float delta = Math.abs(desiredRatio - ratio);

            // Strict less-than keeps the first of equally close sizes; an empty list returns null.
            if(delta < bestDelta) {
                bestDelta  = delta;
                bestSize   = s;
            }
        }
        return bestSize;
    }

    /**
     * Select the picture size equal to the preview size, or else the one with the closest aspect ratio
     */
    protected Camera.Size getOptimalPictureSize(Camera.Size previewSize) {
        // Select same size
        for (Camera.Size s : supportedPictureSizes) {
            // Camera.Size.equals compares width and height, so this finds a picture size identical
            // to the preview size.
            if (s.equals(previewSize)) {
                return s;
            }
        }

        if (debugEnabled) {
            Log.v(LOG_TAG, "Same picture size not found.");
        }

        // Select similar size
        float desiredRatio = (float)previewSize.width / previewSize.height;
        float bestDelta    = Float.MAX_VALUE;
        Camera.Size bestSize = null;

        // Example: preview 1280x720 with no equal picture size has ratio 1.78. 1920x1080 matches
        // with delta 0 and beats 1600x1200 (1.33); ties keep the first.
        for (Camera.Size s : supportedPictureSizes) {
            float ratio = (float)s.width / (float)s.height;
            float delta = Math.abs(desiredRatio - ratio);
            if(delta < bestDelta) {
                bestDelta  = delta;
                bestSize   = s;
            }
        }

        return bestSize;
    }

    /**
     * Scales the preview size to the surface. If the result differs from the current view size, it
     * writes the result into the layout params and returns true, so the parent must use
     * RelativeLayout params. Example: a portrait surface 1080 wide and 1800 high with preview
     * 1920x1080 gives ratios 1800/1920 = 0.9375 and 1080/1080 = 1. FitToParent uses 0.9375, giving
     * 1012 by 1800; NoBlank uses 1, giving 1080 by 1920.
     */
    protected boolean updateLayoutSize(Camera.Size previewSize, boolean inPortrait, int width, int height) {
        float screenScale1;
        float screenScale2;
        // In portrait the preview width maps to the view height; in landscape it maps to the view
        // width.
        if (inPortrait) {
            screenScale1 = (float)previewSize.width;
            screenScale2 = (float)previewSize.height;
        } else {
            screenScale1 = (float)previewSize.height;
            screenScale2 = (float)previewSize.width;
        }
        float widthScale = (float)height / screenScale1;
        float heightScale = (float)width / screenScale2;
        float scale;
        if (this.fitMode == FitMode.FitToParent) {
            scale = Math.min(widthScale, heightScale);
        } else {
            scale = Math.max(widthScale, heightScale);
        }
        // 小数点を切り捨てる
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
        int height2 = (int)(screenScale1 * scale);
        int width2 = (int)(screenScale2 * scale);
        if (debugEnabled) {
            Log.v(LOG_TAG, "Preview Layout Size - w: " + width2 + ", h: " + height2);
            Log.v(LOG_TAG, "Scale factor: " + scale);
        }
        boolean result;
        // An unchanged size returns false, so restartPreview goes on to start the preview in the
        // same call.
        if (width2 == getWidth() && height2 == getHeight()) {
            result = false;
        } else {
            layoutParams.height = height2;
            layoutParams.width = width2;

            if (centerX >= 0) {
                // Margins place the view's middle at (centerX, centerY).
                layoutParams.topMargin  = centerY - (height2 / 2);
                layoutParams.leftMargin = centerX - (width2 / 2);
            }
            setLayoutParams(layoutParams);
            result = true;
        }

        return result;
    }

    public void setCenterPosition(int x, int y) {
        centerX = x;
        centerY = y;
    }

    protected void configureParameters(Camera.Parameters parameters, boolean inPortrait) {
        // Below SDK 8 the orientation is passed as a parameter string. From 8 on, the display
        // rotation is mapped to a camera display angle.
        if (Build.VERSION.SDK_INT < 8) {
            if (inPortrait) {
                parameters.set(ORIENTATION_KEY, PORTRAIT);
            } else {
                parameters.set(ORIENTATION_KEY, LANDSCAPE);
            }
        } else { // Android SDK version >= 8
            int rotate = 90;
            android.view.Display display = mActivity.getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();
            // Rotation 0 maps to 90, 90 to 0, 180 to 270 and 270 to 180; an unmatched value keeps
            // the default 90.
            switch (rotation) {
                case Surface.ROTATION_0:
                    rotate = 90;
                    break;
                case Surface.ROTATION_90:
                    rotate = 0;
                    break;
                case Surface.ROTATION_180:
                    rotate = 270;
                    break;
                case Surface.ROTATION_270:
                    rotate = 180;
                    break;
            }
            Log.v(LOG_TAG, "angle: " + rotate);
            camera.setDisplayOrientation(rotate);
        }

        // Needs previewSize and pictureSize to be non-null, which restartPreview sets before
        // calling here.
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);

        if (debugEnabled) {
            Log.v(LOG_TAG, "Preview Actual Size - w: " + previewSize.width + ", h: " + previewSize.height);
            Log.v(LOG_TAG, "Picture Actual Size - w: " + pictureSize.width + ", h: " + pictureSize.height);
        }

        camera.setParameters(parameters);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        stop();
    }

    /**
     * Returns at once when the camera was already released, so surfaceDestroyed after an explicit
     * stop does not release twice.
     */
    public void stop() {
        if (camera == null) {
            return;
        }

        // Call stopPreview() to stop updating the preview surface.
        camera.stopPreview();

        // Important: Call release() to release the camera for use by other
        // applications. Applications should release the camera immediately
        // during onPause() and re-open() it during onResume()).
        camera.release();

        // Clearing the field lets the null checks in surfaceChanged, stop and the callback setters
        // skip work after release.
        camera = null;
    }

    /**
     * Reads the resource configuration, not the display rotation that configureParameters uses.
     */
    public boolean isPortrait() {
        return (mActivity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT);
    }

    public void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        // Ignored once the camera is released, including after surfaceCreated failed to attach it.
        if (camera == null) {
            return;
        }
        camera.setOneShotPreviewCallback(callback);
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(callback);
    }

    /**
     * Null before the first size choice and after a failed preview start.
     */
    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    // プレビューの準備ができた
    public void setOnPreviewReady(OnPreviewReadyListener listener) {
        onPreviewReadyListener = listener;
    }
}
