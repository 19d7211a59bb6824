/*
 * Hosts the app's main screen. onCreate binds the views, starts a MainActivityAdapter, saves its
 * source and target languages in a SessionManager, builds the drawer, toolbar, fragments and
 * banner ad, and then shows the text-translation fragment. transMode records whether the text or
 * the conversation fragment is shown; the icon clicks change it and call showCurrentFragment, and
 * the history button opens the matching history screen. The camera button requests the camera
 * permission and opens a capture screen with request code 203. onActivityResult then turns the
 * returned crop into a bitmap, and recognizeText runs it through text recognition before opening a
 * result screen.
 */
package com.alvolor.me.activity;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.alvolor.me.R;
import com.alvolor.me.TranslateApplication;
import com.alvolor.me.fragments.ConversationTransFragment;
import com.alvolor.me.fragments.LeftMenuFragment;
import com.alvolor.me.fragments.RatingDialogFragment;
import com.alvolor.me.fragments.TextTransFragment;

import java.io.IOException;

import unnamed.AdScheduler;
import unnamed.DismissListener;
import unnamed.FragmentInteractionListener;
import unnamed.GoogleBannerAd;
import unnamed.LifecycleHelper;
import unnamed.SessionManager;
import unnamed.UiUtils;

public class HomeActivity extends AppCompatActivity implements FragmentInteractionListener{
    private static String TAG = HomeActivity.class.getSimpleName();
    /**
     * Static so that the static toggleDrawer can reach it; setupViews reassigns it, along with
     * leftDrawerView, on every onCreate.
     */
    public static DrawerLayout mDrawerLayout;
    public static View leftDrawerView;
    public static LeftMenuFragment leftMenuFragment;
    public ConversationTransFragment conversationTransFragment;
    public TextTransFragment textTransFragment;
    /**
     * Starts in text mode, and onCreate also calls onBtnTextTransClicked, so the first fragment
     * shown is the text one.
     */
    private TransMode transMode = TransMode.TEXT_TRANS;
    Context mContext;
    @BindView(R.id.conversationIcon)
    public ImageView conversationIcon;
    @BindView(R.id.textTransIcon)
    public ImageView textTransIcon;
    @BindView(R.id.cameraTransIcon)
    public ImageView cameraTransIcon;
    private SessionManager translationSession;

    /**
     * Created in onCreate and torn down in onDestroy. The language pair saved to the session is
     * read from this adapter.
     */
    private MainActivityAdapter mainAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        mContext = this;
        translationSession = new SessionManager();
        mainAdapter = new MainActivityAdapter(this, new MainActivityAdapter.TaskLoading() {
            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

        });
        // The adapter receives the saved state before its languages are read for the session
        // below.
        mainAdapter.onCreate(savedInstanceState);
        // Each call stores the code returned by getLanguageCode together with the adapter's own
        // language value.
        translationSession.saveFirstFromLanguage(mainAdapter.getTAIOApplication().getLanguageCode(mainAdapter.getSourceLanguage()),mainAdapter.getSourceLanguage());
        translationSession.saveFirstToLanguage(mainAdapter.getTAIOApplication().getLanguageCode(mainAdapter.getTargetLanguage()),mainAdapter.getTargetLanguage());

