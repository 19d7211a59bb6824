/*
 * Takes text passed in the launching intent, translates it between the selected languages through
 * MainActivityAdapter, and shows, speaks, copies, shares and stores the result. Language names and
 * codes are reread through SessionManager on every resume and swap. Those fields feed the labels,
 * the two TextToSpeech engines, the translation task and the saved history Card. onResume calls
 * translate again whenever sourceText is non-empty, so returning from the language picker
 * retranslates with the new pair. translate posts a task whose endTask goes back to the UI thread
 * to update views, save history and speak the result.
 */
package com.alvolor.me.activity;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.microsoft.appcenter.analytics.Analytics;
import com.alvolor.me.R;
import com.alvolor.me.TranslateApplication;

import java.util.Locale;

import unnamed.DataTransaction;
import unnamed.GoogleBannerAd;
import unnamed.AdScheduler;
import unnamed.Card;
import unnamed.LifecycleHelper;
import unnamed.RealmHelper;
import unnamed.SessionManager;
import unnamed.UiUtils;

public class ResultCameraTransActivity extends AppCompatActivity {

    private static String TAG = ResultCameraTransActivity.class.getSimpleName();

    @BindView(R.id.fromLabel)
    TextView fromLabel;
    @BindView(R.id.toLabel)
    TextView toLabel;
    @BindView(R.id.fromText)
    EditText editTextFrom;
    @BindView(R.id.toText)
    TextView toText;
    @BindView(R.id.btnSpeakFrom)
    ImageView btnSpeakerFrom;
    @BindView(R.id.translateBtn)
    TextView btnTransText;
    @BindView(R.id.btnClearText)
    ImageView btnClearText;
    @BindView(R.id.constraintLayoutContainer)
    ConstraintLayout constraintLayoutContainer;
    @BindView(R.id.constraintLayoutContainer1)
    ConstraintLayout constraintLayoutContainer1;
    /**
     * Used only to save the swapped language pair; every lookup elsewhere goes through
     * SessionManager.getInstance().
     */
    private SessionManager languageStore;
    private MainActivityAdapter translationAdapter;

    /**
     * Filled by refreshLanguages. speak compares the two codes, and the speech init listeners
     * build Locales from them.
     */
    public String targetLanguageCode = "";
    public String sourceLanguageCode = "";
    public String sourceLanguageName;
    public String targetLanguageName;

    /**
     * Recreated by initSpeech on each resume and swap, with the previous engines shut down first.
     */
    public TextToSpeech targetSpeech;
    public TextToSpeech sourceSpeech;
    ProgressDialog progressDialog;

