/*
 * Binds SettingActivity's version field and click handlers to views looked up under a root view,
 * and undoes that in unbind. The one-argument constructor uses the activity's decor view as the
 * root. Each lookup passes a label naming the field or method it serves. Every click goes through
 * a DebouncedClickListener whose doClick calls the matching handler on the target. The five
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.alvolor.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alvolor.me.R;

import unnamed.DebouncedClickListener;
import unnamed.ViewFinder;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    private View backView;

    private View rateView;

    private View termOfUseView;

    private View inviteFriendsView;

    private View feedbackView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the root, so the whole content of the activity is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The label names the field being filled, for use by ViewFinder when it reports a lookup.
        target.version = ViewFinder.findRequiredViewAsType(source, R.id.tvVersion, "field 'version'", TextView.class);
        // The local view is reused for each clickable view in turn; the field assignment keeps
        // each one for unbind.
        view = ViewFinder.findRequiredView(source, R.id.imgBack, "method 'onBtnBackClicked'");
        backView = view;
        // Subclasses the debounced listener and overrides doClick rather than onClick.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnBackClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btnRate, "method 'onBtnRateClicked'");
        rateView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnRateClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btnTermOfUse, "method 'onBtnTermOfUseClicked'");
        termOfUseView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnTermOfUseClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btnInviteFriends, "method 'onBtnInviteFriendsClicked'");
        inviteFriendsView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnInviteFriendsClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btnFeedback, "method 'onBtnFeedbackClicked'");
        feedbackView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnFeedbackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local and then nulls the field, so a second unbind hits the
        // IllegalStateException.
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's reference to the bound TextView.
        target.version = null;

        // Detaching each listener releases the anonymous listeners, which capture the target
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        rateView.setOnClickListener(null);
        rateView = null;
        termOfUseView.setOnClickListener(null);
        termOfUseView = null;
        inviteFriendsView.setOnClickListener(null);
        inviteFriendsView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
