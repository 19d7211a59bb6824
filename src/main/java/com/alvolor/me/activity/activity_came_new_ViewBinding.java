/*
 * Connects the camera screen's views to an activity_came_new instance. The constructor looks up
 * six views by resource id and stores them in the activity's fields. It then finds eight more
 * views and gives each a DebouncedClickListener whose doClick forwards to one handler method on
 * the activity. Each clickable view is also kept in a private field so that unbind can later
 * detach its listener. unbind may run only once; after it, the activity's bound fields and this
 * object's view references are all null.
 */
package com.alvolor.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvolor.me.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

/**
 * Holds the activity as target until unbind. This binding does not store the eight clickable views
 * on the activity, so the View fields below are the only way unbind can reach them again.
 */
public class activity_came_new_ViewBinding implements Unbinder {
  private activity_came_new target;

  private View viewLayoutChangeFrom;

  private View viewBtnGallery;

  private View viewBtnBack;

  private View viewBtnBackChooseImg;

  private View viewSwapLanguageBtn;

  private View viewForcusView;

  private View viewImgCapture;

  private View viewLayoutChangeTo;

  @UiThread
  public activity_came_new_ViewBinding(activity_came_new target) {
    // Searches from the window's decor view, so each id may sit anywhere in the activity's view
    // tree. The layout holding these ids has to be in place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public activity_came_new_ViewBinding(final activity_came_new target, View source) {
    this.target = target;

    View view;
    // Each lookup passes the root, the resource id, a description naming the field it fills, and
    // the class the view is expected to have.
    target.mLayoutCameraPreview = ViewFinder.findRequiredViewAsType(source, R.id.layoutCameraPreview, "field 'mLayoutCameraPreview'", ConstraintLayout.class);
    target.mLayout = ViewFinder.findRequiredViewAsType(source, R.id.surfaceViewHolder, "field 'mLayout'", RelativeLayout.class);
    target.fromLabel = ViewFinder.findRequiredViewAsType(source, R.id.fromLabel, "field 'fromLabel'", TextView.class);
    target.toLabel = ViewFinder.findRequiredViewAsType(source, R.id.toLabel, "field 'toLabel'", TextView.class);
    target.gallery = ViewFinder.findRequiredViewAsType(source, R.id.galleryGrid, "field 'gallery'", GridView.class);
    target.relativeChooseImg = ViewFinder.findRequiredViewAsType(source, R.id.ChooseImage, "field 'relativeChooseImg'", RelativeLayout.class);
    // One local variable is reused for every clickable view. Each view is saved in its field
    // before its listener is set. The anonymous listener captures the final target parameter, not
    // this.target, so clearing this.target alone would not stop clicks from reaching the activity;
    // unbind also removes the listeners for that reason.
    view = ViewFinder.findRequiredView(source, R.id.layoutChangeTo, "method 'onLayoutChangeToClicked'");
    viewLayoutChangeTo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutChangeToClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnBackChooseImg, "method 'onBtnBackChooseImgClicked'");
    viewBtnBackChooseImg = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackChooseImgClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnGallery, "method 'onBtnGalleryClicked'");
    viewBtnGallery = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnGalleryClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.forcusView, "method 'onForcusViewClicked'");
    viewForcusView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onForcusViewClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgCapture, "method 'onBtnCaptureClicked'");
    viewImgCapture = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCaptureClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.layoutChangeFrom, "method 'onLayoutChangeFromClicked'");
    viewLayoutChangeFrom = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutChangeFromClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.swapLanguageBtn, "method 'onBtnSwapClicked'");
    viewSwapLanguageBtn = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSwapClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    activity_came_new target = this.target;
    // Because target is cleared on the first call, a second call finds null here and throws
    // IllegalStateException. The local copy lets the activity's fields be cleared after
    // this.target is already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCameraPreview = null;
    target.mLayout = null;
    target.fromLabel = null;
    target.toLabel = null;
    target.gallery = null;
    target.relativeChooseImg = null;

    // Removing each listener drops the anonymous object that holds the activity, so these views
    // stop referencing it. Each view field is then nulled as well.
    viewLayoutChangeTo.setOnClickListener(null);
    viewLayoutChangeTo = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnBackChooseImg.setOnClickListener(null);
    viewBtnBackChooseImg = null;
    viewBtnGallery.setOnClickListener(null);
    viewBtnGallery = null;
    viewForcusView.setOnClickListener(null);
    viewForcusView = null;
    viewImgCapture.setOnClickListener(null);
    viewImgCapture = null;
    viewLayoutChangeFrom.setOnClickListener(null);
    viewLayoutChangeFrom = null;
    viewSwapLanguageBtn.setOnClickListener(null);
    viewSwapLanguageBtn = null;
  }
}
