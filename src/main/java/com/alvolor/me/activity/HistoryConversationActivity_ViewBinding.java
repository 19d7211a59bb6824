/*
 * Binds the conversation-history screen's views to its activity. The constructor looks up the
 * empty-state layout and the history list by id and stores them on the target, then wires three
 * buttons to the target's click handlers. unbind reverses this by clearing the target's view
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.alvolor.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.alvolor.me.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class HistoryConversationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the binding as already
   * cleared.
   */
  private HistoryConversationActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View imgBackView;

  private View btnGetStartedView;

  private View btnClearView;

  @UiThread
  public HistoryConversationActivity_ViewBinding(HistoryConversationActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryConversationActivity_ViewBinding(final HistoryConversationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEmptyLayout = ViewFinder.findRequiredViewAsType(source, R.id.emptyLayout, "field 'mEmptyLayout'", ConstraintLayout.class);
    target.mHistoryRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'mHistoryRecyclerView'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.imgBack, "method 'onBtnBackClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
    // The get-started button shares the back handler, so both this button and the back arrow call
    // onBtnBackClicked.
    view = ViewFinder.findRequiredView(source, R.id.btnGetStarted, "method 'onBtnBackClicked'");
    btnGetStartedView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnBackClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnClear, "method 'onBtnClearClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClearClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryConversationActivity target = this.target;
    // A second call fails here instead of touching view references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mHistoryRecyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnGetStartedView.setOnClickListener(null);
    btnGetStartedView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
