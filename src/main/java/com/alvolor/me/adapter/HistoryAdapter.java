/*
 * Shows history cards, each pairing source- and target-language texts, from an ordered Realm
 * collection in a RecyclerView, and lets the user act on each card. onCreateViewHolder inflates a
 * row. onBindViewHolder hands the holder the card at a position, the adapter's selection mode and
 * whether that card is in selectedItems; the holder then draws flags, texts, the favorite icon,
 * and either its tool bar or a checkbox. Row buttons call adapter methods with the position saved
 * at bind time. These methods edit cards inside beginTransaction/commitTransaction on the shared
 * DataTransaction, update selectedItems or speak text, and report to the ActionListener.
 */
package com.alvolor.me.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvolor.me.R;
import com.alvolor.me.utils.CircleImageView;

import io.realm.OrderedRealmCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ActionListener;
import unnamed.Card;
import unnamed.CountryCodes;
import unnamed.DataTransaction;
import unnamed.RealmRecyclerViewAdapter;
import unnamed.UiUtils;

public class HistoryAdapter extends RealmRecyclerViewAdapter {
    private Context context;
    private DataTransaction realm;
    /**
     * Receives the selected count through onPageChanged and the card to open through
     * onItemSelected. It gets onCancel after a single delete and onConfirm after a bulk delete.
     */
    ActionListener callback;
    /**
     * Cards the user has checked. Membership is tested with contains, so it depends on Card's
     * equals. The list outlives individual rows, which read it again on every bind.
     */
    List<Card> selectedItems = new ArrayList<>();
    /**
     * Only one engine is kept at a time; speak shuts down the previous one before creating the
     * next.
     */
    TextToSpeech tts;

    /**
     * When true, rows show the checkbox area instead of the tool bar.
     */
    private boolean selectionMode = false;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a CardViewHolder for every viewType.
        bindCardViewHolder((CardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    public HistoryAdapter(Context context, OrderedRealmCollection<Card> data, DataTransaction realm, ActionListener callback) {
        super(data, true, false);
        this.realm = realm;
        this.context = context;
        this.callback = callback;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Entering or leaving selection mode always starts from an empty selection and reports 0 to
     * the callback.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedItems.clear();
        callback.onPageChanged(selectedItems.size());
    }

    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);
        return new CardViewHolder(v);
    }

    public void bindCardViewHolder(@NonNull final CardViewHolder holder, final int position) {
        final Card historyModel = (Card) getItem(position);
        // contains decides the checked icon, so a card checked before scrolling is still drawn as
        // checked when its row is rebound.
        holder.bind(context, historyModel, position, selectionMode, selectedItems.contains(historyModel));
    }

    public void toggleFavorite(int position) {
        Card historyModel = (Card) getItem(position);
        // The learned flag is flipped inside a transaction on the shared DataTransaction.
        // notifyItemChanged then rebinds the row, so the favorite icon follows the new value: for
        // example, false becomes true and the other drawable is shown.
        realm.beginTransaction();
        historyModel.setLearned(!historyModel.isLearned());
        realm.commitTransaction();

        notifyItemChanged(position);
    }

    public void toggleSelection(int position) {
        Card historyModel = (Card) getItem(position);
        // Toggles membership: a card already in the list is removed, otherwise it is added. For
        // example, with two cards checked, checking a third reports 3 to onPageChanged, and
        // unchecking it reports 2 again.
        if (selectedItems.contains(historyModel)) {
            selectedItems.remove(historyModel);
        } else {
            selectedItems.add(historyModel);
        }

        callback.onPageChanged(selectedItems.size());
        notifyItemChanged(position);
    }

    public void copyText(int position) {
        Card historyModel = (Card) getItem(position);
        // Copies the card's back note. When copyToClipboard returns false nothing more happens;
        // otherwise a short toast confirms the copy.
        if (!UiUtils.copyToClipboard(context.getApplicationContext(), historyModel.getBackNote())) {
            return;
        }

        Toast.makeText(context.getApplicationContext(), context.getString(R.string.qmwxxfsi), Toast.LENGTH_SHORT)
                .show();
    }

