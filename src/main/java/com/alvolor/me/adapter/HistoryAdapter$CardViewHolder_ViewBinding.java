/*
 * Wires a history row's views to a HistoryAdapter.CardViewHolder. The constructor looks up views
 * under the given source view and stores eighteen of them in the holder's fields. For seven of
 * them it also installs a DebouncedClickListener that forwards clicks to a holder method. A view
 * that is both stored and clickable is found once with findRequiredView and then converted with
 * castView, so one lookup serves both the field and the listener. unbind reverses all of this
 * once: it nulls the holder's fields, removes the seven listeners and drops its own view
 * references.
 */
package com.alvolor.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvolor.me.R;
import com.alvolor.me.utils.CircleImageView;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

/**
 * Only the two-argument constructor exists, so the caller must supply the root view to search,
 * such as the row's item view.
 */
public class HistoryAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.CardViewHolder target;

  private View viewBtnCheckBoxLayoutContainer;

  private View viewBtnCheckBox;

  private View viewBtnSpeech;

  private View viewBtnFavorite;

  private View viewBtnDelete;

  private View viewBtnCopy;

  private View viewBtnFullscreen;

  @UiThread
  public HistoryAdapter$CardViewHolder_ViewBinding(final HistoryAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The container and the checkbox button inside it both forward to onBtnCheckBoxClicked, so a
    // tap on either region reaches the same selection toggle.
    view = ViewFinder.findRequiredView(source, R.id.btnCheckBoxLayoutContainer, "field 'mBtnCheckBoxLayoutContainer' and method 'onBtnCheckBoxClicked'");
    // castView turns the view already found into the field's declared type, LinearLayout here. The
    // untyped view is kept separately for the listener and for unbind.
    target.mBtnCheckBoxLayoutContainer = ViewFinder.castView(view, R.id.btnCheckBoxLayoutContainer, "field 'mBtnCheckBoxLayoutContainer'", LinearLayout.class);
    viewBtnCheckBoxLayoutContainer = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCheckBoxClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnCheckBox, "field 'mBtnCheckBox' and method 'onBtnCheckBoxClicked'");
    target.mBtnCheckBox = ViewFinder.castView(view, R.id.btnCheckBox, "field 'mBtnCheckBox'", ImageButton.class);
    viewBtnCheckBox = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCheckBoxClicked();
      }
    });
    // Flag images and texts are display-only. They get a typed lookup and no listener, so unbind
    // only has to null their fields.
    target.mImgvFromFlag = ViewFinder.findRequiredViewAsType(source, R.id.imgvFromFlag, "field 'mImgvFromFlag'", CircleImageView.class);
    target.mTvFromText = ViewFinder.findRequiredViewAsType(source, R.id.tvFromText, "field 'mTvFromText'", TextView.class);
    target.mImgvToFlag = ViewFinder.findRequiredViewAsType(source, R.id.imgvToFlag, "field 'mImgvToFlag'", CircleImageView.class);
    target.mTvToText = ViewFinder.findRequiredViewAsType(source, R.id.tvToText, "field 'mTvToText'", TextView.class);
    // Speech, favorite, delete, copy and fullscreen follow the same find, cast, store and listen
    // steps as the checkbox. Each forwards to its own holder method, which passes the holder's
    // saved position to the adapter.
    view = ViewFinder.findRequiredView(source, R.id.btnSpeech, "field 'mBtnSpeech' and method 'onBtnSpeechClicked'");
    target.mBtnSpeech = ViewFinder.castView(view, R.id.btnSpeech, "field 'mBtnSpeech'", ImageView.class);
    viewBtnSpeech = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSpeechClicked();
      }
    });
    target.mToolLayoutContainer = ViewFinder.findRequiredViewAsType(source, R.id.toolLayoutContainer, "field 'mToolLayoutContainer'", ConstraintLayout.class);
    target.tvFromLanguage = ViewFinder.findRequiredViewAsType(source, R.id.tvFromLanguage, "field 'tvFromLanguage'", TextView.class);
    target.tvToLanguage = ViewFinder.findRequiredViewAsType(source, R.id.tvToLanguage, "field 'tvToLanguage'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btnFavorite, "field 'mBtnFavorite' and method 'onBtnFavoriteClicked'");
    target.mBtnFavorite = ViewFinder.castView(view, R.id.btnFavorite, "field 'mBtnFavorite'", ImageView.class);
    viewBtnFavorite = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnFavoriteClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'onBtnDeleteClicked'");
    target.mBtnDelete = ViewFinder.castView(view, R.id.btnDelete, "field 'mBtnDelete'", ImageView.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDeleteClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnCopy, "field 'mBtnCopy' and method 'onBtnCopyClicked'");
    target.mBtnCopy = ViewFinder.castView(view, R.id.btnCopy, "field 'mBtnCopy'", ImageView.class);
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCopyClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnFullscreen, "field 'mBtnFullscreen' and method 'onBtnFullscreenClicked'");
    target.mBtnFullscreen = ViewFinder.castView(view, R.id.btnFullscreen, "field 'mBtnFullscreen'", ImageView.class);
    viewBtnFullscreen = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnFullscreenClicked();
      }
    });
    // The adapter's bind shows these placeholder layouts and code texts instead of a flag image
    // when a language has no country code.
    target.mLayoutUnknownFlagFromLang = ViewFinder.findRequiredViewAsType(source, R.id.layoutUnknownFlagFromLang, "field 'mLayoutUnknownFlagFromLang'", RelativeLayout.class);
    target.mTxtUnknownFromLangCode = ViewFinder.findRequiredViewAsType(source, R.id.txtUnknownFromLangCode, "field 'mTxtUnknownFromLangCode'", TextView.class);
    target.mLayoutUnknownFlagToLang = ViewFinder.findRequiredViewAsType(source, R.id.layoutUnknownFlagToLang, "field 'mLayoutUnknownFlagToLang'", RelativeLayout.class);
    target.mTxtUnknownToLangCode = ViewFinder.findRequiredViewAsType(source, R.id.txtUnknownToLangCode, "field 'mTxtUnknownToLangCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.CardViewHolder target = this.target;
    // Throws on a second call because target is cleared first. The local copy is what the field
    // clearing below writes through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCheckBoxLayoutContainer = null;
    target.mBtnCheckBox = null;
    target.mImgvFromFlag = null;
    target.mTvFromText = null;
    target.mImgvToFlag = null;
    target.mTvToText = null;
    target.mBtnSpeech = null;
    target.mToolLayoutContainer = null;
    target.tvFromLanguage = null;
    target.tvToLanguage = null;
    target.mBtnFavorite = null;
    target.mBtnDelete = null;
    target.mBtnCopy = null;
    target.mBtnFullscreen = null;
    target.mLayoutUnknownFlagFromLang = null;
    target.mTxtUnknownFromLangCode = null;
    target.mLayoutUnknownFlagToLang = null;
    target.mTxtUnknownToLangCode = null;

    // Only the seven clickable views had listeners set, so only they are reset here. Removing them
    // releases the anonymous listeners that capture the holder.
    viewBtnCheckBoxLayoutContainer.setOnClickListener(null);
    viewBtnCheckBoxLayoutContainer = null;
    viewBtnCheckBox.setOnClickListener(null);
    viewBtnCheckBox = null;
    viewBtnSpeech.setOnClickListener(null);
    viewBtnSpeech = null;
    viewBtnFavorite.setOnClickListener(null);
    viewBtnFavorite = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnFullscreen.setOnClickListener(null);
    viewBtnFullscreen = null;
  }
}
