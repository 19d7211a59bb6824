/*
 * Wraps each subclass's own layout inside a shared base layout, binds views to it, and ties an
 * optional subscription to the view's lifetime. onCreateView inflates the base layout through
 * inflateLayout only while rootView is null, nests the layout from getLayoutId inside the
 * fragmentViewParent container, and otherwise hands back the cached rootView. onViewCreated asks
 * getDataSource for a subscription and keeps it in a group that onDestroyView clears, while
 * onDestroy drops the cached views.
 */
package com.alvolor.me.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvolor.me.R;

import unnamed.Subscription;
import unnamed.SubscriptionGroup;

public abstract class BaseFragment extends Fragment {

    /**
     * Created lazily by bindDataSource, so it stays null until a subclass supplies a non-null data
     * source.
     */
    private SubscriptionGroup subscriptions;

    private ViewGroup fragmentContainer;
    /**
     * Kept across view destruction and only nulled in onDestroy, so a recreated view reuses the
     * same inflated hierarchy.
     */
    protected ViewGroup rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView != null ? rootView : inflateLayout(inflater, container));
        // When rootView was null, the call on the previous line already ran inflateLayout and set
        // it, so this returns that same view without inflating a second time.
        return rootView != null ? rootView : inflateLayout(inflater, container);
    }

    /**
     * Inflates the shared base layout and places the subclass layout inside it.
     */
    private View inflateLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = (ViewGroup) inflater.inflate(R.layout.base_fragment, container, false);
        fragmentContainer = (ViewGroup) rootView.findViewById(R.id.fragmentViewParent);
        fragmentContainer.addView(inflater.inflate(getLayoutId(), container, false));
        ButterKnife.bind(this, rootView);
        enableOptionsMenu();
        // Runs after binding, so a subclass hook can already use its bound view fields.
        onRootReady();
        return rootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the default getDataSource returning null, bindDataSource returns early and no group
        // is created.
        bindDataSource(getDataSource());
    }

    protected void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriptions != null) {
            // Cleared on every view teardown, so subscriptions added for one view do not outlive
            // it.
            subscriptions.clear();
        }
    }

    @Override
    public void onDestroy() {
        fragmentContainer = null;
        rootView = null;
        super.onDestroy();
    }

    protected Subscription getDataSource() {
        return null;
    }

    protected void bindDataSource(Subscription observable) {
        if (observable == null) {
            return;
        }
        if (subscriptions == null) {
            subscriptions = new SubscriptionGroup();
        }
        subscriptions.add(observable);
    }

    /**
     * Called once the root view has been inflated and bound.
     */
    protected void onRootReady() {

    }
}
