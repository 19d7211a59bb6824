/*
 * Runs a camera screen for capturing or choosing a photo to crop, and shows the current source and
 * target languages. onResume builds a CameraPreview inside mLayout and refreshes the language
 * fields and labels; onPause stops and removes it, so a preview exists only while the screen is
 * resumed. A capture writes the JPEG to a timestamped file under Pictures/Trans, has the media
 * scanner index it and hands the scanned URI to CropImage. The gallery path asks for storage
 * permissions, shows a grid of images and sends a tapped image to CropImage as well.
 * onActivityResult returns a successful crop to the caller and finishes.
 */
package com.alvolor.me.activity;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.alvolor.me.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.GalleryAdapter;
import unnamed.LifecycleHelper;
import unnamed.SessionManager;

public class activity_came_new extends AppCompatActivity {
    /**
     * Non-null only between onResume and onPause; the focus and capture handlers dereference it.
     */
    private CameraPreview cameraPreview;
    @BindView(R.id.galleryGrid)
    public GridView gallery;
    /**
     * Cached copies of the current language pair, refreshed by updateLanguageState; the swap
     * button saves them crosswise.
     */
    public String sourceLanguageName;
    public String targetLanguageName;
    public String targetLanguageCode = "";
    public String sourceLanguageCode = "";
    private MainActivityAdapter mainAdapter;
    @BindView(R.id.fromLabel)
    public TextView fromLabel;
    @BindView(R.id.toLabel)
    public TextView toLabel;
    @BindView(R.id.layoutCameraPreview)
    public ConstraintLayout mLayoutCameraPreview;
    private SessionManager languageManager;
    /**
     * One third of the screen width in pixels, set in onCreate and used as the gallery cell size.
     */
    float galleryColumnWidth;
    private GalleryAdapter gridAdapter;
    @BindView(R.id.ChooseImage)
    public RelativeLayout relativeChooseImg;
    @BindView(R.id.surfaceViewHolder)
    public RelativeLayout mLayout;

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            // Returns null when the folder cannot be created, and then the photo data is dropped.
            File pictureFile = activity_came_new.createImageFile();
            if (pictureFile == null) {
                return;
            }

            try {
                // A write error is logged and returns before scanning, so no crop is started for
                // that capture.
                FileOutputStream fos = new FileOutputStream(pictureFile);
                fos.write(data);
                fos.close();
            } catch (FileNotFoundException e) {
                Log.d("", "File not found: " + e.getMessage());
                return;
            } catch (IOException e) {
                Log.d("", "Error accessing file: " + e.getMessage());
                return;
            }

