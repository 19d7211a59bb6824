/*
 * Shows one saved translation card. onCreate binds the views, refreshes the Realm store and loads
 * the card whose createAtTimeStamp matches the "ITEM_KEY" extra, then updateViews fills the flags,
 * language labels and texts from that card. Each press of the speech button builds a fresh
 * TextToSpeech engine, which reads the card's back note once it has initialised, and onDestroy
 * shuts the last engine down. The resume, pause and destroy callbacks also forward to
 * LifecycleHelper.
 */
package com.alvolor.me.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvolor.me.R;
import com.alvolor.me.utils.CircleImageView;

import java.util.Locale;

import unnamed.Card;
import unnamed.RealmHelper;
import unnamed.UiUtils;
import unnamed.CountryCodes;
import unnamed.LifecycleHelper;

public class HistoryPreviewActivity extends AppCompatActivity{
    private static String TAG = HistoryPreviewActivity.class.getSimpleName();
    @BindView(R.id.imgvFromFlag)
    CircleImageView mImgvFromFlag;
    @BindView(R.id.tvFromText)
    TextView mTvFromText;
    @BindView(R.id.imgvToFlag)
    CircleImageView mImgvToFlag;
    @BindView(R.id.tvToText)
    TextView mTvToText;
    @BindView(R.id.btnSpeech)
    ImageView mBtnSpeech;
    @BindView(R.id.tvFromLanguage)
    TextView tvFromLanguage;
    @BindView(R.id.tvToLanguage)
    TextView tvToLanguage;
    @BindView(R.id.btnZoomIn)
    ImageView mBtnZoomIn;
    @BindView(R.id.layoutUnknownFlagFromLang)
    public RelativeLayout mLayoutUnknownFlagFromLang;
    @BindView(R.id.txtUnknownFromLangCode)
    public TextView mTxtUnknownFromLangCode;
    @BindView(R.id.layoutUnknownFlagToLang)
    public RelativeLayout mLayoutUnknownFlagToLang;
    @BindView(R.id.txtUnknownToLangCode)
    public TextView mTxtUnknownToLangCode;
    /**
     * Assigned in onCreate before updateViews runs, and read again by every speech request.
     */
    Card historyItem;

    /**
     * Holds at most one engine, because onBtnSpeechClicked and onDestroy shut down the current one
     * before replacing or dropping it.
     */
    TextToSpeech tts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_preview);
        ButterKnife.bind(this);
        // The refresh comes before the lookup below, so the query sees the store's latest state.
        RealmHelper.getInstanceFromActivity(HistoryPreviewActivity.this).refreshRealm();
        // -1 marks a missing extra. For example, an intent without ITEM_KEY yields -1 and takes
        // the branch that builds an empty Card.
        long createAtTimeStamp = getIntent().getLongExtra("ITEM_KEY",-1);
        if (createAtTimeStamp!=-1){
            historyItem = RealmHelper.getInstanceFromActivity(HistoryPreviewActivity.this).findFirstWhereEqualLong(Card.class,"createAtTimeStamp",createAtTimeStamp);
        }else {
            // A blank Card gives updateViews an object to read when no card was requested.
            historyItem = new Card();
        }

        updateViews();
    }


    @OnClick(R.id.btnZoomIn)
    public void onBtnZoomInClicked(){
        // The zoom button just closes this screen and returns to the one that launched it.
        finish();
    }

    @OnClick(R.id.btnSpeech)
    public void onBtnSpeechClicked(){
        // The previous engine is shut down first, so repeated taps do not leave several engines
        // alive.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(HistoryPreviewActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    // The target language string becomes the Locale's language directly; for
                    // example, "fr" gives new Locale("fr").
                    int result=tts.setLanguage(new Locale(historyItem.getTargetLanguage()));
                    // When the voice data is missing or the language is unsupported, the engine
                    // falls back to US English instead of staying silent.
                    if (result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
                        Log.e("error", "This Language is not supported");
                        tts.setLanguage(Locale.US);
                    }
                    // QUEUE_FLUSH drops anything still queued, so only this card's back note is
                    // spoken.
                    tts.speak(historyItem.getBackNote(), TextToSpeech.QUEUE_FLUSH, null);
                }
                else
                    Log.e("error", "Initialization Failed!");
            }
        });

    }
    void updateViews() {
        // Each side shows either a flag image or, when CountryCodes has no entry for the language
        // code, a placeholder layout with the raw code as text. The other view of each pair is set
        // to GONE.
        if (CountryCodes.hasCountryCode(historyItem.getSourceLanguage())) {
            mImgvFromFlag.setImageDrawable(UiUtils.getCountryFlag(HistoryPreviewActivity.this, historyItem.getSourceLanguage()));
            mImgvFromFlag.setVisibility(View.VISIBLE);
            mLayoutUnknownFlagFromLang.setVisibility(View.GONE);
        } else {
            mImgvFromFlag.setVisibility(View.GONE);
            mLayoutUnknownFlagFromLang.setVisibility(View.VISIBLE);
            mTxtUnknownFromLangCode.setText(historyItem.getSourceLanguage());
        }

        if (CountryCodes.hasCountryCode(historyItem.getTargetLanguage())) {
            mImgvToFlag.setImageDrawable(UiUtils.getCountryFlag(HistoryPreviewActivity.this, historyItem.getTargetLanguage()));
            mImgvToFlag.setVisibility(View.VISIBLE);
            mLayoutUnknownFlagToLang.setVisibility(View.GONE);
        } else {
            mImgvToFlag.setVisibility(View.GONE);
            mLayoutUnknownFlagToLang.setVisibility(View.VISIBLE);
            mTxtUnknownToLangCode.setText(historyItem.getTargetLanguage());
        }

        // The front and back texts go into the language-label views, and the notes go into the
        // text views.
        tvFromLanguage.setText(historyItem.getFrontText());
        tvToLanguage.setText(historyItem.getBackText());
        mTvFromText.setText(historyItem.getFrontNote());
        mTvToText.setText(historyItem.getBackNote());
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
        // Releases the engine when the screen is destroyed and clears the field.
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }

    }
}
