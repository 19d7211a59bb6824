/*
 * Attaches the views of HistoryPreviewActivity. The constructor finds each view by id under the
 * given root, casts it to its field's type and stores it on the target, and it also hooks the
 * speech and zoom buttons to their click handlers. unbind nulls every bound field, removes both
 * listeners and throws if it is called a second time.
 */
package com.alvolor.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvolor.me.R;
import com.alvolor.me.utils.CircleImageView;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class HistoryPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a repeat call.
   */
  private HistoryPreviewActivity target;

  /**
   * Kept so unbind can detach the listener. The same view is also stored in target.mBtnSpeech.
   */
  private View btnSpeechView;

  private View btnZoomInView;

  @UiThread
  public HistoryPreviewActivity_ViewBinding(HistoryPreviewActivity target) {
    // Looks up views under the activity's decor view, which covers the full window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPreviewActivity_ViewBinding(final HistoryPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mImgvFromFlag = ViewFinder.findRequiredViewAsType(source, R.id.imgvFromFlag, "field 'mImgvFromFlag'", CircleImageView.class);
    target.mTvFromText = ViewFinder.findRequiredViewAsType(source, R.id.tvFromText, "field 'mTvFromText'", TextView.class);
    target.mImgvToFlag = ViewFinder.findRequiredViewAsType(source, R.id.imgvToFlag, "field 'mImgvToFlag'", CircleImageView.class);
    target.mTvToText = ViewFinder.findRequiredViewAsType(source, R.id.tvToText, "field 'mTvToText'", TextView.class);
    // The speech button fills a field and also gets a listener. It is therefore found once as a
    // plain View, cast for the field, and its uncast reference kept for unbind. The quoted text
    // names both uses.
    view = ViewFinder.findRequiredView(source, R.id.btnSpeech, "field 'mBtnSpeech' and method 'onBtnSpeechClicked'");
    target.mBtnSpeech = ViewFinder.castView(view, R.id.btnSpeech, "field 'mBtnSpeech'", ImageView.class);
    btnSpeechView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSpeechClicked();
      }
    });
    target.tvFromLanguage = ViewFinder.findRequiredViewAsType(source, R.id.tvFromLanguage, "field 'tvFromLanguage'", TextView.class);
    target.tvToLanguage = ViewFinder.findRequiredViewAsType(source, R.id.tvToLanguage, "field 'tvToLanguage'", TextView.class);
    // Same pattern as the speech button: one lookup serves the field, the listener and unbind.
    view = ViewFinder.findRequiredView(source, R.id.btnZoomIn, "field 'mBtnZoomIn' and method 'onBtnZoomInClicked'");
    target.mBtnZoomIn = ViewFinder.castView(view, R.id.btnZoomIn, "field 'mBtnZoomIn'", ImageView.class);
    btnZoomInView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnZoomInClicked();
      }
    });
    target.mLayoutUnknownFlagFromLang = ViewFinder.findRequiredViewAsType(source, R.id.layoutUnknownFlagFromLang, "field 'mLayoutUnknownFlagFromLang'", RelativeLayout.class);
    target.mTxtUnknownFromLangCode = ViewFinder.findRequiredViewAsType(source, R.id.txtUnknownFromLangCode, "field 'mTxtUnknownFromLangCode'", TextView.class);
    target.mLayoutUnknownFlagToLang = ViewFinder.findRequiredViewAsType(source, R.id.layoutUnknownFlagToLang, "field 'mLayoutUnknownFlagToLang'", RelativeLayout.class);
    target.mTxtUnknownToLangCode = ViewFinder.findRequiredViewAsType(source, R.id.txtUnknownToLangCode, "field 'mTxtUnknownToLangCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first to mark the binding as unbound, and the local copy keeps the
    // target reachable for the field resets below.
    this.target = null;

    target.mImgvFromFlag = null;
    target.mTvFromText = null;
    target.mImgvToFlag = null;
    target.mTvToText = null;
    target.mBtnSpeech = null;
    target.tvFromLanguage = null;
    target.tvToLanguage = null;
    target.mBtnZoomIn = null;
    target.mLayoutUnknownFlagFromLang = null;
    target.mTxtUnknownFromLangCode = null;
    target.mLayoutUnknownFlagToLang = null;
    target.mTxtUnknownToLangCode = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    btnSpeechView.setOnClickListener(null);
    btnSpeechView = null;
    btnZoomInView.setOnClickListener(null);
    btnZoomInView = null;
  }
}
