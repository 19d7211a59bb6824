/*
 * Lists stored HistoryItem records in one list, oldest first, and scrolls to the newest. onCreate
 * binds views, loads a banner and refreshes the Realm. setupView then toggles the empty layout
 * before building the adapter, and an interstitial is requested last. The clear button asks the
 * adapter to show its clear dialog. The adapter reports back through onHistoryCleared, which
 * redraws the list and checks again whether any item remains. Resume, pause and destroy are
 * forwarded to LifecycleHelper.
 */
package com.alvolor.me.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvolor.me.R;

import io.realm.OrderedRealmCollection;

import unnamed.AdScheduler;
import unnamed.GoogleBannerAd;
import unnamed.HistoryItem;
import unnamed.HistoryListener;
import unnamed.LifecycleHelper;
import unnamed.RealmHelper;
import unnamed.Sort;
import unnamed.TranslationHistoryAdapter;

public class HistoryConversationActivity extends AppCompatActivity implements HistoryListener {


    private static final String TAG = HistoryConversationActivity.class.getSimpleName();
    /**
     * Created once, in loadHistory during onCreate; both the clear button and onHistoryCleared use
     * it.
     */
    private TranslationHistoryAdapter historyAdapter;
    @BindView(R.id.emptyLayout)
    public ConstraintLayout mEmptyLayout;

    @BindView(R.id.historyRecyclerView)
    public RecyclerView mHistoryRecyclerView;

    @OnClick({R.id.imgBack, R.id.btnGetStarted})
    public void onBtnBackClicked(){
        finish();
    }

    @OnClick(R.id.btnClear)
    public void onBtnClearClicked(){
        historyAdapter.showClearHistoryDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_conversation);
        // Binding must come before setupView, which reads the bound views.
        ButterKnife.bind(this);
        RelativeLayout adView = (RelativeLayout) findViewById(R.id.adViewBanner);
        GoogleBannerAd.loadBannerWithFallback(this, adView);
        RealmHelper.getInstanceFromActivity(this).refreshRealm();
        setupView();
        AdScheduler.showInterstitial(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleHelper.resume();
    }

    private void setupView() {
        updateEmptyState();
        loadHistory(mHistoryRecyclerView);
    }

    // Oldest first, scrolled to the latest entry
    private void loadHistory(RecyclerView historyRecyclerView) {
        RealmHelper mRealmHelper = RealmHelper.getInstanceFromActivity(this);
        // Ascending createAtTimeStamp puts the newest item last, which the scroll below relies on.
        OrderedRealmCollection<HistoryItem> mResults = mRealmHelper.findAllSorted(HistoryItem.class, "createAtTimeStamp", Sort.ASCENDING);
        historyAdapter = new TranslationHistoryAdapter(this, mResults, mRealmHelper.getRealm(), this);
        historyRecyclerView.setAdapter(historyAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecyclerView.setLayoutManager(layoutManager);
        historyRecyclerView.setHasFixedSize(true);
        historyRecyclerView.requestFocus();
        // Example: with 5 items the list scrolls to index 4.
        historyRecyclerView.scrollToPosition(mResults.size() - 1);
    }

    private void updateEmptyState() {
        // Any HistoryItem at all hides the empty layout.
        if (RealmHelper.getInstanceFromActivity(this).exists(HistoryItem.class)) {
            mEmptyLayout.setVisibility(View.GONE);
            mHistoryRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mHistoryRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHistoryCleared() {
        // Reuses the existing adapter and its query rather than building a new one.
        historyAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleHelper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleHelper.destroy();
    }
}
