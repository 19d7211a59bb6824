/*
 * Shows a settings screen with the app's version name and buttons for rating, terms of use,
 * sharing and feedback. ButterKnife.bind fills the version field and attaches the @OnClick
 * handlers. Back finishes the screen, and each other handler passes to a private helper that opens
 * a dialog, a viewer intent or a share chooser. Lifecycle callbacks forward to LifecycleHelper,
 * and onCreate also starts the interstitial and banner ads.
 */
package com.alvolor.me.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvolor.me.R;
import com.alvolor.me.fragments.RatingDialogFragment;

import unnamed.AdScheduler;
import unnamed.GoogleBannerAd;
import unnamed.LifecycleHelper;

public class SettingActivity extends AppCompatActivity {

    @BindView(R.id.tvVersion)
    public TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to come before version.setText, because the version field is null until it
        // is bound.
        ButterKnife.bind(this);
        try {
            // Reads this package's versionName. The checked exception must be caught; if it
            // happens, the trace is printed and the label keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            version.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AdScheduler.showInterstitial(this);
        GoogleBannerAd.loadBannerWithFallback(
                this,
                (RelativeLayout) findViewById(R.id.adViewBanner)
        );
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
        LifecycleHelper.destroy();
    }

    @OnClick(R.id.imgBack)
    public void onBtnBackClicked() {
        finish();
    }

    @OnClick(R.id.btnRate)
    public void onBtnRateClicked() {
        showRatingDialog();
    }

    @OnClick(R.id.btnTermOfUse)
    public void onBtnTermOfUseClicked() {
        openTermsOfUse();
    }

    @OnClick(R.id.btnInviteFriends)
    public void onBtnInviteFriendsClicked() {
        shareApp();
    }

    @OnClick(R.id.btnFeedback)
    public void onBtnFeedbackClicked() {
        openFeedback();
    }

    private void openTermsOfUse() {
        // Opens the URI held in a string resource with whichever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.wqbssbrrc)));
        startActivity(intent);
    }

    private void showRatingDialog() {
        RatingDialogFragment.showDialog(this, getSupportFragmentManager());
    }

    /**
     * Feedback reuses the rating helper instead of opening a separate form.
     */
    private void openFeedback() {
        // Feedback goes straight to the store page.
        RatingDialogFragment.rateApp(this);
    }

    private void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        String shareBody = getString(R.string.jmkpdiow) + " http://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.jmkpdiow));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        // createChooser shows the app picker even when the user has set a default for sharing
        // text.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }
}
