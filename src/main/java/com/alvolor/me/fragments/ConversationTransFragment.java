/*
 * Runs a two-sided spoken conversation translator: each side's mic button starts the system speech
 * recognizer in that side's language, and the first recognized phrase is sent through
 * MainActivityAdapter for translation. On each result the fragment shows the phrase and its
 * translation on the two sides, saves a HistoryItem and speaks the translation in the other side's
 * language. isSpeakingFirst records which side is talking and decides the recognizer language and
 * the translation direction. Every onResume re-reads language names and codes, refreshes the
 * labels and flags, and recreates both TextToSpeech engines, which onDestroyView shuts down.
 */
package com.alvolor.me.fragments;

import aio.translate.translateaio.ui.main_screen.MainActivityAdapter;

import android.app.Activity;
import android.app.Dialog;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import unnamed.DataTransaction;
import unnamed.DismissListener;
import unnamed.FragmentInteractionListener;
import unnamed.HistoryItem;
import unnamed.RealmHelper;
import unnamed.UiUtils;
import unnamed.CountryCodes;
import unnamed.SessionManager;

public class ConversationTransFragment extends Fragment {
    private static String TAG = "ConversationTransFragment";

    @BindView(R.id.txtFirstLang)
    TextView firstLabel;
    @BindView(R.id.txtSecondLang)
    TextView secondLabel;
    @BindView(R.id.layoutFirstLanguage)
    public ConstraintLayout layoutFirstLanguage;
    @BindView(R.id.layoutSecondLanguage)
    public ConstraintLayout layoutSecondLanguage;
    @BindView(R.id.imgvFirstFlag)
    public CircleImageView flagFirst;
    @BindView(R.id.imgvSecondFlag)
    public CircleImageView flagSecond;
    @BindView(R.id.layoutUnknownFlagFirstLang)
    public RelativeLayout mLayoutUnknownFlagFirstLang;
    @BindView(R.id.txtUnknownFirstLangCode)
    public TextView mTxtUnknownFirstLangCode;
    @BindView(R.id.layoutUnknownFlagSecondLang)
    public RelativeLayout mLayoutUnknownFlagSecondLang;
    @BindView(R.id.txtUnknownSecondLangCode)
    public TextView mTxtUnknownSecondLangCode;
    private SessionManager languageHelper;
    private MainActivityAdapter translationAdapter;

