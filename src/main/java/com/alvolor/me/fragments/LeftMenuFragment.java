/*
 * Shows the side drawer menu, built on BaseFragment with the fragment_left_menu layout. The
 * header, home and close entries toggle the HomeActivity drawer, the rate entry asks the host for
 * its rating dialog, and the settings and history entries close the drawer and launch their
 * screens through the host. A single shared instance is handed out by getInstance.
 */
package com.alvolor.me.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alvolor.me.R;
import com.alvolor.me.activity.HistoryActivity;
import com.alvolor.me.activity.HomeActivity;
import com.alvolor.me.activity.SettingActivity;

public class LeftMenuFragment extends BaseFragment implements View.OnClickListener {

    public static LeftMenuFragment instance;

    /**
     * Creates the instance on the first call and returns it afterwards; the check inside the lock
     * stops two threads from both creating one.
     */
    public static LeftMenuFragment getInstance() {
        if (instance == null) {
            synchronized (LeftMenuFragment.class) {
                if (instance == null) {
                    instance = new LeftMenuFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected void enableOptionsMenu() {
        super.enableOptionsMenu();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_left_menu;
    }

    @OnClick({R.id.headerLayout, R.id.leftMenuHome, R.id.btnCloseMenu, R.id.headerSubLayout})
    public void onClickHeader() {
        HomeActivity.toggleDrawer();
    }

    @OnClick(R.id.leftMenuRateus)
    public void onClickRateUs() {
        // Acts only when hosted by HomeActivity; under any other host the click does nothing.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) getActivity();
            home.showRatingDialog();
        }
    }

    @OnClick({R.id.leftMenuSettings, R.id.leftMenuHistory})
    public void onClickView(View view) {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) getActivity();
            // Only the settings and history ids are bound to this method, so one of the two cases
            // always sets the intent.
            Intent i = null;
            switch (view.getId()) {
                case R.id.leftMenuSettings:
                    HomeActivity.toggleDrawer();
                    i = new Intent(home, SettingActivity.class);
                    break;
                case R.id.leftMenuHistory:
                    HomeActivity.toggleDrawer();
                    i = new Intent(home, HistoryActivity.class);
                    break;
            }
            // The intent goes to the host with a null second argument.
            home.launchActivity(i, null);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
