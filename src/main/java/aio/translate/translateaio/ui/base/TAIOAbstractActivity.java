/*
 * Wraps a plain Activity in a presenter-driven view lifecycle without being an Activity itself, so
 * the host must forward its own lifecycle calls. onCreate builds and attaches the presenter, then
 * runs the subclass setup hooks in a fixed order. onStart, onStop and onDestroy relay to the
 * presenter. It also offers access to the application object and a connectivity check.
 */
package aio.translate.translateaio.ui.base;

import aio.translate.translateaio.TranslateAIOApplication;
import aio.translate.translateaio.ui.base.exception.MvpPresenterNotCreateException;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

public abstract class TAIOAbstractActivity<P extends TAIOAbstractView.Presenter> implements TAIOAbstractView.View {
    private Activity activity;
    private P presenter;

    public TAIOAbstractActivity(Activity activity) {
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    public abstract P createPresenter();

    public abstract void setupInstance();

    public abstract void setupView();

    public abstract void initialize();

    public void restoreView(Bundle savedInstanceState) {

    }

    protected void onSaveInstanceState(Bundle outState) {

    }

    public void onCreate(Bundle savedInstanceState) {
        // Remote debugging of WebView contents is switched on exactly when the application is
        // built debuggable.
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The presenter must exist and be attached before any hook runs, because the hooks reach
        // it through getPresenter. The order is setupInstance, setupView, onViewCreate, then
        // initialize.
        presenter = createPresenter();
        presenter.attachView(this);
        setupInstance();
        setupView();
        getPresenter().onViewCreate();
        initialize();
    }

    public void onStart() {
        getPresenter().onViewStart();
    }

    public void onStop() {
        getPresenter().onViewStop();
    }

    public void onDestroy() {
        // The presenter is told first and only then detached, so it can still reach the view
        // during onViewDestroy.
        getPresenter().onViewDestroy();
        presenter.detachView();
    }

    @Override
    public P getPresenter() {
        // Calling any presenter-backed method before onCreate, or after a subclass returned null
        // from createPresenter, fails here instead of with a NullPointerException.
        if (presenter == null) {
            throw new MvpPresenterNotCreateException();
        }
        return presenter;
    }

    public TranslateAIOApplication getTAIOApplication() {
        return (TranslateAIOApplication) activity.getApplication();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Returns false when the connectivity service is absent, when there is no active network, or
     * when that network is not connected.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (cm != null) {
            activeNetworkInfo = cm.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Sets or clears the given flag bits on the window's layout parameters, leaving other bits
     * untouched. For example, with flags 0b0110 and bits 0b0010, off gives 0b0100.
     */
    private void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
