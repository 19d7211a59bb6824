/*
 * Binds ConversationTransFragment's view fields and click handlers against a root view, and undoes
 * the binding in unbind. The constructor looks up each required view by id, passing a description
 * of the field or method it serves, and assigns it straight into the fragment's package-visible
 * and public fields. Four clickable views get DebouncedClickListener instances whose doClick
 * forwards to the fragment's matching click method, and those views are kept so unbind can detach
 * the listeners. unbind nulls every bound field and can succeed only once.
 */
package com.alvolor.me.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvolor.me.R;
import com.alvolor.me.utils.CircleImageView;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class ConversationTransFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value is how a second unbind call is detected.
   */
  private ConversationTransFragment target;

  /**
   * Held only so unbind can remove its click listener; the next three fields serve the same
   * purpose.
   */
  private View viewLayoutChangeFrom;

  private View viewLayoutChangeTo;

  private View viewRelativeSpeakFirst;

  private View viewRelativeSpeakSecond;

  @UiThread
  public ConversationTransFragment_ViewBinding(final ConversationTransFragment target,
      View source) {
    this.target = target;

    View view;
    // The fields are filled before any click listener is attached.
    target.firstLabel = ViewFinder.findRequiredViewAsType(source, R.id.txtFirstLang, "field 'firstLabel'", TextView.class);
    target.secondLabel = ViewFinder.findRequiredViewAsType(source, R.id.txtSecondLang, "field 'secondLabel'", TextView.class);
    target.layoutFirstLanguage = ViewFinder.findRequiredViewAsType(source, R.id.layoutFirstLanguage, "field 'layoutFirstLanguage'", ConstraintLayout.class);
    target.layoutSecondLanguage = ViewFinder.findRequiredViewAsType(source, R.id.layoutSecondLanguage, "field 'layoutSecondLanguage'", ConstraintLayout.class);
    target.flagFirst = ViewFinder.findRequiredViewAsType(source, R.id.imgvFirstFlag, "field 'flagFirst'", CircleImageView.class);
    target.flagSecond = ViewFinder.findRequiredViewAsType(source, R.id.imgvSecondFlag, "field 'flagSecond'", CircleImageView.class);
    target.mLayoutUnknownFlagFirstLang = ViewFinder.findRequiredViewAsType(source, R.id.layoutUnknownFlagFirstLang, "field 'mLayoutUnknownFlagFirstLang'", RelativeLayout.class);
    target.mTxtUnknownFirstLangCode = ViewFinder.findRequiredViewAsType(source, R.id.txtUnknownFirstLangCode, "field 'mTxtUnknownFirstLangCode'", TextView.class);
    target.mLayoutUnknownFlagSecondLang = ViewFinder.findRequiredViewAsType(source, R.id.layoutUnknownFlagSecondLang, "field 'mLayoutUnknownFlagSecondLang'", RelativeLayout.class);
    target.mTxtUnknownSecondLangCode = ViewFinder.findRequiredViewAsType(source, R.id.txtUnknownSecondLangCode, "field 'mTxtUnknownSecondLangCode'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.layoutChangeFrom, "method 'onLayoutChangeFromClicked'");
    viewLayoutChangeFrom = view;
    // The listener captures target, so it keeps the fragment reachable from this view until unbind
    // removes it.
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
    view = ViewFinder.findRequiredView(source, R.id.relativeSpeakFirst, "method 'onBtnSpeakFromClicked'");
    viewRelativeSpeakFirst = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSpeakFromClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.relativeSpeakSecond, "method 'onBtnSpeakToClicked'");
    viewRelativeSpeakSecond = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSpeakToClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationTransFragment target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so unbind can succeed only once.
    this.target = null;

    target.firstLabel = null;
    target.secondLabel = null;
    target.layoutFirstLanguage = null;
    target.layoutSecondLanguage = null;
    target.flagFirst = null;
    target.flagSecond = null;
    target.mLayoutUnknownFlagFirstLang = null;
    target.mTxtUnknownFirstLangCode = null;
    target.mLayoutUnknownFlagSecondLang = null;
    target.mTxtUnknownSecondLangCode = null;

    // Removing the listeners drops the views' references to the fragment captured by the anonymous
    // listeners.
    viewLayoutChangeFrom.setOnClickListener(null);
    viewLayoutChangeFrom = null;
    viewLayoutChangeTo.setOnClickListener(null);
    viewLayoutChangeTo = null;
    viewRelativeSpeakFirst.setOnClickListener(null);
    viewRelativeSpeakFirst = null;
    viewRelativeSpeakSecond.setOnClickListener(null);
    viewRelativeSpeakSecond = null;
  }
}