    /**
     * Text last submitted for translation; while it is empty, onResume does not translate.
     */
    private String sourceText = "";
    /**
     * Last result, spoken by the speak-to button and replaced by the old input when languages are
     * swapped.
     */
    private String translatedText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_camera_trans);
        ButterKnife.bind(this);
        languageStore = new SessionManager();
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        AdScheduler.showInterstitial(this);
        GoogleBannerAd.loadBannerWithFallback(this, (RelativeLayout) findViewById(R.id.adViewBanner));

        // The adapter drives the progress dialog through these callbacks around each posted task;
        // hideLoading also closes the keyboard.
        translationAdapter = new MainActivityAdapter(this, new MainActivityAdapter.TaskLoading() {
            @Override
            public void showLoading() {
                progressDialog.show();
            }

            @Override
            public void hideLoading() {
                progressDialog.hide();
                UiUtils.hideKeyboard(ResultCameraTransActivity.this);
            }
        });
        // Forwarded here so the adapter is set up before onResume reads the source and target
        // languages from it.
        translationAdapter.onCreate(savedInstanceState);

        setupListeners();

        // Extras are optional: without them sourceText stays empty and nothing is translated
        // automatically. The text is only put into the field here, and translation waits for
        // onResume.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourceText = bundle.getString("EXTRA_RESULT_TEXT");
            if (!sourceText.equals("")) {
                editTextFrom.setText(sourceText);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        editTextFrom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field rather than the editable argument. An empty field hides the
                // translate, speak and clear buttons, and any text shows all three.
                if (editTextFrom.getText().toString().equals("")) {
                    btnTransText.setVisibility(View.GONE);
                    btnSpeakerFrom.setVisibility(View.GONE);
                    btnClearText.setVisibility(View.GONE);
                } else {
                    btnClearText.setVisibility(View.VISIBLE);
                    btnTransText.setVisibility(View.VISIBLE);
                    btnSpeakerFrom.setVisibility(View.VISIBLE);
                }

            }
        });

        //Handle keyboard done
        editTextFrom.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on a hardware Enter key event or on the IME Done action. Returning false lets
            // the default editor handling continue.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId ==
                    EditorInfo.IME_ACTION_DONE)) {
                sourceText = editTextFrom.getText().toString();
                translate();
                btnTransText.setVisibility(View.GONE);
            }
            return false;
        });

        // A touch re-enables touch focus and shows clear and translate even before the text
        // changes. Returning false leaves the touch to the EditText so the cursor and keyboard
        // still work.
        editTextFrom.setOnTouchListener((v, event) -> {
            editTextFrom.setFocusableInTouchMode(true);
            btnClearText.setVisibility(View.VISIBLE);
            btnTransText.setVisibility(View.VISIBLE);
            return false;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleHelper.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both speech engines are null-checked because they only exist once initSpeech has run
        // from onResume or a swap.
        translationAdapter.onDestroy();
        LifecycleHelper.destroy();
        if (sourceSpeech != null) {
            sourceSpeech.shutdown();
        }
        if (targetSpeech != null) {
            targetSpeech.shutdown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleHelper.resume();

        // Order matters: the language fields must be refreshed before the labels and speech
        // engines use them, and translate needs the codes and names for the task and the history
        // entry.
        refreshLanguages();
        updateLabels();
        initSpeech();

        if (!sourceText.equals("")) {
            translate();
        }
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        finish();
    }

    @OnClick(R.id.swapLanguageBtn)
    public void onBtnSwapLanguageBtnClicked() {
        // Each button handler logs the same event name through two TranslateApplication calls and
        // Analytics.trackEvent before acting.
        TranslateApplication.getInstance().logFacebookEvent("button_swap", UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_swap", UiUtils.createItemBundle());
        Analytics.trackEvent("button_swap");
        swapLanguages();
    }

    @OnClick(R.id.layoutChangeFrom)
    public void onLayoutChangeFromClicked() {
        Intent intent = new Intent(this, SelectLanguageActivity.class);
        // The typeSelect flag is true here and false in onLayoutChangeToClicked. When this screen
        // resumes, refreshLanguages rereads the pair and a non-empty sourceText is translated
        // again.
        intent.putExtra("typeSelect", true);
        startActivity(intent);
    }

    @OnClick(R.id.layoutChangeTo)
    public void onLayoutChangeToClicked() {
        Intent intent = new Intent(this, SelectLanguageActivity.class);
        intent.putExtra("typeSelect", false);
        startActivity(intent);
    }

    @OnClick(R.id.translateBtn)
    public void onTranslateBtnClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_translate", UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_translate", UiUtils.createItemBundle());
        Analytics.trackEvent("button_translate");
        // The field's current text becomes the new source before translating. The text watcher
        // shows the button again on the next edit.
        sourceText = editTextFrom.getText().toString();
        translate();
        btnTransText.setVisibility(View.GONE);
        UiUtils.hideKeyboard(ResultCameraTransActivity.this);
    }

    @OnClick(R.id.btnClearText)
    public void onBtnClearTextClicked() {
        // setText("") fires the text watcher, which hides translate, speak and clear. Resetting
        // sourceText keeps onResume from retranslating.
        editTextFrom.setText("");
        sourceText = "";
        toText.setText("");
        constraintLayoutContainer1.setVisibility(View.INVISIBLE);
        btnSpeakerFrom.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnSpeakFrom)
    public void onBtnSpeakerClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_speak_from", UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_speak_from", UiUtils.createItemBundle());
        Analytics.trackEvent("button_speak_from");
        speak(true, editTextFrom.getText().toString());
    }

    @OnClick(R.id.speakTo)
    public void onBtnSpeakeToClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_speak_to", UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_speak_to", UiUtils.createItemBundle());
        Analytics.trackEvent("button_speak_to");
        speak(false, translatedText);
    }

    @OnClick(R.id.btnShare)
    public void onBtnShareClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_share", UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_share", UiUtils.createItemBundle());
        Analytics.trackEvent("button_share");
        // An empty result shows a toast instead of sending an ACTION_SEND intent.
        if (toText.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.wkzvwtx), Toast.LENGTH_SHORT).show();
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, toText.getText().toString());
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        }
    }

    /**
     * Bound to both the copy button and the result text, so tapping the translation also copies
     * it.
     */
    @OnClick({R.id.copyToClipboardBtn, R.id.toText})
    public void onBtnCopyToClipboardClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_copy_to_clipboard", UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_copy_to_clipboard", UiUtils.createItemBundle());
        Analytics.trackEvent("button_copy_to_clipboard");
        copyTranslation();
    }

    public void copyTranslation() {
        if (toText.getText().toString().isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.wkzvwtx), Toast.LENGTH_SHORT).show();
        } else {
            // A failed copy ends quietly, without the confirmation toast.
            if (!copyToClipboard(getApplicationContext(), toText.getText().toString())) {
                return;
            }
            Toast.makeText(getApplicationContext(), getString(R.string.qmwxxfsi), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("WrongConstant")
    public boolean copyToClipboard(Context context, String text) {
        try {
            // Looks the clipboard service up by its string name. Any exception, including a null
            // service, makes the method return false.
            ClipboardManager sdk = (ClipboardManager) context.getSystemService("clipboard");
            sdk.setPrimaryClip(ClipData.newPlainText("copy", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void refreshLanguages() {
        // Each name is built in two steps: the adapter's language goes through a SessionManager
        // "first" lookup, then a name lookup. Codes first pass through
        // getTAIOApplication().getLanguageCode, then the same two-step lookup.
        sourceLanguageName = SessionManager.getInstance().getFromLanguageText(
                SessionManager.getInstance().getFirstFromLanguageText(translationAdapter.getSourceLanguage())
        );
        targetLanguageName = SessionManager.getInstance().getToLanguageText(
                SessionManager.getInstance().getFirstToLanguageText(translationAdapter.getTargetLanguage()));

        sourceLanguageCode =
                SessionManager.getInstance().getFromLanguageCode(SessionManager.getInstance().getFirstFromLanguageCode(
                        translationAdapter.getTAIOApplication().getLanguageCode(
                                translationAdapter.getSourceLanguage())
                ));
        targetLanguageCode = SessionManager.getInstance().getToLanguageCode(SessionManager.getInstance().getFirstToLanguageCode(translationAdapter.getTAIOApplication().getLanguageCode(translationAdapter.getTargetLanguage())));
    }

    private void swapLanguages() {
        // Saves the current source as the new target and the current target as the new source. The
        // refresh calls that follow then bring the fields, labels and speech engines in line with
        // the new pair.
        languageStore.saveToLanguage(sourceLanguageCode, sourceLanguageName);
        languageStore.saveFromLanguage(targetLanguageCode, targetLanguageName);
        refreshLanguages();
        updateLabels();
        initSpeech();
        //Swap between from and to text
        String temp = editTextFrom.getText().toString();
        editTextFrom.setText(toText.getText().toString());
        toText.setText(temp);
        sourceText = editTextFrom.getText().toString();
        translatedText = temp;
    }

    /**
     * Repeats the name lookups of refreshLanguages instead of reading the name fields.
     */
    private void updateLabels() {
        //Get from language text
        fromLabel.setText(SessionManager.getInstance().getFromLanguageText(SessionManager.getInstance().getFirstFromLanguageText(translationAdapter.getSourceLanguage())));
        //Get to language text
        toLabel.setText(SessionManager.getInstance().getToLanguageText(SessionManager.getInstance().getFirstToLanguageText(translationAdapter.getTargetLanguage())));
    }

    private void initSpeech() {
        // Old engines are shut down before being replaced, so only two engines stay live after
        // each resume or swap. Each new engine reads its language code only when its init callback
        // fires.
        if (sourceSpeech != null) {
            sourceSpeech.shutdown();
        }
        if (targetSpeech != null) {
            targetSpeech.shutdown();
        }
        sourceSpeech = new TextToSpeech(this, new SourceSpeechInitListener());
        targetSpeech = new TextToSpeech(this, new TargetSpeechInitListener());
    }

    private void translate() {
        UiUtils.hideKeyboard(this);
        // Whitespace-only text counts as empty and gives a toast. Text that passes is sent
        // untrimmed.
        if (!TextUtils.isEmpty(sourceText.trim())) {
            // Captured in a final local so the callbacks use the text as it was when the task was
            // posted, even if sourceText changes in the meantime.
            final String text = sourceText;
            final ResultCameraTransActivity activity = this;
            translationAdapter.postTask(new MainActivityAdapter.TaskListener() {
                @Override
                public void beginTask() {
                    // beginTask fills the adapter with the language names, the translator label
                    // and the input before the task runs.
                    translationAdapter.setSourceText(sourceLanguageName);
                    translationAdapter.setTargetText(targetLanguageName);
                    translationAdapter.setTranslator("Yandex Translate");
                    translationAdapter.setInputText(text);
                }

                @Override
                public void endTask(final String result) {
                    // View updates go through runOnUiThread, so they run on the UI thread whatever
                    // thread calls endTask.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result only shows a toast: nothing is saved to history and
                            // nothing is spoken.
                            if (result == null) {
                                Toast.makeText(activity, R.string.yvumgyb, Toast.LENGTH_SHORT).show();
                            } else {
                                translatedText = result;
                                editTextFrom.setText(text);
                                // The result is shown as HTML through UiUtils, while the raw
                                // string is kept in translatedText for speech and history.
                                UiUtils.setHtmlText(toText, translatedText);
                                constraintLayoutContainer1.setVisibility(View.VISIBLE);
                                btnSpeakerFrom.setVisibility(View.VISIBLE);
                                // Runs after the setText above, whose text watcher has just made
                                // this button visible again.
                                btnTransText.setVisibility(View.INVISIBLE);
                                saveToHistory(text, translatedText);
                                // The translation is spoken automatically by the target engine.
                                speak(false, translatedText);
                            }
                        }
                    });
                }
            }, 120 * 1000L);
        } else {
            Toast.makeText(this, "Please enter text first", Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgress() {
        progressDialog.setMessage(getString(R.string.gjbuzhh));
        progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }

    private void saveToHistory(String sourceText, String translatedText) {
        // The parameters shadow the fields of the same names; the values passed in from endTask
        // are what gets stored. One Card holds the current codes and names plus both texts,
        // written between a begin and commit pair.
        DataTransaction dataTransaction = RealmHelper.getInstanceFromActivity(this).getRealm();
        Card historyModel = new Card(sourceLanguageCode, sourceLanguageName, sourceText,
                targetLanguageCode, targetLanguageName, translatedText);
        dataTransaction.beginTransaction();
        dataTransaction.insert(historyModel);
        dataTransaction.commitTransaction();
    }

    private void speak(boolean left, String textToSpeak) {
        // Nothing is spoken when the source and target codes are equal.
        if (targetLanguageCode.equals(sourceLanguageCode)) {
            return;
        }

        // Null or empty text is replaced by a fixed string resource, a different one for each
        // side.
        if (textToSpeak == null || "".equals(textToSpeak)) {
            if (left) {
                textToSpeak = getString(R.string.brusmtk);
            } else {
                textToSpeak = getString(R.string.ixijmhqxp);
            }
        }
        if (left) {
            // QUEUE_FLUSH drops anything the engine is still saying before speaking the new text.
            sourceSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            targetSpeech.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Sets the target engine's language from a Locale built from targetLanguageCode at callback
     * time. Missing data, an unsupported language or any exception falls back to Locale.UK, and a
     * failed init only logs.
     */
    class TargetSpeechInitListener implements TextToSpeech.OnInitListener {

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                try {
                    int result = targetSpeech.setLanguage(new Locale(targetLanguageCode));
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        targetSpeech.setLanguage(Locale.UK);
                    }
                } catch (Exception ignored) {
                    targetSpeech.setLanguage(Locale.UK);
                }

            } else {
                Log.e("error", "Initilization Failed!");
            }
        }

    }

    /**
     * Does the same as TargetSpeechInitListener, for sourceSpeech and sourceLanguageCode.
     */
    class SourceSpeechInitListener implements TextToSpeech.OnInitListener {

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                try {
                    int result = sourceSpeech.setLanguage(new Locale(sourceLanguageCode));
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        sourceSpeech.setLanguage(Locale.UK);
                    }
                } catch (Exception ignored) {
                    sourceSpeech.setLanguage(Locale.UK);
                }

            } else {
                Log.e("error", "Initialization Failed!");
            }
        }

    }
}
