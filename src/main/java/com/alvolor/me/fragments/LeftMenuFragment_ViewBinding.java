/*
 * Connects seven views of a fragment's layout to the fragment's click handlers, and later
 * disconnects them. The constructor finds each view by id inside the given source view and keeps
 * it in a field. It attaches a DebouncedClickListener whose doClick forwards to the target. Four
 * views go to onClickHeader, one goes to onClickRateUs, and two go to onClickView with the clicked
 * view passed along. unbind releases the target and every listener and view reference, and works
 * only once.
 */
package com.alvolor.me.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.alvolor.me.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class LeftMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private LeftMenuFragment target;

  private View headerLayout;
  private View leftMenuHome;
  private View btnCloseMenu;
  private View headerSubLayout;
  private View leftMenuRateus;
  private View leftMenuHistory;
  private View leftMenuSettings;

  @UiThread
  public LeftMenuFragment_ViewBinding(final LeftMenuFragment target, View source) {
    this.target = target;

    // The string names the handler this view is wired to and is passed to ViewFinder along with
    // the id.
    headerLayout = ViewFinder.findRequiredView(source, R.id.headerLayout, "method 'onClickHeader'");
    headerLayout.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickHeader();
      }
    });
    leftMenuHome = ViewFinder.findRequiredView(source, R.id.leftMenuHome, "method 'onClickHeader'");
    leftMenuHome.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickHeader();
      }
    });
    btnCloseMenu = ViewFinder.findRequiredView(source, R.id.btnCloseMenu, "method 'onClickHeader'");
    btnCloseMenu.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickHeader();
      }
    });
    headerSubLayout = ViewFinder.findRequiredView(source, R.id.headerSubLayout, "method 'onClickHeader'");
    headerSubLayout.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickHeader();
      }
    });
    leftMenuRateus = ViewFinder.findRequiredView(source, R.id.leftMenuRateus, "method 'onClickRateUs'");
    leftMenuRateus.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRateUs();
      }
    });
    // Unlike the header handlers, onClickView receives the clicked view, so one method can tell
    // the history and settings entries apart.
    leftMenuHistory = ViewFinder.findRequiredView(source, R.id.leftMenuHistory, "method 'onClickView'");
    leftMenuHistory.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
    leftMenuSettings = ViewFinder.findRequiredView(source, R.id.leftMenuSettings, "method 'onClickView'");
    leftMenuSettings.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and fails here, before it reaches fields that the
    // first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captured the final target parameter, so clearing the listeners also
    // drops those references from the views.
    headerLayout.setOnClickListener(null);
    headerLayout = null;
    leftMenuHome.setOnClickListener(null);
    leftMenuHome = null;
    btnCloseMenu.setOnClickListener(null);
    btnCloseMenu = null;
    headerSubLayout.setOnClickListener(null);
    headerSubLayout = null;
    leftMenuRateus.setOnClickListener(null);
    leftMenuRateus = null;
    leftMenuHistory.setOnClickListener(null);
    leftMenuHistory = null;
    leftMenuSettings.setOnClickListener(null);
    leftMenuSettings = null;
  }
}
