/*
 * Binds nine view fields of ResultCameraTransActivity, connects eleven clickable views to its
 * handlers, and releases them all in unbind. Views that are both a field and a click target are
 * looked up once as a plain View and then cast to the field type. The untyped view is kept for
 * removing the listener later. toText and copyToClipboardBtn both call
 * onBtnCopyToClipboardClicked. unbind can run only once, because it clears target and throws when
 * called again.
 */
package com.alvolor.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvolor.me.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class ResultCameraTransActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already unbound.
   */
  private ResultCameraTransActivity target;

  /**
   * Each of these keeps a clicked view as a plain View, only so that unbind can remove its
   * listener.
   */
  private View viewToText;

  private View viewBtnSpeakFrom;

  private View viewTranslateBtn;

  private View viewBtnClearText;

  private View viewBtnBack;

  private View viewSwapLanguageBtn;

  private View viewLayoutChangeFrom;

  private View viewLayoutChangeTo;

  private View viewSpeakTo;

  private View viewBtnShare;

  private View viewCopyToClipboardBtn;

  @UiThread
  public ResultCameraTransActivity_ViewBinding(ResultCameraTransActivity target) {
    // Searches the window's decor view, so the content view must be set first; in onCreate,
    // ButterKnife.bind(this) follows setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultCameraTransActivity_ViewBinding(final ResultCameraTransActivity target,
      View source) {
    this.target = target;

    View view;
    target.fromLabel = ViewFinder.findRequiredViewAsType(source, R.id.fromLabel, "field 'fromLabel'", TextView.class);
    target.toLabel = ViewFinder.findRequiredViewAsType(source, R.id.toLabel, "field 'toLabel'", TextView.class);
    target.editTextFrom = ViewFinder.findRequiredViewAsType(source, R.id.fromText, "field 'editTextFrom'", EditText.class);
    // Found once, then cast to TextView for the field; the description names both the field and
    // the method that need this view.
    view = ViewFinder.findRequiredView(source, R.id.toText, "field 'toText' and method 'onBtnCopyToClipboardClicked'");
    target.toText = ViewFinder.castRequiredViewAsType(view, R.id.toText, "field 'toText'", TextView.class);
    viewToText = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        // Tapping the result text runs the same copy handler as the copy button.
        target.onBtnCopyToClipboardClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnSpeakFrom, "field 'btnSpeakerFrom' and method 'onBtnSpeakerClicked'");
    target.btnSpeakerFrom = ViewFinder.castRequiredViewAsType(view, R.id.btnSpeakFrom, "field 'btnSpeakerFrom'", ImageView.class);
    viewBtnSpeakFrom = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSpeakerClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.translateBtn, "field 'btnTransText' and method 'onTranslateBtnClicked'");
    target.btnTransText = ViewFinder.castRequiredViewAsType(view, R.id.translateBtn, "field 'btnTransText'", TextView.class);
    viewTranslateBtn = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onTranslateBtnClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnClearText, "field 'btnClearText' and method 'onBtnClearTextClicked'");
    target.btnClearText = ViewFinder.castRequiredViewAsType(view, R.id.btnClearText, "field 'btnClearText'", ImageView.class);
    viewBtnClearText = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClearTextClicked();
      }
    });
    // These two containers are fields only and get no click listener.
    target.constraintLayoutContainer = ViewFinder.findRequiredViewAsType(source, R.id.constraintLayoutContainer, "field 'constraintLayoutContainer'", ConstraintLayout.class);
    target.constraintLayoutContainer1 = ViewFinder.findRequiredViewAsType(source, R.id.constraintLayoutContainer1, "field 'constraintLayoutContainer1'", ConstraintLayout.class);
    // The remaining views are click targets only, so the activity has no field for them.
    view = ViewFinder.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.swapLanguageBtn, "method 'onBtnSwapLanguageBtnClicked'");
    viewSwapLanguageBtn = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSwapLanguageBtnClicked();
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
    view = ViewFinder.findRequiredView(source, R.id.layoutChangeTo, "method 'onLayoutChangeToClicked'");
    viewLayoutChangeTo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutChangeToClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.speakTo, "method 'onBtnSpeakeToClicked'");
    viewSpeakTo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSpeakeToClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnShare, "method 'onBtnShareClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnShareClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.copyToClipboardBtn, "method 'onBtnCopyToClipboardClicked'");
    viewCopyToClipboardBtn = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        // This is the second view bound to onBtnCopyToClipboardClicked, alongside toText.
        target.onBtnCopyToClipboardClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultCameraTransActivity target = this.target;
    // Throws on a repeated unbind rather than touching a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer refers to the views once unbound.
    target.fromLabel = null;
    target.toLabel = null;
    target.editTextFrom = null;
    target.toText = null;
    target.btnSpeakerFrom = null;
    target.btnTransText = null;
    target.btnClearText = null;
    target.constraintLayoutContainer = null;
    target.constraintLayoutContainer1 = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target.
    viewToText.setOnClickListener(null);
    viewToText = null;
    viewBtnSpeakFrom.setOnClickListener(null);
    viewBtnSpeakFrom = null;
    viewTranslateBtn.setOnClickListener(null);
    viewTranslateBtn = null;
    viewBtnClearText.setOnClickListener(null);
    viewBtnClearText = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewSwapLanguageBtn.setOnClickListener(null);
    viewSwapLanguageBtn = null;
    viewLayoutChangeFrom.setOnClickListener(null);
    viewLayoutChangeFrom = null;
    viewLayoutChangeTo.setOnClickListener(null);
    viewLayoutChangeTo = null;
    viewSpeakTo.setOnClickListener(null);
    viewSpeakTo = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewCopyToClipboardBtn.setOnClickListener(null);
    viewCopyToClipboardBtn = null;
  }
}
