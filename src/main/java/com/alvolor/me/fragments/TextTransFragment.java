/*
 * Runs the text translation screen. The user types or dictates source text, and the fragment hands
 * it, with the current language names, to a task posted on a MainActivityAdapter. The result is
 * then shown in toText, saved as a Card through RealmHelper and spoken aloud. Language names and
 * codes are read again from SessionManager on every onResume and after a swap. Both TextToSpeech
 * engines are rebuilt from those codes, so updateLanguageCodes must run before updateLanguageUi
 * and initTextToSpeech. The fields sourceText and translatedText carry the current pair between
 * the click handlers, the speech-recognition result and the task callback, and view fields exist
 * only after onCreateView calls ButterKnife.bind.
 */
package com.alvolor.me.fragments;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alvolor.me.activity.SelectLanguageActivity;
import com.alvolor.me.utils.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.FragmentInteractionListener;
import unnamed.Card;
import unnamed.RealmHelper;
import unnamed.UiUtils;
import unnamed.CountryCodes;
import unnamed.SessionManager;
import unnamed.DataTransaction;

public class TextTransFragment extends Fragment {
    private static String TAG = "ResultCameraTransActivity";
    @BindView(R.id.btnClearText)
    ImageView btnClearText;
    @BindView(R.id.btnMic)
    ImageView btnMic;
    @BindView(R.id.btnSpeakFrom)
    ImageView btnSpeakerFrom;
    @BindView(R.id.translateBtn)
    TextView btnTransText;
    @BindView(R.id.constraintLayoutContainer)
    ConstraintLayout constraintLayoutContainer;
    @BindView(R.id.constraintLayoutContainer1)
    ConstraintLayout constraintLayoutContainer1;
    /**
     * Created in onCreateView and released in onDestroyView. It supplies the current source and
     * target languages to updateLanguageCodes and updateLanguageUi, and runs the tasks that
     * translateText posts.
     */
    private MainActivityAdapter adapter;
    /**
     * Names of the source and target languages.
     */
    public String sourceLanguageName;
    public String targetLanguageName;
    /**
     * Codes of the target and source languages.
     */
    public String targetLanguageCode = "";
    /**
     * Both codes are empty until the first onResume runs updateLanguageCodes. They set the
     * TextToSpeech locales and the recognizer language, and speakText does nothing while the two
     * are equal.
     */
    public String sourceLanguageCode = "";
    /**
     * Separate SessionManager instance that only swapLanguages uses, to write the swapped pair.
     * Every read goes through SessionManager.getInstance() instead.
     */
    private SessionManager languagePrefs;
    /**
     * Text-to-speech variables.
     */
    public TextToSpeech targetSpeech;
    /**
     * initTextToSpeech replaces both engines on every onResume and swap, after shutting down the
     * previous ones. onDestroyView shuts them down.
     */
    public TextToSpeech sourceSpeech;
    /**
     * Shown and hidden by the adapter's TaskLoading callbacks while a posted task runs.
     */
    ProgressDialog progressDialog;
    /**
     * Set in onAttach and cleared again in onDetach.
     */
    private FragmentInteractionListener mListener;
    /**
     * UI tools and widgets.
     */
    @BindView(R.id.fromText)
    EditText editTextFrom;
    @BindView(R.id.flagFrom)
    public CircleImageView flagFrom;
    @BindView(R.id.flagTo)
    public CircleImageView flagTo;
    @BindView(R.id.fromLabel)
    TextView fromLabel;
    @BindView(R.id.layoutUnknownFlagFromLang)
    public RelativeLayout mLayoutUnknownFlagFromLang;
    @BindView(R.id.layoutUnknownFlagToLang)
    public RelativeLayout mLayoutUnknownFlagToLang;
    @BindView(R.id.txtUnknownFromLangCode)
    public TextView mTxtUnknownFromLangCode;
    @BindView(R.id.txtUnknownToLangCode)
    public TextView mTxtUnknownToLangCode;
    @BindView(R.id.toLabel)
    TextView toLabel;
    @BindView(R.id.toText)
    TextView toText;
    /**
     * Input text and its translation.
     */
    private String sourceText = "";
    /**
     * translatedText is the last result as raw text, before setHtmlText renders it into toText,
     * and it is what the speakTo button speaks. sourceText is the input last submitted for
     * translation.
     */
    private String translatedText = "";

