package com.alvolor.me.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.alvolor.me.R;
import com.alvolor.me.fragments.TextTransFragment;

import unnamed.FragmentInteractionListener;

/**
 * Hosts the text screen the way Home does (container, tag, listener) while HomeActivity can't be
 * built: it needs the conversation and history screens of other issues.
 */
public class TextScreenHost extends AppCompatActivity implements FragmentInteractionListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new TextTransFragment(), "FRAGMENT_TEXT_TRANS").commit();
    }
}