    public void confirmDelete(final int position) {
        final DataTransaction dataTransaction = realm;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setMessage(R.string.kvwavsnio)
                .setTitle(R.string.ceziuvhm)
                .setPositiveButton(R.string.khenaag, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The card is looked up when the user confirms, not when the dialog opens,
                        // so it is whatever sits at the saved position at that moment. After the
                        // delete commits, the callback is told through onCancel and the dialog
                        // closes.
                        Card historyModel = (Card) getItem(position);
                        dataTransaction.beginTransaction();
                        historyModel.deleteFromRealm();
                        dataTransaction.commitTransaction();

                        callback.onCancel();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.ekkboefvg, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void confirmDeleteAll() {
        // Every card in the adapter is added to selectedItems before the dialog opens, and cards
        // already there are skipped. If the user then cancels, all of them stay selected.
        for (int i = 0; i < getItemCount(); i++) {
            Card historyModel = (Card) getItem(i);
            if (!selectedItems.contains(historyModel)) {
                selectedItems.add(historyModel);
            }
        }

        final DataTransaction dataTransaction = realm;

        String message = String.format(context.getString(R.string.tidtxj));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setMessage(message)
                .setTitle(R.string.ceziuvhm)
                .setPositiveButton(R.string.khenaag, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dataTransaction.beginTransaction();
                        // Deletes each selected card in one transaction. After the loop above,
                        // that is every card in the list. onConfirm is called afterwards.
                        for (Card item : selectedItems) {
                            item.deleteFromRealm();
                        }
                        dataTransaction.commitTransaction();

                        callback.onConfirm();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.ekkboefvg, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void selectAll() {
        // Adds only cards not yet selected, so repeated calls never create duplicates. For
        // example, with 5 cards and 2 already checked, 3 are added and 5 is reported.
        // notifyDataSetChanged redraws every row's checkbox.
        for (int i = 0; i < getItemCount(); i++) {
            Card historyModel = (Card) getItem(i);
            if (!selectedItems.contains(historyModel)) {
                selectedItems.add(historyModel);
            }
        }

        callback.onPageChanged(selectedItems.size());
        notifyDataSetChanged();
    }

    public void speak(final int position) {
        final Card historyModel = (Card) getItem(position);
        // Any earlier engine is shut down before a new one is created, so at most one instance is
        // held in tts.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // onInit runs once the engine finishes starting. The card's target-language
                    // code becomes a Locale. If that language lacks data or is not supported, the
                    // engine falls back to Locale.US before speaking.
                    int result = tts.setLanguage(new Locale(historyModel.getTargetLanguage()));

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        tts.setLanguage(Locale.US);
                    }

                    // QUEUE_FLUSH drops anything still queued, so only this card's back note is
                    // spoken.
                    tts.speak(historyModel.getBackNote(), TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    Log.e("error", "Initialization Failed!");
                }
            }
        });
    }

    public void openFullscreen(int position) {
        // Fullscreen display is left entirely to the callback, which receives the card itself.
        callback.onItemSelected((Card) getItem(position));
    }

    /**
     * A non-static inner class, so its click handlers can call the adapter's methods directly.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.toolLayoutContainer)
        ConstraintLayout mToolLayoutContainer;
        @BindView(R.id.btnFavorite)
        ImageView mBtnFavorite;
        @BindView(R.id.btnDelete)
        ImageView mBtnDelete;
        @BindView(R.id.btnCopy)
        ImageView mBtnCopy;
        @BindView(R.id.btnCheckBox)
        ImageButton mBtnCheckBox;
        @BindView(R.id.btnCheckBoxLayoutContainer)
        LinearLayout mBtnCheckBoxLayoutContainer;

        @BindView(R.id.btnFullscreen)
        ImageView mBtnFullscreen;
        @BindView(R.id.tvFromLanguage)
        TextView tvFromLanguage;
        @BindView(R.id.tvToLanguage)
        TextView tvToLanguage;
        @BindView(R.id.layoutUnknownFlagFromLang)
        public RelativeLayout mLayoutUnknownFlagFromLang;
        @BindView(R.id.txtUnknownFromLangCode)
        public TextView mTxtUnknownFromLangCode;
        @BindView(R.id.layoutUnknownFlagToLang)
        public RelativeLayout mLayoutUnknownFlagToLang;
        @BindView(R.id.txtUnknownToLangCode)
        public TextView mTxtUnknownToLangCode;

        /**
         * Set on each bind and read by every click handler, so it always reflects the card the row
         * was last bound to.
         */
        int position;

