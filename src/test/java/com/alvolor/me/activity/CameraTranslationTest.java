/*
 * Robolectric tests of camera translation with platform pieces replaced. The camera returns JPEG
 * bytes the test chose, the media scanner records the saved file's size and completes at once,
 * getBitmap decodes the Uri's stream, and a content provider lists chosen image paths. Screens
 * opened through open are destroyed after each test, and Dexter's permission screen is answered by
 * refusing everything it asks for. cropFromGalleryToHome chains Home, the camera screen, its
 * gallery and the cropper, passes each result back, and leaves Home to decide whether the result
 * screen opens.
 */
package com.alvolor.me.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.alvolor.me.R;
import com.alvolor.me.Screens;
import com.karumi.dexter.DexterActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Camera translation: camera screen, cropper, OCR on Home, result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraTranslationTest.JpegCamera.class, CameraTranslationTest.Scanner.class,
        CameraTranslationTest.DecodingMedia.class})
public class CameraTranslationTest {

    /** The device camera: takePicture hands over the JPEG the test set. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow instances itself, so a test reaches them
         * only through class state. The capture test sets it before clicking.
         */
        static byte[] picture = new byte[0];
        @RealObject Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            // Calls only the jpeg callback, synchronously, so the camera screen has the picture
            // before the click returns.
            jpeg.onPictureTaken(picture, camera);
        }
    }

    /** The media scanner: notes the file's size when asked and reports the file as scanned. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Stays -1 until a scan runs.
         */
        static long sizeWhenScanned = -1;

        @Implementation
        protected static void scanFile(android.content.Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            File file = new File(paths[0]);
            // Read before onScanCompleted, so it records how much of the file had been written
            // when the scan was requested.
            sizeWhenScanned = file.length();
            // The callback runs at once, on the calling thread.
            callback.onScanCompleted(paths[0], Uri.fromFile(file));
        }
    }

    /** MediaStore.Images.Media.getBitmap as the platform does it: decodes the Uri's stream. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // A missing file makes openInputStream throw FileNotFoundException, which reaches the
            // caller. try-with-resources closes the stream otherwise.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** The device's image store with the images the test lists. */
    public static class Gallery extends ContentProvider {
        /**
         * Read on every query, so openGallery can set it before the provider is registered.
         */
        static String[] paths = new String[0];

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "bucket_display_name"});
            // Every row goes into the Camera bucket; the projection, selection, arguments and sort
            // order passed in are ignored.
            for (String path : paths) cursor.addRow(new Object[]{path, "Camera"});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    // Collects every controller that open builds, so destroyScreens can take each one through
    // pause, stop and destroy.
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Each screen with a translation worker is destroyed at the end, which stops the worker. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** An image with the given words in black on white (none: a blank page). */
    private File image(String words, String format) throws IOException {
        // Text is drawn at x 40 with its baseline at y 120, so 48-point text fits inside the 200
        // px height.
        BufferedImage picture = new BufferedImage(640, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 640, 200);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        if (words != null) g.drawString(words, 40, 120);
        g.dispose();
        // The format string is used both as the file suffix and as the ImageIO writer name; "jpg",
        // for example, gives a .jpg file written as JPEG.
        File file = File.createTempFile("page", "." + format, app.getCacheDir());
        ImageIO.write(picture, format, file);
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Answers the Dexter request the last click started: permissions not granted are refused. */
    private void answerPermissions() {
        // Peeked rather than taken, so an intent that is not Dexter's stays queued for the test to
        // read.
        Intent request = shadowOf(app).peekNextStartedActivity();
        if (request == null || !request.getComponent().getClassName().equals(DexterActivity.class.getName())) {
            idle(); // all were granted: Dexter answered without asking
            return;
        }
        // Dequeued here so that later getNextStartedActivity calls see what comes after Dexter's
        // screen.
        shadowOf(app).getNextStartedActivity();
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, request).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter.get()).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        // Every permission on the request is refused, so only permissions granted beforehand count
        // as granted.
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        dexter.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        idle();
        dexter.pause().stop().destroy();
    }

    private HomeActivity home() {
        // Set before the screen is built, so the camera feature is present from onCreate on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        return open(HomeActivity.class, null);
    }

    private activity_came_new cameraScreen() {
        return open(activity_came_new.class, null);
    }

    /** Opens the gallery on the camera screen with the given images listed. */
    private GridView openGallery(activity_came_new camera, File... images) {
        // Granted first, so answerPermissions finds no Dexter screen and only idles.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.paths = new String[images.length];
        for (int i = 0; i < images.length; i++) Gallery.paths[i] = images[i].getPath();
        // Registers Gallery under the MediaStore authority, so the screen's image query reaches
        // it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        click(camera, R.id.btnGallery);
        answerPermissions();
        return camera.findViewById(R.id.galleryGrid);
    }

    /** Taps the first gallery image, crops it whole and hands the result back to Home. */
    private void cropFromGalleryToHome(HomeActivity home, File image) {
        click(home, R.id.btnCameraTrans);
        answerPermissions();
        // The camera screen is built from the same intent Home started for a result, so its result
        // can be handed back to Home further down.
        Intent toCamera = shadowOf(home).getNextStartedActivityForResult().intent;
        activity_came_new camera = open(activity_came_new.class, toCamera);
        GridView grid = openGallery(camera, image);
        // Taps the first cell, which is the only image listed.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent toCropper = shadowOf(camera).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, toCropper).setup().get();
        click(cropper, android.R.id.button1);
        // The cropper's result code and intent, read after the click, are handed to the camera
        // screen as its reply to toCropper.
        ShadowActivity cropped = shadowOf(cropper);
        shadowOf(camera).receiveResult(toCropper, cropped.getResultCode(), cropped.getResultIntent());
        ShadowActivity back = shadowOf(camera);
        // The camera screen must finish once it gets a crop result, because its own result is what
        // Home receives next.
        assertTrue(camera.isFinishing());
        while (shadowOf(app).getNextStartedActivity() != null) ; // the screens opened so far
        // The queue has just been drained, so the next started intent is one that Home starts in
        // response to this result.
        shadowOf(home).receiveResult(toCamera, back.getResultCode(), back.getResultIntent());
        // Idling runs Home's handling of the result; a following getNextStartedActivity shows
        // whether that handling opened the result screen.
        idle();
    }

    @Test
    public void cameraButtonOpensTheCameraScreenWhenCameraIsGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = home();
        click(home, R.id.btnCameraTrans);
        answerPermissions();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(activity_came_new.class.getName(), started.intent.getComponent().getClassName());
        // This is the same request code that the cropper request is checked for in the capture
        // test.
        assertEquals(203, started.requestCode);
    }

    @Test
    public void deniedCameraDoesNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        HomeActivity home = home();
        click(home, R.id.btnCameraTrans);
        answerPermissions();
        Intent started;
        // Goes through every started activity, which may be Dexter's screen or none at all, and
        // fails if any of them is the camera screen.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertTrue(started.getComponent() == null
                    || !started.getComponent().getClassName().equals(activity_came_new.class.getName()));
        }
    }

    @Test
    public void captureWritesTheJpegThenOpensTheCropperOnIt() throws IOException {
        // Real JPEG bytes, so the saved file can be compared byte for byte and its size checked
        // against the scan.
        JpegCamera.picture = Files.readAllBytes(image("CAMERA", "jpg").toPath());
        activity_came_new camera = cameraScreen();
        click(camera, R.id.imgCapture);
        ShadowActivity.IntentForResult cropper = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), cropper.intent.getComponent().getClassName());
        assertEquals(203, cropper.requestCode);
        File written = new File(cropper.intent.<Uri>getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE").getPath());
        // The saved name is IMG_, then eight digits, an underscore, six digits and .jpg, as in
        // IMG_12345678_123456.jpg.
        assertTrue(written.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertArrayEquals(JpegCamera.picture, Files.readAllBytes(written.toPath()));
        // the scan (which opens the cropper) starts after the bytes are in the file
        assertEquals(JpegCamera.picture.length, Scanner.sizeWhenScanned);
    }

    @Test
    public void galleryListsImagesAndATapOpensTheCropperOnIt() throws IOException {
        File picture = image("GALLERY", "png");
        activity_came_new camera = cameraScreen();
        GridView grid = openGallery(camera, picture);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ChooseImage).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.layoutCameraPreview).getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        // The cell's drawable arrives later, so the looper is stepped 10 ms at a time until the
        // drawable is set, for at most 20 s.
        Screens.waitUntil(10, () -> cell.getDrawable() != null);
        grid.performItemClick(cell, 0, 0);
        Intent cropper = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The cropper is given the listed file's own file Uri.
        assertEquals(Uri.fromFile(picture), cropper.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE"));
    }

    @Test
    public void deniedStorageShowsNoGallery() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity_came_new camera = cameraScreen();
        click(camera, R.id.btnGallery);
        answerPermissions();
        assertEquals(View.GONE, camera.findViewById(R.id.ChooseImage).getVisibility());
        // A null adapter shows that the grid was never filled.
        assertNull(((GridView) camera.findViewById(R.id.galleryGrid)).getAdapter());
    }

    @Test
    public void croppedImageWithWordsOpensTheResultScreenWithThem() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = home();
        cropFromGalleryToHome(home, image("HELLO WORLD", "png"));
        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals(ResultCameraTransActivity.class.getName(), result.getComponent().getClassName());
        // The text arrives with a trailing newline, and the extra keeps it.
        assertEquals("HELLO WORLD\n", result.getStringExtra("EXTRA_RESULT_TEXT"));
    }

    @Test
    public void imageWithoutTextOpensNothing() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = home();
        // A null words argument draws a blank page, so no text is found and Home starts nothing.
        cropFromGalleryToHome(home, image(null, "png"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cropErrorIsToldAndTheCameraScreenStays() throws IOException {
        // This file is never created, so its path is listed but opening it throws
        // FileNotFoundException.
        File broken = new File(app.getCacheDir(), "deleted-since-listed.jpg");
        activity_came_new camera = cameraScreen();
        GridView grid = openGallery(camera, broken);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent toCropper = shadowOf(camera).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, toCropper).setup().get();
        // The cropper has already set result code 204 during setup, before any click.
        assertEquals(204, shadowOf(cropper).getResultCode());
        shadowOf(camera).receiveResult(toCropper, 204, shadowOf(cropper).getResultIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cropping failed: java.io.FileNotFoundException"));
        // Unlike a successful crop, a crop error leaves the camera screen open.
        assertTrue(!camera.isFinishing());
    }
}