            // Scanning adds the file to the media store and yields a content URI, which is what
            // the crop step receives instead of the file path.
            MediaScannerConnection.scanFile(activity_came_new.this,
                    new String[]{pictureFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            CropImage.O(uri)
                                    .s("CROP")
                                    .gs(getResources().getColor(R.color.lzupcpal))
                                    .cp(false)
                                    .co(true)
                                    .r("")
                                    .aa(activity_came_new.this);
                        }
                    });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A new preview with camera id 0 is built on every resume and inserted at child index 0,
        // so it draws behind mLayout's other children.
        cameraPreview = new CameraPreview(this, 0, CameraPreview.FitMode.FitToParent);
        RelativeLayout.LayoutParams previewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mLayout.addView(cameraPreview, 0, previewLayoutParams);
        mLayout.setGravity(Gravity.BOTTOM);
        // Refreshing here picks up any choice made in SelectLanguageActivity, since returning from
        // it resumes this screen.
        updateLanguageState();
        updateLabels();
        LifecycleHelper.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the camera before the view is removed and the reference cleared, matching the
        // fresh preview built in onResume.
        cameraPreview.stop();
        mLayout.removeView(cameraPreview);
        cameraPreview = null;
        LifecycleHelper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter created in onCreate.
        mainAdapter.onDestroy();
        LifecycleHelper.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_came_new);
        ButterKnife.bind(this);
        languageManager = new SessionManager();
        // Both loading callbacks are empty, so this screen shows no loading indicator.
        mainAdapter = new MainActivityAdapter(this, new MainActivityAdapter.TaskLoading() {

            @Override
            public void hideLoading() {
            }

            @Override
            public void showLoading() {
            }
        });
        mainAdapter.onCreate(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Integer division happens before the float store. Example: a width of 1080 or 1082 gives
        // 360, and the gallery then uses round(360 - 5) = 355.
        galleryColumnWidth = (displaymetrics.widthPixels / 3);
        // Kept so the anonymous listener can refer to the activity, since this inside it means the
        // listener.
        activity_came_new mActivity = this;
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // gridAdapter is set only after storage permission is granted. position indexes
                // imagePaths, and the entry's string form is used as a file path for the URI.
                if (gridAdapter.imagePaths != null && !gridAdapter.imagePaths.isEmpty()) {
                    Uri u = Uri.fromFile(new File(gridAdapter.imagePaths.get(position).toString()));
                    CropImage.O(u)
                            .s("CROP")
                            .r("")
                            .aa(mActivity);
                }
            }

        });
    }

    @OnClick(R.id.layoutChangeTo)
    public void onLayoutChangeToClicked() {
        Intent intent = new Intent(this, SelectLanguageActivity.class);
        // false makes SelectLanguageActivity save the choice as the target language.
        intent.putExtra("typeSelect", false);
        startActivity(intent);
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        finish();
    }

    @OnClick(R.id.btnBackChooseImg)
    public void onBtnBackChooseImgClicked() {
        // Switches from the gallery panel back to the camera preview, the reverse of the
        // granted-permission branch below.
        relativeChooseImg.setVisibility(View.GONE);
        mLayoutCameraPreview.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnGallery)
    public void onBtnGalleryClicked() {
        activity_came_new mActivity = this;
        // Requests both storage permissions. onSameThread delivers the listener callbacks on the
        // calling UI thread, so views can be changed inside them.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // The grid opens only when both permissions are granted, with a new adapter sized
                // from the column width; any denial leaves the camera preview showing.
                if (report.areAllPermissionsGranted()) {
                    mLayoutCameraPreview.setVisibility(View.GONE);
                    relativeChooseImg.setVisibility(View.VISIBLE);
                    gridAdapter = new GalleryAdapter(mActivity, Math.round(galleryColumnWidth - 5));
                    gallery.setAdapter(gridAdapter);
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues the request so the system permission dialog still appears without
                // showing a rationale.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    @OnClick(R.id.forcusView)
    public void onForcusViewClicked() {
        // Reads the full parameter set, changes only the focus mode and writes it back, since
        // setParameters applies the whole set.
        Camera.Parameters params = cameraPreview.camera.getParameters();
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        cameraPreview.camera.setParameters(params);
    }


    @OnClick(R.id.imgCapture)
    public void onBtnCaptureClicked() {
        // Null shutter and raw callbacks mean only the JPEG data reaches pictureCallback.
        cameraPreview.camera.takePicture(null, null, pictureCallback);
    }

    /**
     * true makes SelectLanguageActivity save the choice as the source language.
     */
    @OnClick(R.id.layoutChangeFrom)
    public void onLayoutChangeFromClicked() {
        Intent intent = new Intent(this, SelectLanguageActivity.class);
        intent.putExtra("typeSelect", true);
        startActivity(intent);
    }

    @OnClick(R.id.swapLanguageBtn)
    public void onBtnSwapClicked() {
        // Saves the cached source as the new target and the cached target as the new source, then
        // re-reads so the fields and labels match what was stored. Example: English to French
        // becomes French to English.
        languageManager.saveToLanguage(sourceLanguageCode, sourceLanguageName);
        languageManager.saveFromLanguage(targetLanguageCode, targetLanguageName);
        updateLanguageState();
        updateLabels();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop requests are handled; results for other request codes are ignored here.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.w(data);
            if (resultCode == RESULT_OK) {
                Intent dataReturn = new Intent();
                // Returns the crop result under CROP_IMAGE_EXTRA_RESULT and closes, so the caller
                // receives it in its own onActivityResult.
                dataReturn.putExtra("CROP_IMAGE_EXTRA_RESULT", result);
                setResult(RESULT_OK, dataReturn);
                finish();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.fa(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds a path of the form Pictures/Trans/IMG_yyyyMMdd_HHmmss.jpg under public external
     * storage, so names have one-second resolution. Static because it uses no instance state.
     */
    private static File createImageFile() {
        // External sdcard location
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trans");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the folder is missing and cannot be created; the caller then drops
            // the photo.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(mediaStorageDir.getAbsolutePath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }

    /**
     * Each value is derived from the adapter's current language through the application lookup and
     * two SessionManager getters; the same chains appear in updateLabels and in
     * SelectLanguageActivity.
     */
    private void updateLanguageState() {
        sourceLanguageName = SessionManager.getInstance().getFromLanguageText(
                SessionManager.getInstance().getFirstFromLanguageText(mainAdapter.getSourceLanguage()));
        targetLanguageName = SessionManager.getInstance().getToLanguageText(SessionManager.getInstance()
                .getFirstToLanguageText(mainAdapter.getTargetLanguage()));
        sourceLanguageCode = SessionManager.getInstance().getFromLanguageCode(SessionManager.getInstance().
                getFirstFromLanguageCode(mainAdapter.getTAIOApplication().getLanguageCode(mainAdapter.getSourceLanguage())));
        targetLanguageCode = SessionManager.getInstance().getToLanguageCode(SessionManager.getInstance()
                .getFirstToLanguageCode(mainAdapter.getTAIOApplication().getLanguageCode(mainAdapter.getTargetLanguage())));
    }

    /**
     * Sets the labels to the same names that updateLanguageState stores in sourceLanguageName and
     * targetLanguageName.
     */
    private void updateLabels() {
        fromLabel.setText(SessionManager.getInstance().getFromLanguageText(
                SessionManager.getInstance().getFirstFromLanguageText(mainAdapter.getSourceLanguage())));
        toLabel.setText(SessionManager.getInstance().getToLanguageText(SessionManager.getInstance()
                .getFirstToLanguageText(mainAdapter.getTargetLanguage())));
    }
}
