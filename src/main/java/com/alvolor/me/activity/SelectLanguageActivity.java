/*
 * Lets the user pick a source or target language from a searchable list and saves the choice.
 * onCreate reads the typeSelect extra and creates a MainActivityAdapter whose loading callbacks
 * show and hide the progress dialog. initViews then loads every language into allLanguages, fills
 * the flag and name header, and wires the search, back and list listeners. Each edit of the search
 * box runs filterLanguages, which rebuilds filteredLanguages from allLanguages, points
 * displayedLanguages at it and rebuilds the list adapter. Tapping a row saves it through
 * SessionManager, as the source language when typeSelect is true and otherwise as the target, and
 * then goes back.
 */
package com.alvolor.me.activity;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvolor.me.R;
import com.alvolor.me.models.YandexLanguageModel;
import com.alvolor.me.utils.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdScheduler;
import unnamed.CountryCodes;
import unnamed.GoogleBannerAd;
import unnamed.LanguageAdapter;
import unnamed.LifecycleHelper;
import unnamed.SessionManager;
import unnamed.UiUtils;

public class SelectLanguageActivity extends AppCompatActivity {

    /**
     * Used as the log tag in filterLanguages.
     */
    public String TAG = "SelectLanguageActivity";
    private ImageView backButton;
    /**
     * allLanguages holds the full list and is never cleared. displayedLanguages is what the list
     * shows and what row clicks index into: it starts as the same list object as allLanguages, and
     * after any search it is the same object as filteredLanguages.
     */
    private List<YandexLanguageModel> allLanguages;
    private List<YandexLanguageModel> filteredLanguages;
    private List<YandexLanguageModel> displayedLanguages;
    /**
     * True means the screen edits the source language, false the target; set once from the
     * launching intent.
     */
    public Boolean typeSelect;
    private SessionManager languageManager;
    private LanguageAdapter languageAdapter;
    private LinearLayout topLayout;
    private TextView nameToView;
    private TextView nameFromView;
    private CircleImageView flagTo;
    private CircleImageView flagFrom;
    private ProgressDialog loadingDialog;
    private EditText searchEdit;
    private ListView mListView;
    private MainActivityAdapter mainAdapter;

    private void showProgress() {
        loadingDialog.setMessage(getString(R.string.zvhggyz));
        loadingDialog.show();
    }

