/*
 * Binds HomeActivity's three icon fields and connects four buttons to the activity's click
 * handlers through DebouncedClickListener, then undoes all of it in unbind. The constructor looks
 * up each view once. It keeps each clicked view in its own field so that unbind can remove the
 * listener later. unbind may run only once per instance, because it clears target and throws on a
 * second call.
 */
package com.alvolor.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.alvolor.me.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null is what rejects a second unbind.
   */
  private HomeActivity target;

  private View viewBtnHistory;

  private View viewBtnCameraTrans;

  private View viewBtnConversation;

  private View viewBtnTextTrans;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field or method that needs this view.
    target.cameraTransIcon = ViewFinder.findRequiredViewAsType(source, R.id.cameraTransIcon, "field 'cameraTransIcon'", ImageView.class);
    target.conversationIcon = ViewFinder.findRequiredViewAsType(source, R.id.conversationIcon, "field 'conversationIcon'", ImageView.class);
    target.textTransIcon = ViewFinder.findRequiredViewAsType(source, R.id.textTransIcon, "field 'textTransIcon'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.btnHistory, "method 'onBtnHistoryClicked'");
    viewBtnHistory = view;
    // Each doClick only forwards to the matching activity handler, so any behaviour change belongs
    // in HomeActivity, not here.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnHistoryClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnCameraTrans, "method 'onBtnCameraTransClicked'");
    viewBtnCameraTrans = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCameraTransClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnConversation, "method 'onBtnConversationClicked'");
    viewBtnConversation = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnConversationClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnTextTrans, "method 'onBtnTextTransClicked'");
    viewBtnTextTrans = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnTextTransClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call fails fast instead of nulling fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraTransIcon = null;
    target.conversationIcon = null;
    target.textTransIcon = null;

    // Listeners are removed before the view references are dropped, because the anonymous
    // listeners capture target.
    viewBtnHistory.setOnClickListener(null);
    viewBtnHistory = null;
    viewBtnCameraTrans.setOnClickListener(null);
    viewBtnCameraTrans = null;
    viewBtnConversation.setOnClickListener(null);
    viewBtnConversation = null;
    viewBtnTextTrans.setOnClickListener(null);
    viewBtnTextTrans = null;
  }
}