    /**
     * Inflates and binds the layout, then builds the adapter. Its loading callbacks show the
     * dialog and, on hide, also close the soft keyboard. The adapter receives the saved state
     * before the input listeners are wired, and all language data is left to onResume.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_trans, container, false);
        ButterKnife.bind(this, view);
        languagePrefs = new SessionManager();
        progressDialog = new ProgressDialog(getContext());
        adapter = new MainActivityAdapter(getActivity(), new MainActivityAdapter.TaskLoading() {
            @Override
            public void showLoading() {
                progressDialog.show();
            }

            @Override
            public void hideLoading() {
                progressDialog.hide();
                UiUtils.hideKeyboard(getActivity());
            }
        });
        adapter.onCreate(savedInstanceState);
        setupListeners();
        return view;
    }

    /**
     * Wires three input listeners. Any text change shows the translate button and hides the source
     * speaker, and shows the mic while the field is empty or the clear button otherwise. Enter or
     * Done submits the text. A touch makes the field editable again, because translateText turns
     * its focusability off.
     */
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
                btnTransText.setVisibility(View.VISIBLE);
                btnSpeakerFrom.setVisibility(View.GONE);
                if (editTextFrom.getText().toString().equals("")) {
                    btnMic.setVisibility(View.VISIBLE);
                    btnClearText.setVisibility(View.GONE);
                } else {
                    btnMic.setVisibility(View.GONE);
                    btnClearText.setVisibility(View.VISIBLE);
                }
            }

        });
        editTextFrom.setOnEditorActionListener((textView, i, keyEvent) -> {
            // && binds tighter than ||, so Done submits even when keyEvent is null, while Enter
            // needs a non-null event. Returning false leaves the editor free to run its own
            // default action as well.
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || i == EditorInfo.IME_ACTION_DONE) {
                sourceText = editTextFrom.getText().toString();
                translateText();
                btnTransText.setVisibility(View.GONE);
            }
            return false;
        });
        // Mirrors the TextWatcher's button logic for a touch on an unchanged field. Returning
        // false keeps the EditText's normal touch handling.
        editTextFrom.setOnTouchListener((view, motionEvent) -> {
            editTextFrom.setFocusableInTouchMode(true);
            btnTransText.setVisibility(View.VISIBLE);
            if (editTextFrom.getText().toString().equals("")) {
                btnClearText.setVisibility(View.GONE);
                btnMic.setVisibility(View.VISIBLE);
            } else {
                btnClearText.setVisibility(View.VISIBLE);
                btnMic.setVisibility(View.GONE);
            }
            return false;
        });
    }

    /**
     * Runs each time the fragment comes back to the foreground, so languages chosen elsewhere are
     * picked up. The order matters because the UI and the speech engines read the fields that
     * updateLanguageCodes sets.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLanguageCodes();
        updateLanguageUi();
        initTextToSpeech();
    }

    /**
     * Request code 100 is the one startVoiceInput uses. Only the first entry of EXTRA_RESULTS is
     * used: it is put in the field and translated at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handle result from speech recognition service
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            sourceText = result.get(0);
            editTextFrom.setText(sourceText);
            translateText();
        }
    }

    /**
     * The host must implement FragmentInteractionListener. Any other host fails at attach time
     * with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            mListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Releases the adapter and both speech engines together with the view. A later onResume builds
     * the engines again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.onDestroy();
        releaseSpeech();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Like most click handlers here, it logs one event name to three analytics calls before doing
     * its work.
     */
    @OnClick(R.id.swapLanguageBtn)
    public void onBtnSwapLanguageBtnClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_swap",UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_swap",UiUtils.createItemBundle());
        Analytics.trackEvent("button_swap");
        swapLanguages();
    }

    /**
     * Opens SelectLanguageActivity with typeSelect true, while the handler below passes false. No
     * result is awaited: onResume reads the languages again when the fragment returns.
     */
    @OnClick(R.id.layoutChangeFrom)
    public void onLayoutChangeFromClicked() {
        Intent intent = new Intent(getContext(), SelectLanguageActivity.class);
        intent.putExtra("typeSelect", true);
        startActivity(intent);
    }

    @OnClick(R.id.layoutChangeTo)
    public void onLayoutChangeToClicked() {
        Intent intent = new Intent(getContext(), SelectLanguageActivity.class);
        intent.putExtra("typeSelect", false);
        startActivity(intent);
    }

    /**
     * Takes the field's current text as sourceText, translates it and hides the translate button.
     * The TextWatcher shows the button again on the next edit.
     */
    @OnClick(R.id.translateBtn)
    public void onTranslateBtnClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_translate",UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_translate",UiUtils.createItemBundle());
        Analytics.trackEvent("button_translate");
        sourceText = editTextFrom.getText().toString();
        translateText();
        btnTransText.setVisibility(View.GONE);
        UiUtils.hideKeyboard(getActivity());
    }

    /**
     * Launches speech recognition. The recognized text arrives later in onActivityResult.
     */
    @OnClick(R.id.btnMic)
    public void onBtnMicClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_micro",UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_micro",UiUtils.createItemBundle());
        Analytics.trackEvent("button_micro");
        startVoiceInput();
        UiUtils.hideKeyboard(getActivity());
    }

    /**
     * Clears both texts and sourceText and restores the empty-field button state. setText("") also
     * fires the TextWatcher, which sets the same mic and clear-button state.
     */
    @OnClick(R.id.btnClearText)
    public void onBtnClearTextClicked() {
        editTextFrom.setFocusableInTouchMode(true);
        editTextFrom.setText("");
        sourceText = "";
        toText.setText("");
        btnClearText.setVisibility(View.GONE);
        btnMic.setVisibility(View.VISIBLE);
        btnSpeakerFrom.setVisibility(View.GONE);
    }

    /**
     * Speaks the field's current text with the source-language engine. An empty field speaks a
     * fallback string instead, as speakText shows.
     */
    @OnClick(R.id.btnSpeakFrom)
    public void onBtnSpeakerClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_speak_from",UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_speak_from",UiUtils.createItemBundle());
        Analytics.trackEvent("button_speak_from");
        speakText(true, editTextFrom.getText().toString());
    }

    @OnClick(R.id.speakTo)
    public void onBtnSpeakeToClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_speak_to",UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_speak_to",UiUtils.createItemBundle());
        Analytics.trackEvent("button_speak_to");
        speakText(false, translatedText);
    }

    /**
     * An empty result only shows a toast. Otherwise the result text is handed to any app that
     * accepts a text/plain ACTION_SEND.
     */
    @OnClick(R.id.btnShare)
    public void onBtnShareClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_share",UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_share",UiUtils.createItemBundle());
        Analytics.trackEvent("button_share");
        if (toText.getText().toString().isEmpty()) {
            Toast.makeText(getContext().getApplicationContext(), getString(R.string.wkzvwtx), Toast.LENGTH_SHORT).show();
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, toText.getText().toString());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    /**
     * Bound both to the copy button and to a tap on the result text itself.
     */
    @OnClick({R.id.copyToClipboardBtn, R.id.toText})
    public void onBtnCopyToClipboardClicked() {
        TranslateApplication.getInstance().logFacebookEvent("button_copy_to_clipboard",UiUtils.createItemBundle());
        TranslateApplication.getInstance().logFirebaseEvent("button_copy_to_clipboard",UiUtils.createItemBundle());
        Analytics.trackEvent("button_copy_to_clipboard");
        copyToClipboard();
    }

    /**
     * Uses the same empty check as sharing. If UiUtils.copyToClipboard returns false, no
     * confirmation toast appears.
     */
    public void copyToClipboard() {
        if (toText.getText().toString().isEmpty()) {
            Toast.makeText(getContext().getApplicationContext(), getString(R.string.wkzvwtx), Toast.LENGTH_SHORT).show();
        } else {
            // directly copy TextView to clipboard
            if (!UiUtils.copyToClipboard(getContext().getApplicationContext(), toText.getText().toString())) {
                return;
            }
            Toast toast = Toast.makeText(getContext().getApplicationContext(), getString(R.string.qmwxxfsi), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Each value takes two SessionManager steps: the inner getFirst… call's result is passed to
     * the outer getter. Codes first pass the adapter's language through the application's
     * getLanguageCode. updateLanguageUi builds its labels with the same name expressions.
     */
    private void updateLanguageCodes() {
        // Resolve display names and language codes for both sides
        sourceLanguageName = SessionManager.getInstance().getFromLanguageText(SessionManager.getInstance().getFirstFromLanguageText(adapter.getSourceLanguage()));
        targetLanguageName = SessionManager.getInstance().getToLanguageText(SessionManager.getInstance().getFirstToLanguageText(adapter.getTargetLanguage()));
        sourceLanguageCode = SessionManager.getInstance().getFromLanguageCode(SessionManager.getInstance().getFirstFromLanguageCode(adapter.getTAIOApplication().getLanguageCode(adapter.getSourceLanguage())));
        targetLanguageCode = SessionManager.getInstance().getToLanguageCode(SessionManager.getInstance().getFirstToLanguageCode(adapter.getTAIOApplication().getLanguageCode(adapter.getTargetLanguage())));
    }

    /**
     * Saves the old source code and name as the target and the old target as the source, then
     * reads the codes again, refreshes labels and flags, rebuilds both engines and swaps the two
     * texts. Example: with "hello" in the field and "bonjour" shown, the field becomes "bonjour",
     * and "hello" becomes both the shown result and translatedText. No new translation is
     * requested.
     */
    private void swapLanguages() {
        languagePrefs.saveToLanguage(sourceLanguageCode, sourceLanguageName);
        languagePrefs.saveFromLanguage(targetLanguageCode, targetLanguageName);
        updateLanguageCodes();

        updateLanguageUi();

        // Initialise Text-to-Speech object with new locale for output languages
        initTextToSpeech();

        // Swap input text and translated text
        String text = editTextFrom.getText().toString();

        editTextFrom.setText(toText.getText().toString());
        toText.setText(text);
        translatedText = text;

        // Runs after setText, which fired the TextWatcher and made the translate button visible.
        // Both buttons end up INVISIBLE, keeping their layout space, until the next edit.
        btnTransText.setVisibility(View.INVISIBLE);
        btnSpeakerFrom.setVisibility(View.INVISIBLE);
    }

    /**
     * Labels are set before the context check, because only the flags need a context. A code that
     * CountryCodes knows shows its flag drawable. Any other code hides the flag and shows the raw
     * code as text in the placeholder layout.
     */
    private void updateLanguageUi() {
        // Update text in label
        fromLabel.setText(SessionManager.getInstance().getFromLanguageText(SessionManager.getInstance().getFirstFromLanguageText(adapter.getSourceLanguage())));
        toLabel.setText(SessionManager.getInstance().getToLanguageText(SessionManager.getInstance().getFirstToLanguageText(adapter.getTargetLanguage())));
        if (getContext() == null) {
            return;
        }
        if (CountryCodes.hasCountryCode(sourceLanguageCode)) {
            flagFrom.setImageDrawable(UiUtils.getCountryFlag(getContext(), sourceLanguageCode));
            flagFrom.setVisibility(View.VISIBLE);
            mLayoutUnknownFlagFromLang.setVisibility(View.GONE);
        } else {
            flagFrom.setVisibility(View.GONE);
            mLayoutUnknownFlagFromLang.setVisibility(View.VISIBLE);
            mTxtUnknownFromLangCode.setText(sourceLanguageCode);
        }
        if (CountryCodes.hasCountryCode(targetLanguageCode)) {
            flagTo.setImageDrawable(UiUtils.getCountryFlag(getContext(), targetLanguageCode));
            flagTo.setVisibility(View.VISIBLE);
            mLayoutUnknownFlagToLang.setVisibility(View.GONE);
        } else {
            flagTo.setVisibility(View.GONE);
            mLayoutUnknownFlagToLang.setVisibility(View.VISIBLE);
            mTxtUnknownToLangCode.setText(targetLanguageCode);
        }

    }

    /**
     * Shuts down any existing engines before creating new ones, so repeated onResume or swap calls
     * never leave older engines running. Without a context nothing changes. Each engine's locale
     * is chosen later, in its init listener.
     */
    private void initTextToSpeech() {
        if (getContext() != null) {
            releaseSpeech();
            // Initialise Text-to-Speech for the source and the target language
            sourceSpeech = new TextToSpeech(getContext(), new SourceSpeechInitListener());
            targetSpeech = new TextToSpeech(getContext(), new TargetSpeechInitListener());
        }
    }

    private void releaseSpeech() {
        if (sourceSpeech != null) {
            sourceSpeech.shutdown();
        }
        if (targetSpeech != null) {
            targetSpeech.shutdown();
        }
    }

    /**
     * Asks for free-form recognition in the source language code, with request code 100 for
     * onActivityResult. If no app handles the recognize intent, it opens the store listing for the
     * package in the URI: first through the market: scheme, then through the web URL if market:
     * has no handler either.
     */
    private void startVoiceInput() {
        try {
            Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Specify the language of the source language
            i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguageCode);
            // Prompt the user
            i.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi speak something");
            startActivityForResult(i, 100);
        } catch (ActivityNotFoundException ex) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="
                                + "com.google.android.googlequicksearchbox")));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + "com.google.android.googlequicksearchbox")));
            }
        }
    }

    /**
     * Hides the keyboard and makes the field unfocusable before anything else, even for blank
     * input; a touch makes it focusable again. Text that is blank after trimming only shows a
     * toast. Otherwise the text is captured in inputText, so the callback uses what was submitted
     * now rather than later values of sourceText. beginTask loads the names, translator label and
     * text into the adapter, and endTask's UI work is posted through runOnUiThread.
     */
    private void translateText() {
        UiUtils.hideKeyboard(getActivity());
        editTextFrom.setFocusable(false);
        if (!TextUtils.isEmpty(sourceText.trim())) {
            final String inputText = sourceText;
            adapter.postTask(new MainActivityAdapter.TaskListener() {
                @Override
                public void beginTask() {
                    adapter.setSourceText(sourceLanguageName);
                    adapter.setTargetText(targetLanguageName);
                    adapter.setTranslator("Yandex Translate");
                    adapter.setInputText(inputText);
                }

                @Override
                public void endTask(final String result) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result shows an error toast and leaves the previous
                            // translation and buttons as they were.
                            if (result == null) {
                                Toast.makeText(getContext(), R.string.yvumgyb, Toast.LENGTH_SHORT).show();
                            } else {
                                translatedText = result;
                                // setText fires the TextWatcher, which shows the translate button
                                // and hides the source speaker. The two visibility lines must
                                // therefore stay after it.
                                editTextFrom.setText(inputText);
                                UiUtils.setHtmlText(toText, translatedText);
                                btnSpeakerFrom.setVisibility(View.VISIBLE);
                                btnTransText.setVisibility(View.INVISIBLE);
                                // Each successful result is saved as a history Card, then read
                                // aloud by the target engine. It stays silent when both language
                                // codes match.
                                saveTranslation(inputText, translatedText);
                                speakText(false, translatedText);
                            }
                        }
                    });

                }
            }, 120000L);
        } else {
            Toast.makeText(getContext(), "Please enter text first", Toast.LENGTH_SHORT).show();
        }
    }

    private void showProgress() {
        progressDialog.setMessage(getString(R.string.gjbuzhh));
        progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Builds a Card from the current codes and names plus the given texts, and inserts it inside
     * one begin/insert/commit transaction. The parameters shadow the fields of the same name, so
     * the arguments are stored, not the fields.
     */
    private void saveTranslation(String sourceText, String translatedText) {

        // Get realm instance
        DataTransaction realm = RealmHelper.getInstanceFromFragment(this).getRealm();
        // Create history object
        Card history = new Card(
                sourceLanguageCode,
                sourceLanguageName,
                sourceText,
                targetLanguageCode,
                targetLanguageName,
                translatedText
        );

        // Begin transaction
        realm.beginTransaction();
        // Insert object
        realm.insert(history);
        // Commit transaction
        realm.commitTransaction();


    }

    /**
     * Runs when the source engine reports its init status. It builds the locale from
     * sourceLanguageCode as it is at that moment. It falls back to Locale.UK when the language
     * data is missing or unsupported, or when setLanguage throws. A failed init is only logged.
     */
    class SourceSpeechInitListener implements TextToSpeech.OnInitListener {
        /**
         * Initialize the source language for Text-to-Speech output.
         */
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                try {
                    Locale targetLocale = new Locale(sourceLanguageCode);
                    int result = sourceSpeech.setLanguage(targetLocale);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        sourceSpeech.setLanguage(Locale.UK);
                    }
                } catch (Exception transE) {
                    sourceSpeech.setLanguage(Locale.UK);
                }
            } else {
                Log.e("error", "Initialization Failed!");
            }
        }
    }

    /**
     * Same scheme as the source listener, applied to targetSpeech and targetLanguageCode.
     */
    class TargetSpeechInitListener implements TextToSpeech.OnInitListener {
        /**
         * Initialize the target language for Text-to-Speech output.
         */
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                try {
                    Locale transLocale = new Locale(targetLanguageCode);
                    int resultS = targetSpeech.setLanguage(transLocale);
                    if (resultS == TextToSpeech.LANG_MISSING_DATA || resultS == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        targetSpeech.setLanguage(Locale.UK);
                    }
                } catch (Exception transE) {
                    targetSpeech.setLanguage(Locale.UK);
                }
            } else {
                Log.e("error", "Initilization Failed!");
            }
        }
    }

    /**
     * Returns without speaking when both codes are equal. Null or empty text is replaced by a
     * string resource, a different one for each engine. QUEUE_FLUSH drops anything still being
     * spoken by the chosen engine before the new text starts.
     */
    private void speakText(boolean isTranslate, String text) {
        if (targetLanguageCode.equals(sourceLanguageCode)) {
            return;
        }
        if (text == null || "".equals(text)) {
            if (isTranslate) {
                text = getString(R.string.brusmtk);
            } else {
                text = getString(R.string.ixijmhqxp);
            }
        }
        // true speaks with the source engine, false with the target engine
        if (isTranslate) {
            sourceSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            targetSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }
}
