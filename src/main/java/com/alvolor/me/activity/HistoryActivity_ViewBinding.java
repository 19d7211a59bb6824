/*
 * Binds HistoryActivity's view fields to views found under a source view. It wires clicks on the
 * clear button, both tab layouts, the back image and the get-started button to the activity's
 * handlers. The clicked views are kept in fields so unbind can detach their listeners. unbind also
 * nulls each field the constructor set and can run only once per binding.
 */
package com.alvolor.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvolor.me.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View btnClearView;

  private View layoutRecentView;

  private View layoutPinnedView;

  private View imgBackView;

  private View btnGetStartedView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes the id, a description of the binding and, for typed lookups, the expected
    // view class.
    target.mEmptyLayout = ViewFinder.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", ConstraintLayout.class);
    target.mHistoryRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.mUtilityToolbar = ViewFinder.findRequiredViewAsType(source, R.id.utilityToolbar, "field 'mUtilityToolbar'", LinearLayout.class);
    // The clear button needs both a field and a handler, so it is looked up once, cast for the
    // field and kept for unbind.
    view = ViewFinder.findRequiredView(source, R.id.btnClear, "field 'mBtnClear' and method 'onBtnClearClicked'");
    target.mBtnClear = ViewFinder.castView(view, R.id.btnClear, "field 'mBtnClear'", TextView.class);
    btnClearView = view;
    // Each listener is a DebouncedClickListener subclass whose doClick forwards to one activity
    // handler.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClearClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.layoutRecent, "field 'layoutRecent' and method 'onBtnRecentClicked'");
    target.layoutRecent = ViewFinder.castView(view, R.id.layoutRecent, "field 'layoutRecent'", ConstraintLayout.class);
    layoutRecentView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRecentClicked();
      }
    });
    target.txtRecent = ViewFinder.findRequiredViewAsType(source, R.id.txtRecent, "field 'txtRecent'", TextView.class);
    target.highlightRecentView = ViewFinder.findRequiredView(source, R.id.highlightRecentView, "field 'highlightRecentView'");
    view = ViewFinder.findRequiredView(source, R.id.layoutPinned, "field 'layoutPinned' and method 'onBtnPinnedClicked'");
    target.layoutPinned = ViewFinder.castView(view, R.id.layoutPinned, "field 'layoutPinned'", ConstraintLayout.class);
    layoutPinnedView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPinnedClicked();
      }
    });
    target.txtPinned = ViewFinder.findRequiredViewAsType(source, R.id.txtPinned, "field 'txtPinned'", TextView.class);
    target.highlightPinnedView = ViewFinder.findRequiredView(source, R.id.highlightPinnedView, "field 'highlightPinnedView'");
    // The back image and get-started button have no activity fields. They are looked up only to
    // attach handlers, and both call onBtnBackClicked, which finishes the activity.
    view = ViewFinder.findRequiredView(source, R.id.imgBack, "method 'onBtnBackClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnGetStarted, "method 'onBtnBackClicked'");
    btnGetStartedView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; historyAdapter and the tab flags
    // stay as they are.
    target.mEmptyLayout = null;
    target.mHistoryRecyclerView = null;
    target.mUtilityToolbar = null;
    target.mBtnClear = null;
    target.layoutRecent = null;
    target.txtRecent = null;
    target.highlightRecentView = null;
    target.layoutPinned = null;
    target.txtPinned = null;
    target.highlightPinnedView = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    layoutRecentView.setOnClickListener(null);
    layoutRecentView = null;
    layoutPinnedView.setOnClickListener(null);
    layoutPinnedView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnGetStartedView.setOnClickListener(null);
    btnGetStartedView = null;
  }
}