    private void hideProgress() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language_new);
        ButterKnife.bind(this);
        // A missing extra reads as false, so by default the screen edits the target language.
        typeSelect = getIntent().getBooleanExtra("typeSelect", false);
        // Created before initViews because initViews and updateLanguageLabels read the language
        // list and the current source and target through this adapter.
        mainAdapter = new MainActivityAdapter(this, new MainActivityAdapter.TaskLoading() {
            @Override
            public void showLoading() {
                loadingDialog.show();
            }

            @Override
            public void hideLoading() {
                loadingDialog.hide();
            }
        });
        // Forwards the saved state to the adapter so it can set itself up before initViews reads
        // from it.
        mainAdapter.onCreate(savedInstanceState);
        initViews();

        AdScheduler.showInterstitial(this);
        GoogleBannerAd.loadBannerWithFallback(
                this,
                (RelativeLayout) findViewById(R.id.adViewBanner)
        );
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
        // Releases the adapter created in onCreate before the shared lifecycle teardown.
        mainAdapter.onDestroy();
        LifecycleHelper.destroy();
    }

    public void initViews() {
        loadingDialog = new ProgressDialog(this);
        languageManager = new SessionManager();
        allLanguages = new ArrayList<>();
        displayedLanguages = new ArrayList<>();
        filteredLanguages = new ArrayList<>();

        // Replaces the empty list built just above with models converted from the application's
        // language list; displayedLanguages then shares this same list object.
        allLanguages = languageManager.toLanguageModels(mainAdapter.getTAIOApplication().getLanguages(), mainAdapter);
        displayedLanguages = allLanguages;

        backButton = findViewById(R.id.btn_back);
        flagFrom = findViewById(R.id.flagFrom);
        flagTo = findViewById(R.id.flagTo);
        nameFromView = findViewById(R.id.nameFrom);
        nameToView = findViewById(R.id.nameTo);
        searchEdit = findViewById(R.id.edt_search);
        topLayout = findViewById(R.id.LineTop);

        // Must come after the flag and name views are found, since it writes into them.
        updateLanguageLabels();

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hides the header row as soon as typing starts; it reappears only through the
                // editor action listener below.
                topLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box matches every name, because contains("") is true, so clearing the
                // search shows the full list again.
                filterLanguages(searchEdit.getText().toString());

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // && binds before ||, so this fires on an Enter key event or on the Done action,
            // either way showing the header again. Returning false lets the default editor action
            // handling still run.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                topLayout.setVisibility(View.VISIBLE);
            }
            return false;
        });

        searchEdit.setOnTouchListener((v, event) -> {
            // Returning false leaves normal touch handling, such as cursor placement, to the
            // EditText.
            searchEdit.setFocusableInTouchMode(true);
            return false;
        });

        setupListView();
    }

    /**
     * Builds a new adapter over whatever displayedLanguages holds at the time of the call. It runs
     * once from initViews and again after each filter, so the rows and the click handler always
     * index the same list.
     */
    public void setupListView() {
        mListView = findViewById(R.id.listView);
        languageAdapter = new LanguageAdapter(getApplicationContext(), R.layout.item_lang_new, displayedLanguages);
        mListView.setAdapter(languageAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes displayedLanguages, which matches the rows because the
                // adapter was built on that list. Example: if filtering by "en" leaves [English,
                // French], tapping row 1 saves French.
                if (typeSelect) {
                    languageManager.saveFromLanguage(displayedLanguages.get(i).getCode(), displayedLanguages.get(i).getName());
                } else {
                    languageManager.saveToLanguage(displayedLanguages.get(i).getCode(), displayedLanguages.get(i).getName());
                }
                onBackPressed();
            }
        });
    }

    private void updateLanguageLabels() {
        // Resolves the stored source code from the adapter's current source language through the
        // application lookup and two SessionManager getters. The flag and name are set only when
        // CountryCodes knows that code; otherwise the header keeps its layout defaults.
        if (CountryCodes.hasCountryCode(SessionManager.getInstance().getFromLanguageCode(SessionManager.getInstance().getFirstFromLanguageCode(mainAdapter.getTAIOApplication().getLanguageCode(mainAdapter.getSourceLanguage()))))) {
            flagFrom.setImageDrawable(UiUtils.getCountryFlag(this, SessionManager.getInstance().getFromLanguageCode(SessionManager.getInstance().getFirstFromLanguageCode(mainAdapter.getTAIOApplication().getLanguageCode(mainAdapter.getSourceLanguage())))));
            nameFromView.setText(SessionManager.getInstance().getFromLanguageText(SessionManager.getInstance().getFirstFromLanguageText(mainAdapter.getSourceLanguage())));
        }

        // Same chain as above, but using the target language and the To getters of SessionManager.
        if (CountryCodes.hasCountryCode(SessionManager.getInstance().getToLanguageCode(SessionManager.getInstance().getFirstToLanguageCode(mainAdapter.getTAIOApplication().getLanguageCode(mainAdapter.getTargetLanguage()))))) {
            flagTo.setImageDrawable(UiUtils.getCountryFlag(this, SessionManager.getInstance().getToLanguageCode(SessionManager.getInstance().getFirstToLanguageCode(mainAdapter.getTAIOApplication().getLanguageCode(mainAdapter.getTargetLanguage())))));
            nameToView.setText(SessionManager.getInstance().getToLanguageText(SessionManager.getInstance().getFirstToLanguageText(mainAdapter.getTargetLanguage())));
        }
    }

    /**
     * Matches names by case-insensitive substring and keeps the order of allLanguages. Example:
     * "SP" lowercases to "sp" and matches "Spanish". If allLanguages is null or empty, the result
     * is an empty list.
     */
    public void filterLanguages(String chars) {
        Log.d(TAG, "handlegetList: " + chars);
        // The list cleared here may be the one now on screen. displayedLanguages is reassigned and
        // the adapter rebuilt below, so the view then shows the new contents.
        filteredLanguages.clear();

        if (allLanguages != null && allLanguages.size() > 0) {
            for (int i = 0; i < allLanguages.size(); i++) {
                if (allLanguages.get(i).getName().toLowerCase().contains(chars.toLowerCase())) {
                    filteredLanguages.add(allLanguages.get(i));
                    Log.d(TAG, "handlegetList: ");
                }
            }
        }

        displayedLanguages = filteredLanguages;
        setupListView();
    }
}