    ProgressDialog loadingDialog;
    /**
     * Empty until updateLanguageCodes runs in onResume; the recognizer, flags, speech engines and
     * history entries all read these codes.
     */
    public String targetLanguageCode = "";
    public String sourceLanguageCode = "";
    public String sourceLanguageName;
    public String targetLanguageName;
    private String recognizedText = "";
    private String translatedText = "";
    private String pendingText = "";
    /**
     * Set by the two mic buttons before recognition starts; true means the first side spoke and
     * the text goes from source to target.
     */
    public Boolean isSpeakingFirst = false;
    private Dialog mDialog;
    private Dialog auxDialog;
    private FragmentInteractionListener interactionListener;
    public DismissListener callback;
    /**
     * Speaks in the source language, so it voices translations of what the second side said;
     * recreated on every onResume.
     */
    public TextToSpeech sourceSpeech;
    /**
     * Speaks in the target language, so it voices translations of what the first side said.
     */
    public TextToSpeech targetSpeech;
    public int position = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_conversation_trans, container, false);
        ButterKnife.bind(this,rootView);
        languageHelper = new SessionManager();
        // Shared by the adapter's loading callbacks below, which show and hide this one dialog
        // around each translation task.
        loadingDialog = new ProgressDialog(getContext());
        translationAdapter = new MainActivityAdapter(getActivity(), new MainActivityAdapter.TaskLoading() {
            @Override
            public void showLoading() {
                ConversationTransFragment.this.loadingDialog.show();
            }

            @Override
            public void hideLoading() {
                ConversationTransFragment.this.loadingDialog.hide();
                // Besides hiding the dialog, the end-of-loading callback also hides the soft
                // keyboard.
                UiUtils.hideKeyboard(getActivity());
            }
        });
        // Paired with translationAdapter.onDestroy in onDestroyView.
        translationAdapter.onCreate(savedInstanceState);
        initDialogs();
        // The second side's panel is drawn upside down relative to the first.
        layoutSecondLanguage.setRotation(180);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Codes must be updated first, because the flag refresh and both engines' init listeners
        // read sourceLanguageCode and targetLanguageCode.
        updateLanguageCodes();
        refreshLanguageViews();
        initSpeechEngines();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentInteractionListener; any other host makes
        // attaching fail with a RuntimeException.
        if (context instanceof FragmentInteractionListener) {
            interactionListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one used in startSpeechRecognition; only the first
        // candidate in the recognizer's result list is translated.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            recognizedText = results.get(0);
            translateRecognizedText();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both engines are shut down here, and initSpeechEngines makes new ones on the next
        // onResume.
        translationAdapter.onDestroy();
        if (sourceSpeech != null) sourceSpeech.shutdown();
        if (targetSpeech != null) targetSpeech.shutdown();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    public void setCallback(DismissListener callback) {
        this.callback = callback;
    }

    @OnClick(R.id.layoutChangeFrom)
    public void onLayoutChangeFromClicked() {
        // typeSelect true asks the picker for the source language; the language data is re-read by
        // onResume once this fragment is back in front.
        Intent intent = new Intent(getActivity(), SelectLanguageActivity.class);
        intent.putExtra("typeSelect",true);
        startActivity(intent);
    }


    @OnClick(R.id.layoutChangeTo)
    public void onLayoutChangeToClicked() {
        // typeSelect false asks the picker for the target language.
        Intent intent = new Intent(getActivity(), SelectLanguageActivity.class);
        intent.putExtra("typeSelect",false);
        startActivity(intent);
    }

    /**
     * Start speech recognition in the first language
     */
    @OnClick(R.id.relativeSpeakFirst)
    public void onBtnSpeakFromClicked() {
        // The same event name is logged to three analytics channels.
        TranslateApplication.getInstance().logFacebookEvent("button_micro_conversation_left",UiUtils.createItemBundle());

        TranslateApplication.getInstance().logFirebaseEvent("button_micro_conversation_left",UiUtils.createItemBundle());
        Analytics.trackEvent("button_micro_conversation_left");


        // Must be set before startSpeechRecognition, which reads it to choose the recognizer
        // language, and the later translation also reads it.
        isSpeakingFirst = true;
        startSpeechRecognition();

    }

    /**
     * Start speech recognition in the second language
     */
    @OnClick(R.id.relativeSpeakSecond)
    public void onBtnSpeakToClicked() {

        TranslateApplication.getInstance().logFacebookEvent("button_micro_conversation_right",UiUtils.createItemBundle());

        TranslateApplication.getInstance().logFirebaseEvent("button_micro_conversation_right",UiUtils.createItemBundle());
        Analytics.trackEvent("button_micro_conversation_right");


        // Marks the second side as speaking, so recognition uses the target language and the
        // translation runs target to source.
        isSpeakingFirst = false;
        startSpeechRecognition();
    }

    /**
     * Create the dialogs
     */
    public void initDialogs() {
        mDialog = new Dialog(getContext());
        auxDialog = new Dialog(getContext());
    }

    /**
     * The speaker's side shows what was said and the other side shows the translation; for
     * example, with isSpeakingFirst true, firstLabel gets the recognized phrase and secondLabel
     * gets the translatedText field, which must already hold the new result.
     */
    public void updateLabels(boolean isSpeakingFirst, String recognizedText) {
        if (isSpeakingFirst) {
            firstLabel.setText(recognizedText);
            secondLabel.setText(translatedText);
        } else {
            firstLabel.setText(translatedText);
            secondLabel.setText(recognizedText);
        }
    }


    private void showProgress() {
        loadingDialog.setMessage(getString(R.string.gjbuzhh));
        loadingDialog.show();
    }

    private void hideProgress() {
        loadingDialog.dismiss();
    }

    /**
     * Get language names and codes for source and target languages
     */
    private void updateLanguageCodes() {
        // Names and codes come from the adapter's current source and target languages through
        // chained SessionManager lookups; the codes first go through the application's
        // getLanguageCode.
        sourceLanguageName = SessionManager.getInstance().getFromLanguageText(SessionManager.getInstance().getFirstFromLanguageText(translationAdapter.getSourceLanguage()));
        targetLanguageName = SessionManager.getInstance().getToLanguageText(SessionManager.getInstance().getFirstToLanguageText(translationAdapter.getTargetLanguage()));
        sourceLanguageCode = SessionManager.getInstance().getFromLanguageCode(SessionManager.getInstance().getFirstFromLanguageCode(translationAdapter.getTAIOApplication().getLanguageCode(translationAdapter.getSourceLanguage())));
        targetLanguageCode = SessionManager.getInstance().getToLanguageCode(SessionManager.getInstance().getFirstToLanguageCode(translationAdapter.getTAIOApplication().getLanguageCode(translationAdapter.getTargetLanguage())));
    }

    /**
     * Refresh text and flag views
     */
    private void refreshLanguageViews() {
        // The labels start with the language names, using the same lookups as updateLanguageCodes;
        // updateLabels later replaces them with spoken text.
        firstLabel.setText(SessionManager.getInstance().getFromLanguageText(SessionManager.getInstance().getFirstFromLanguageText(translationAdapter.getSourceLanguage())));
        secondLabel.setText(SessionManager.getInstance().getToLanguageText(SessionManager.getInstance().getFirstToLanguageText(translationAdapter.getTargetLanguage())));
        // When the code has a country flag, the flag image is shown; otherwise the flag is hidden
        // and the raw code is shown in a placeholder. Each side is decided on its own.
        if (CountryCodes.hasCountryCode(sourceLanguageCode)) {
            flagFirst.setImageDrawable(UiUtils.getCountryFlag(getContext(), sourceLanguageCode));
            flagFirst.setVisibility(View.VISIBLE);
            mLayoutUnknownFlagFirstLang .setVisibility(View.GONE);
        } else {
            flagFirst.setVisibility(View.GONE);
            mLayoutUnknownFlagFirstLang .setVisibility(View.VISIBLE);
            mTxtUnknownFirstLangCode.setText(sourceLanguageCode);
        }
        if (CountryCodes.hasCountryCode(targetLanguageCode)) {
            flagSecond.setImageDrawable(UiUtils.getCountryFlag(getContext(), targetLanguageCode));
            flagSecond.setVisibility(View.VISIBLE);
            mLayoutUnknownFlagSecondLang.setVisibility(View.GONE);
        } else {
            flagSecond.setVisibility(View.GONE);
            mLayoutUnknownFlagSecondLang.setVisibility(View.VISIBLE);
            mTxtUnknownSecondLangCode.setText(targetLanguageCode);
        }
    }

    private void initSpeechEngines() {
        // Engines from an earlier onResume are released before they are replaced.
        if (sourceSpeech != null) sourceSpeech.shutdown();
        if (targetSpeech != null) targetSpeech.shutdown();
        sourceSpeech = new TextToSpeech(getContext(), new SourceLanguageInitListener());
        targetSpeech = new TextToSpeech(getContext(), new TargetLanguageInitListener());
    }

    private void speakText(boolean isSpeakingFromLanguage, String text) {
        // When both sides use the same language code, nothing is spoken.
        if (targetLanguageCode.equals(sourceLanguageCode))
            return;

        // A null or empty translation is replaced by a side-specific string resource, so the
        // engine still gets text.
        if (text == null || "".equals(text)) {
            if (isSpeakingFromLanguage) {
                text = getString(R.string.brusmtk);
            } else {
                text = getString(R.string.ixijmhqxp);
            }
        }
        // The choice of engine is inverted: text heard from the second side was translated into
        // the source language, so sourceSpeech voices it, and the first side's translation goes to
        // targetSpeech.
        if (!isSpeakingFromLanguage) {
            sourceSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            targetSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

        }
    }

    private void saveHistory(HistoryItem historyItem) {
        // The history item is inserted inside one begin and commit transaction.
        DataTransaction realm = RealmHelper.getInstanceFromFragment(this).getRealm();
        realm.beginTransaction();
        realm.insert(historyItem);
        realm.commitTransaction();
    }

    private void translateRecognizedText() {
        UiUtils.hideKeyboard(getActivity());
        // Whitespace-only recognition results are rejected with a toast and never posted.
        if (!TextUtils.isEmpty(recognizedText.trim())) {
            // Captures the text and the speaking side at posting time, so the task translates,
            // shows, saves and speaks this utterance even if another one comes in before it ends.
            final String cut = recognizedText;
            final boolean speakingFirst = isSpeakingFirst;
            translationAdapter.postTask(new MainActivityAdapter.TaskListener() {
                @Override
                public void beginTask() {
                    // The first side translates source to target, and the second side translates
                    // target to source.
                    translationAdapter.setSourceText(speakingFirst ? sourceLanguageName : targetLanguageName);
                    translationAdapter.setTargetText(speakingFirst ? targetLanguageName : sourceLanguageName);
                    translationAdapter.setTranslator("Yandex Translate");
                    translationAdapter.setInputText(cut);
                }

                @Override
                public void endTask(final String result) {
                    // The result is handled on the UI thread, since it updates views, shows toasts
                    // and uses the speech engines.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result means the translation failed, so a toast is shown and
                            // nothing is saved or spoken.
                            if (result == null) {
                                Toast.makeText(getContext(), R.string.yvumgyb, Toast.LENGTH_SHORT).show();
                            } else {
                                // Stored before updateLabels, because that method reads this field
                                // for the translation side.
                                translatedText = result;

                                // Records the speaker's code and name, the spoken phrase, its
                                // translation, side 1 or 2, and the listener's code; for example,
                                // with speakingFirst true and codes "en" and "fr", this gives
                                // ("en", source name, phrase, translation, 1, "fr").
                                HistoryItem historyItem = new HistoryItem(
                                        speakingFirst ? sourceLanguageCode : targetLanguageCode,
                                        speakingFirst ? sourceLanguageName : targetLanguageName,
                                        cut,
                                        translatedText,
                                        speakingFirst ? 1 : 2,
                                        speakingFirst ? targetLanguageCode : sourceLanguageCode
                                );
                                updateLabels(speakingFirst, cut);
                                saveHistory(historyItem);
                                speakText(speakingFirst, translatedText);
                            }
                        }
                    });
                }
            }, 120000);
        } else {
            // This toast text is hard-coded rather than taken from a string resource.
            Toast.makeText(getContext(), "Please enter text first", Toast.LENGTH_SHORT).show();
        }
    }

    private void startSpeechRecognition() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The recognizer listens in the speaking side's language: source for the first side,
            // target for the second.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, isSpeakingFirst ? sourceLanguageCode : targetLanguageCode);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi speak something");
            // The result comes back in onActivityResult under request code 100.
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            final String appPackageName = "com.google.android.googlequicksearchbox";
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    public enum SelectionAction {
        SELECT_LANG_FROM,
        SELECT_LANG_TO,
        SELECT_CHANG_TYPE_TRANS,
        SELECT_SWAP_LANG
    }

    /**
     * Runs when sourceSpeech finishes starting and sets it to sourceLanguageCode as read at that
     * moment; if the language data is missing, the language is unsupported, or setLanguage throws,
     * it falls back to UK English. A failed start is only logged.
     */
    class SourceLanguageInitListener implements TextToSpeech.OnInitListener {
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
                } catch (Exception e) {
                    sourceSpeech.setLanguage(Locale.UK);
                }
            } else
                Log.e("error", "Initialization Failed!");
        }
    }

    /**
     * Same as the source listener, but for targetSpeech and targetLanguageCode.
     */
    class TargetLanguageInitListener implements TextToSpeech.OnInitListener {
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
                } catch (Exception e) {
                    targetSpeech.setLanguage(Locale.UK);
                }
            } else
                Log.e("error", "Initilization Failed!");
        }
    }
}
