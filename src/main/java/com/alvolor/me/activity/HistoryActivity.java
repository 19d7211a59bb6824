/*
 * Shows stored Card records in two tabs: Recent lists all cards newest first, and Pinned lists
 * those with the isFavories flag set. onCreate binds views, loads a banner, refreshes the Realm,
 * toggles the empty layout and requests an interstitial. It then selects the Recent tab, which
 * builds the first adapter. Each tab click resets both highlights, marks its own tab, records it
 * in isRecentTab and rebuilds the adapter from a fresh query. The adapter reports back through
 * ActionListener: cancel reloads, confirm clears favoritesOnly, and a selection opens the preview
 * screen for that card.
 */
package com.alvolor.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvolor.me.R;
import com.alvolor.me.adapter.HistoryAdapter;

import unnamed.ActionListener;
import unnamed.AdScheduler;
import unnamed.GoogleBannerAd;
import unnamed.Card;
import unnamed.RealmResults;
import unnamed.LifecycleHelper;
import unnamed.RealmHelper;
import unnamed.Sort;

public class HistoryActivity extends AppCompatActivity implements ActionListener {

    private static final String TAG = HistoryActivity.class.getSimpleName();

    /**
     * Null until the first loadHistory, which onCreate triggers through onBtnRecentClicked; the
     * clear button and setFavoritesOnly rely on it.
     */
    private HistoryAdapter historyAdapter;
    @BindView(R.id.emptyLayout)
    public ConstraintLayout mEmptyLayout;

    @BindView(R.id.historyRecyclerView)
    public RecyclerView mHistoryRecyclerView;

    @BindView(R.id.utilityToolbar)
    public LinearLayout mUtilityToolbar;

    @BindView(R.id.btnClear)
    public TextView mBtnClear;


    @OnClick(R.id.layoutRecent)
    public void onBtnRecentClicked() {
        resetTabHighlights();
        txtRecent.setTextColor(getResources().getColor(R.color.lzupcpal));
        highlightRecentView.setVisibility(View.VISIBLE);
        mBtnClear.setVisibility(View.VISIBLE);
        // Must be set before loadHistory, which reads it to choose the query.
        isRecentTab = true;
        loadHistory(mHistoryRecyclerView);
    }

    @OnClick(R.id.layoutPinned)
    public void onBtnPinnedClicked() {
        resetTabHighlights();
        txtPinned.setTextColor(getResources().getColor(R.color.lzupcpal));
        highlightPinnedView.setVisibility(View.VISIBLE);
        mBtnClear.setVisibility(View.GONE);
        isRecentTab = false;
        loadHistory(mHistoryRecyclerView);
    }
    /**
     * Read by loadHistory: true queries all cards, false only flagged ones.
     */
    private boolean isRecentTab = true;
    /**
     * Passed to each new adapter as its selection mode, so a reload keeps the current mode.
     */
    private boolean favoritesOnly = false;

    @OnClick({R.id.imgBack, R.id.btnGetStarted})
    public void onBtnBackClicked(){
        finish();
    }

    @OnClick(R.id.btnClear)
    public void onBtnClearClicked(){
        historyAdapter.confirmDeleteAll();
    }
    @BindView(R.id.txtRecent)
    TextView txtRecent;
    @BindView(R.id.txtPinned)
    TextView txtPinned;
    @BindView(R.id.highlightRecentView)
    View highlightRecentView;
    @BindView(R.id.highlightPinnedView)
    View highlightPinnedView;
    @BindView(R.id.layoutRecent)
    ConstraintLayout layoutRecent;
    @BindView(R.id.layoutPinned)
    ConstraintLayout layoutPinned;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);
        // Binding must come before setupView and onBtnRecentClicked, which use the bound views.
        ButterKnife.bind(this);
        RelativeLayout adView = (RelativeLayout) findViewById(R.id.adViewBanner);
        GoogleBannerAd.loadBannerWithFallback(this, adView);
        RealmHelper.getInstanceFromActivity(this).refreshRealm();
        setupView();
        AdScheduler.showInterstitial(this);
        // Runs last, so the Recent tab is highlighted and loaded once the views are set up.
        onBtnRecentClicked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleHelper.resume();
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

    private void setupView() {
        updateEmptyState();
        showUtilityToolbar();
    }

    private void showUtilityToolbar() {
        mUtilityToolbar.setVisibility(View.VISIBLE);
    }
    private void resetTabHighlights(){
        txtRecent.setTextColor(getResources().getColor(R.color.yutrnkmy));
        txtPinned.setTextColor(getResources().getColor(R.color.yutrnkmy));
        highlightRecentView.setVisibility(View.GONE);
        highlightPinnedView.setVisibility(View.GONE);
    }

    // Recent tab lists all entries, pinned tab only the favourites
    private void loadHistory(RecyclerView historyRecyclerView) {
        RealmHelper mRealmHelper = RealmHelper.getInstanceFromActivity(this);
        RealmResults mResults;
        if (isRecentTab) {
            mResults = mRealmHelper.findAllSorted(Card.class, "createAtTimeStamp", Sort.DESCENDING);
        } else {
            // Same descending timestamp order as Recent, limited to cards whose isFavories field
            // is true.
            mResults = mRealmHelper.findAllFlaggedSorted(Card.class, "isFavories", true, "createAtTimeStamp", Sort.DESCENDING);
        }
        historyAdapter = new HistoryAdapter(this, mResults, mRealmHelper.getRealm(), this);
        // A new adapter takes the stored favoritesOnly mode, since the old adapter is discarded.
        historyAdapter.setSelectionMode(favoritesOnly);
        historyRecyclerView.setAdapter(historyAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecyclerView.setLayoutManager(layoutManager);
        historyRecyclerView.setHasFixedSize(true);
        historyRecyclerView.requestFocus();
    }

    private void updateEmptyState() {
        // Checks whether any Card exists at all, so the list stays visible on the Pinned tab even
        // when no card is flagged.
        if (RealmHelper.getInstanceFromActivity(this).exists(Card.class)) {
            mEmptyLayout.setVisibility(View.GONE);
            mHistoryRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mHistoryRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel() {
        // Builds a new adapter for the current tab; only favoritesOnly carries over from the old
        // one.
        loadHistory(mHistoryRecyclerView);
    }

    @Override
    public void onItemSelected(Card selectedItem) {
        Intent intent = new Intent(HistoryActivity.this, HistoryPreviewActivity.class);
        // The card's timestamp is the key the preview screen receives under "ITEM_KEY".
        intent.putExtra("ITEM_KEY", selectedItem.getTimestamp());
        startActivity(intent);
    }

    public void setFavoritesOnly(boolean favoritesOnly) {
        this.favoritesOnly = favoritesOnly;
        showUtilityToolbar();
        // Updates the existing adapter in place rather than re-querying, then redraws all rows.
        historyAdapter.setSelectionMode(this.favoritesOnly);
        historyAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onPageChanged(int pageIndex) {

    }

    @Override
    public void onConfirm() {
        // Confirming leaves favorites-only selection mode through the same path as any other mode
        // change.
        setFavoritesOnly(false);
    }
}
