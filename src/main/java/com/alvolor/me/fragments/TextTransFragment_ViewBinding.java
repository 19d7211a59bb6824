/*
 * Connects TextTransFragment's fields and click handlers to the views of its inflated layout and
 * undoes that on unbind. The constructor looks up each required view by id and assigns it to the
 * fragment's package-private or public fields. For each clickable view it also keeps the view in a
 * field of its own and attaches a DebouncedClickListener whose doClick calls the matching fragment
 * method. unbind works once: it clears the fragment's view fields, removes every click listener it
 * set and drops its own references.
 */
package com.alvolor.me.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvolor.me.R;
import com.alvolor.me.utils.CircleImageView;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class TextTransFragment_ViewBinding implements Unbinder {
  private TextTransFragment target;

  /**
   * Each view field here is kept only so that unbind can remove the listener from the same view it
   * was set on. There is one field per view that has a click handler.
   */
  private View viewToText;

  private View viewBtnSpeakFrom;

  private View viewTranslateBtn;

  private View viewBtnClearText;

  private View viewBtnMic;

  private View viewSwapLanguageBtn;

  private View viewLayoutChangeFrom;

  private View viewLayoutChangeTo;

  private View viewSpeakTo;

  private View viewBtnShare;

  private View viewCopyToClipboardBtn;

  /**
   * The string passed with each lookup names the fragment field and/or method that needs that id.
   * For views that have both, findRequiredView fetches the view once and castView turns it into
   * the field's type.
   */
  @UiThread
  public TextTransFragment_ViewBinding(final TextTransFragment target, View source) {
    this.target = target;

    View view;
    target.fromLabel = ViewFinder.findRequiredViewAsType(source, R.id.fromLabel, "field 'fromLabel'", TextView.class);
    target.toLabel = ViewFinder.findRequiredViewAsType(source, R.id.toLabel, "field 'toLabel'", TextView.class);
    target.editTextFrom = ViewFinder.findRequiredViewAsType(source, R.id.fromText, "field 'editTextFrom'", EditText.class);
    // toText is both a field and a click target. It shares onBtnCopyToClipboardClicked with
    // copyToClipboardBtn, matching the two ids in the fragment's @OnClick.
    view = ViewFinder.findRequiredView(source, R.id.toText, "field 'toText' and method 'onBtnCopyToClipboardClicked'");
    target.toText = ViewFinder.castView(view, R.id.toText, "field 'toText'", TextView.class);
    viewToText = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCopyToClipboardClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnSpeakFrom, "field 'btnSpeakerFrom' and method 'onBtnSpeakerClicked'");
    target.btnSpeakerFrom = ViewFinder.castView(view, R.id.btnSpeakFrom, "field 'btnSpeakerFrom'", ImageView.class);
    viewBtnSpeakFrom = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSpeakerClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.translateBtn, "field 'btnTransText' and method 'onTranslateBtnClicked'");
    target.btnTransText = ViewFinder.castView(view, R.id.translateBtn, "field 'btnTransText'", TextView.class);
    viewTranslateBtn = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onTranslateBtnClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnClearText, "field 'btnClearText' and method 'onBtnClearTextClicked'");
    target.btnClearText = ViewFinder.castView(view, R.id.btnClearText, "field 'btnClearText'", ImageView.class);
    viewBtnClearText = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClearTextClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnMic, "field 'btnMic' and method 'onBtnMicClicked'");
    target.btnMic = ViewFinder.castView(view, R.id.btnMic, "field 'btnMic'", ImageView.class);
    viewBtnMic = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMicClicked();
      }
    });
    // Views with no click handler are only looked up and cast to the field's type. No view
    // reference is kept for them here.
    target.constraintLayoutContainer = ViewFinder.findRequiredViewAsType(source, R.id.constraintLayoutContainer, "field 'constraintLayoutContainer'", ConstraintLayout.class);
    target.constraintLayoutContainer1 = ViewFinder.findRequiredViewAsType(source, R.id.constraintLayoutContainer1, "field 'constraintLayoutContainer1'", ConstraintLayout.class);
    target.flagFrom = ViewFinder.findRequiredViewAsType(source, R.id.flagFrom, "field 'flagFrom'", CircleImageView.class);
    target.flagTo = ViewFinder.findRequiredViewAsType(source, R.id.flagTo, "field 'flagTo'", CircleImageView.class);
    target.mLayoutUnknownFlagFromLang = ViewFinder.findRequiredViewAsType(source, R.id.layoutUnknownFlagFromLang, "field 'mLayoutUnknownFlagFromLang'", RelativeLayout.class);
    target.mTxtUnknownFromLangCode = ViewFinder.findRequiredViewAsType(source, R.id.txtUnknownFromLangCode, "field 'mTxtUnknownFromLangCode'", TextView.class);
    target.mLayoutUnknownFlagToLang = ViewFinder.findRequiredViewAsType(source, R.id.layoutUnknownFlagToLang, "field 'mLayoutUnknownFlagToLang'", RelativeLayout.class);
    target.mTxtUnknownToLangCode = ViewFinder.findRequiredViewAsType(source, R.id.txtUnknownToLangCode, "field 'mTxtUnknownToLangCode'", TextView.class);
    // The remaining five ids have click handlers but no fragment field, so the view is kept only
    // in this class.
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
        target.onBtnCopyToClipboardClicked();
      }
    });
  }

  /**
   * target is set to null first, so a second call throws IllegalStateException. Afterwards every
   * bound view field in the fragment is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextTransFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromLabel = null;
    target.toLabel = null;
    target.editTextFrom = null;
    target.toText = null;
    target.btnSpeakerFrom = null;
    target.btnTransText = null;
    target.btnClearText = null;
    target.btnMic = null;
    target.constraintLayoutContainer = null;
    target.constraintLayoutContainer1 = null;
    target.flagFrom = null;
    target.flagTo = null;
    target.mLayoutUnknownFlagFromLang = null;
    target.mTxtUnknownFromLangCode = null;
    target.mLayoutUnknownFlagToLang = null;
    target.mTxtUnknownToLangCode = null;

    // Removing the listeners means a tap on a view that is still attached no longer reaches the
    // fragment through this binding.
    viewToText.setOnClickListener(null);
    viewToText = null;
    viewBtnSpeakFrom.setOnClickListener(null);
    viewBtnSpeakFrom = null;
    viewTranslateBtn.setOnClickListener(null);
    viewTranslateBtn = null;
    viewBtnClearText.setOnClickListener(null);
    viewBtnClearText = null;
    viewBtnMic.setOnClickListener(null);
    viewBtnMic = null;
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