        setupViews();
        // Selects text mode and shows its fragment, so the screen opens in text mode.
        onBtnTextTransClicked();
        AdScheduler.load();

    }

    // result of the camera screen started with request code 203
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 203 matches the request code that onBtnCameraTransClicked uses to launch the capture
            // screen.
            case 203:
                // The crop result is read before resultCode is checked, so the error branch below
                // can use it too.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // Returns without decoding when no intent came back, even though the result
                    // code is OK.
                    if (data == null) break;
                    try {
                        // Decodes the cropped image from its URI. An IOException is printed, and
                        // nothing further happens.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                        recognizeText(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    Toast.makeText(this, "Cropping failed: " + error, Toast.LENGTH_LONG).show();
                }
        }
    }

    @OnClick(R.id.btnHistory)
    public void onBtnHistoryClicked() {
        // The history screen matches the current mode: text mode opens HistoryActivity, and
        // conversation mode opens HistoryConversationActivity.
        if (transMode == TransMode.TEXT_TRANS) {
            startActivity(new Intent(HomeActivity.this, HistoryActivity.class));
        } else if (transMode == TransMode.CONVERSATION_TRANS) {
            startActivity(new Intent(HomeActivity.this, HistoryConversationActivity.class));
        }
    }

    public void showRatingDialog(){
        RatingDialogFragment.showDialog(HomeActivity.this, getSupportFragmentManager());
    }

    @OnClick(R.id.cameraTransIcon)
    public void onBtnCameraTransClicked() {
        // Both analytics events are logged on every tap, even on a device that turns out to have
        // no camera.
        TranslateApplication.getInstance().logFacebookEvent("button_camera", UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_camera", UiUtils.createItemBundle());
        // Without a camera, the tap does nothing further.
        if (!UiUtils.hasCamera(HomeActivity.this)) return;
        Dexter.withActivity(HomeActivity.this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                                // Request code 203 ties this launch to the case that
                                // onActivityResult handles.
                                startActivityForResult(new Intent(HomeActivity.this, activity_came_new.class), 203);
                    }

                    // A denied permission leaves the screen unchanged.
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {}
                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                             PermissionToken token) {
                        // Continues the request straight away instead of showing a rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @OnClick(R.id.conversationIcon)
    public void onBtnConversationClicked() {
        transMode = TransMode.CONVERSATION_TRANS;
        showCurrentFragment();
    }

    @OnClick(R.id.textTransIcon)
    public void onBtnTextTransClicked() {
        transMode = TransMode.TEXT_TRANS;
        showCurrentFragment();
    }

    private void setupViews() {
        // Stored in the static field so that toggleDrawer can reach it.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.mainActivityDrawerLayout);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // After each close the drawer is locked shut, so an edge swipe cannot reopen it.
                // openDrawer from toggleDrawer still works, and onDrawerOpened unlocks the drawer
                // again.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        leftDrawerView = findViewById(R.id.leftDrawer);
        // Uses the framework fragment manager, not the support manager used for the content
        // fragments, to find the drawer's fragment.
        leftMenuFragment = (LeftMenuFragment) getFragmentManager().findFragmentById(R.id.leftDrawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The home button opens the drawer: onOptionsItemSelected handles android.R.id.home by
        // calling toggleDrawer.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.amkmakdkjahgxgrkv);

        // Both fragments are created once here and reused by every call to showCurrentFragment.
        conversationTransFragment = new ConversationTransFragment();
        textTransFragment = new TextTransFragment();

        // banner ad
        RelativeLayout adViewBanner = (RelativeLayout) findViewById(R.id.adViewBanner);
        GoogleBannerAd.loadBannerWithFallback(HomeActivity.this, adViewBanner);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            toggleDrawer();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Empties the back stack, calls resetStatusBar and sets the status-bar colour, then replaces
     * the container with the fragment for transMode and highlights that mode's icon. The replace
     * is applied when the committed transaction runs, which happens after this method returns.
     */
    public void showCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The stack is emptied before the replace, so Back cannot return to entries left from
        // earlier screens.
        clearBackStack(fragmentManager);

        resetStatusBar();
        UiUtils.setStatusBarColorFromRes(HomeActivity.this, R.color.colorPrimaryDark);
        switch (transMode) {
            case CONVERSATION_TRANS:
                ft.replace(R.id.container, conversationTransFragment, "FRAGMENT_CONVERSATION_TRANS");
                conversationTransFragment.onAttach(mContext);
                setConversationSelected();
                break;
            case TEXT_TRANS:
                ft.replace(R.id.container, textTransFragment, "FRAGMENT_TEXT_TRANS");
                textTransFragment.onAttach(mContext);
                setTextTransSelected();
                break;
            default:
                break;
        }
        ft.commit();

    }
    public void setCameraTransSelected() {
        resetIcons();
        cameraTransIcon.setImageResource(R.drawable.ewfnwejoxdtuvq);
    }
    public void setConversationSelected() {
        resetIcons();
        conversationIcon.setImageResource(R.drawable.svksolnswe);
    }
    public void setTextTransSelected() {
        resetIcons();
        textTransIcon.setImageResource(R.drawable.bzebthbjhgust);
    }
    /**
     * Restores all three icons to their unselected images. Each set*Selected method calls this
     * before highlighting its own icon.
     */
    public void resetIcons() {
        cameraTransIcon.setImageResource(R.drawable.hfqopictpwrfbcf);
        conversationIcon.setImageResource(R.drawable.hnyqpaxtaxodvmkfs);
        textTransIcon.setImageResource(R.drawable.iyyezgfxnomlpqci);
    }
    public enum TransMode {
        CONVERSATION_TRANS,
        TEXT_TRANS
    }

    /**
     * Asks AdScheduler to show an interstitial. showCurrentFragment calls this on every mode
     * change.
     */
    public void resetStatusBar() {
        AdScheduler.showInterstitial(this);
    }
    private static void clearBackStack(FragmentManager fragmentManager) {
        // Pops one entry at a time, immediately, until the count reaches zero; an empty stack does
        // nothing.
        while (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * Opens the left drawer when it is closed and closes it when it is open. Before setupViews has
     * set mDrawerLayout, this does nothing.
     */
    public static void toggleDrawer(){
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(leftDrawerView)) {
                mDrawerLayout.closeDrawers();
            } else {
                mDrawerLayout.openDrawer(leftDrawerView);
            }
        }
    }
    class TextModeListener implements DismissListener {

        private TextModeListener() {
        }

        @Override
        public void onDismiss() {
            transMode = TransMode.TEXT_TRANS;
            showCurrentFragment();

        }
    }
    /**
     * A null requestCode means the caller wants no result, so a plain start is used.
     */
    public void launchActivity(Intent openActivity, Integer requestCode) {
        if (requestCode != null) {
            startActivityForResult(openActivity, requestCode);
        } else {
            startActivity(openActivity);
        }
    }
    /**
     * Builds a recognizer, detects text blocks in the bitmap and joins their values with a newline
     * after each block. For example, blocks "Hello" and "World" give "Hello\nWorld\n", which is
     * passed to ResultCameraTransActivity as EXTRA_RESULT_TEXT.
     */
    private void recognizeText(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(this, "image null ", Toast.LENGTH_LONG).show();
        } else {
            TextRecognizer recognize = new TextRecognizer.Builder(this).build();

            // A recognizer that is not operational only produces a toast, and no result screen
            // opens.
            if (!recognize.isOperational()) {
                Toast.makeText(this, "Could not get text", Toast.LENGTH_LONG).show();
            } else {
                Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                SparseArray<TextBlock> detextOCR = recognize.detect(frame);
                StringBuffer stringBuffer = new StringBuffer();

                // When no blocks are found, nothing opens and no message is shown.
                if (detextOCR.size() > 0) {
                    // Blocks are taken in the SparseArray's index order through valueAt.
                    for (int i = 0; i < detextOCR.size(); i++) {
                        TextBlock textBlock = detextOCR.valueAt(i);
                        stringBuffer.append(textBlock.getValue());
                        stringBuffer.append("\n");
                    }
                    Log.d(TAG, "detextOCR: " + stringBuffer.toString());
                    if (!stringBuffer.toString().equals("") || stringBuffer.toString() != null) {
                        Intent intent = new Intent(HomeActivity.this, ResultCameraTransActivity.class);
                        intent.putExtra("EXTRA_RESULT_TEXT", stringBuffer.toString());
                        startActivity(intent);
                    }

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LifecycleHelper.resume();

    }

    @Override
    protected void onPause() {
        super.onPause();

        LifecycleHelper.pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is torn down alongside the activity, pairing with its onCreate call.
        mainAdapter.onDestroy();

        LifecycleHelper.destroy();

    }
}