        public CardViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, final Card model, int position, boolean selectionMode, boolean selected) {
            // Stored first so that the click handlers act on the card this row now shows.
            this.position = position;

            // show flags if there are country codes
            if (CountryCodes.hasCountryCode(model.getSourceLanguage())) {
                mImgvFromFlag.setImageDrawable(UiUtils.getCountryFlag(context, model.getSourceLanguage()));
                mImgvFromFlag.setVisibility(View.VISIBLE);
                mLayoutUnknownFlagFromLang.setVisibility(View.GONE);
            } else {
                // Without a country code, the flag image is hidden and the placeholder shows the
                // raw source language code as text. Both branches set both visibilities because a
                // recycled row keeps whatever it showed before.
                mImgvFromFlag.setVisibility(View.GONE);
                mLayoutUnknownFlagFromLang.setVisibility(View.VISIBLE);
                mTxtUnknownFromLangCode.setText(model.getSourceLanguage());
            }

            // The target side follows the same rule as the source side but is checked separately,
            // so one row can show a flag and a code placeholder together.
            if (CountryCodes.hasCountryCode(model.getTargetLanguage())) {
                mImgvToFlag.setImageDrawable(UiUtils.getCountryFlag(context, model.getTargetLanguage()));
                mImgvToFlag.setVisibility(View.VISIBLE);
                mLayoutUnknownFlagToLang.setVisibility(View.GONE);
            } else {
                mImgvToFlag.setVisibility(View.GONE);
                mLayoutUnknownFlagToLang.setVisibility(View.VISIBLE);
                mTxtUnknownToLangCode.setText(model.getTargetLanguage());
            }

            // The language labels come from the front and back texts, and the large texts come
            // from the front and back notes. The back note is also what copy and speech use.
            tvFromLanguage.setText(model.getFrontText());
            tvToLanguage.setText(model.getBackText());
            mTvFromText.setText(model.getFrontNote());
            mTvToText.setText(model.getBackNote());
            // The icon is chosen from isLearned on every bind, so toggleFavorite only needs to
            // rebind the row.
            mBtnFavorite.setImageDrawable(
                    (model.isLearned() ? context.getResources().getDrawable(R.drawable.iwzyvfkordng) : context.getResources().getDrawable(R.drawable.nrynfeajaul)));

            // Selection mode swaps the two containers, so exactly one of the checkbox area and the
            // tool bar is visible.
            if (selectionMode) {
                mBtnCheckBoxLayoutContainer.setVisibility(View.VISIBLE);
                mToolLayoutContainer.setVisibility(View.GONE);
            } else {
                mBtnCheckBoxLayoutContainer.setVisibility(View.GONE);
                mToolLayoutContainer.setVisibility(View.VISIBLE);
            }

            Log.d("IS SELECTED: ", "" + selected);
            // The checkbox image is set in both branches so a recycled row cannot keep a stale
            // checked state.
            if (selected) {
                mBtnCheckBox.setImageResource(R.drawable.wwuqcwcrlphxzyda);
            } else {
                mBtnCheckBox.setImageResource(R.drawable.vvgvzbrkhfe);
            }
        }

        @OnClick({R.id.btnCheckBoxLayoutContainer, R.id.btnCheckBox})
        public void onBtnCheckBoxClicked() {
            // Both the checkbox and its container route here. The adapter toggles the card and
            // then rebinds this row.
            toggleSelection(position);
        }

        @OnClick(R.id.btnSpeech)
        public void onBtnSpeechClicked() {
            speak(position);
        }

        @OnClick(R.id.btnFavorite)
        public void onBtnFavoriteClicked() {
            toggleFavorite(position);
        }

        @OnClick(R.id.btnDelete)
        public void onBtnDeleteClicked() {
            // Deletion waits for the confirm dialog; nothing is removed on the tap itself.
            confirmDelete(position);
        }

        @OnClick(R.id.btnCopy)
        public void onBtnCopyClicked() {
            copyText(position);
        }

        @OnClick(R.id.btnFullscreen)
        public void onBtnFullscreenClicked() {
            openFullscreen(position);
        }

    }
}
