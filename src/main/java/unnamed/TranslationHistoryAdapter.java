/*
 * Shows translation history entries from a Realm collection, with two row layouts, a per-row speak
 * button and a confirm-to-clear action. getItemViewType picks the layout and onCreateViewHolder
 * inflates it. onBindViewHolder then hands each entry to its holder, together with whether the
 * previous entry shares its language code, which decides whether a flag is drawn. The speak button
 * restarts a single TextToSpeech engine for the tapped row, and clearing deletes every entry in
 * one write transaction before telling the HistoryListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvolor.me.R;
import com.alvolor.me.utils.CircleImageView;

import io.realm.OrderedRealmCollection;

import java.util.List;
import java.util.Locale;

public class TranslationHistoryAdapter extends RealmRecyclerViewAdapter<HistoryItem, TranslationHistoryAdapter.ItemViewHolder> {

    private static final int VIEW_TYPE_FROM = 1;
    private static final int VIEW_TYPE_TO = 2;
    public Context mContext;
    /**
     * Only one engine is kept; speak shuts down the previous one before creating the next.
     */
    private TextToSpeech textToSpeech;

    private DataTransaction realm;
    /**
     * The same collection passed to the base adapter, read directly for positions and counts.
     */
    private List<HistoryItem> items;
    private HistoryListener listener;

    public TranslationHistoryAdapter(Context context, OrderedRealmCollection<HistoryItem> data, DataTransaction realm, HistoryListener listener) {
        super(data, true, false);
        mContext = context;
        this.realm = realm;
        this.items = data;
        this.listener = listener;
    }

    /**
     * The engine starts asynchronously, and the text is spoken only from onInit once
     * initialization reports SUCCESS.
     */
    public void speak(final int position) {
        final HistoryItem item = items.get(position);
        // Releases the engine from an earlier tap so that at most one is alive.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {
                    // The entry's locale string is used as the language for the voice.
                    int result = textToSpeech.setLanguage(new Locale(item.getLocale()));
                    // Missing voice data or an unsupported language falls back to US English
                    // instead of skipping playback.
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                        textToSpeech.setLanguage(Locale.US);
                    }
                    // The four-argument speak with an utterance id exists only from API 21; older
                    // devices use the three-argument form. QUEUE_FLUSH drops anything still
                    // queued.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        textToSpeech.speak(item.getToText(), TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        textToSpeech.speak(item.getToText(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else Log.e("error", "Initialization Failed!");
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        // viewType 1 selects the source-side layout; any other value, such as 0 or 3, selects the
        // target-side one.
        if (items.get(position).getViewType() == 1) {
            return VIEW_TYPE_FROM;
        } else {
            return VIEW_TYPE_TO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = null;
        if (viewType == VIEW_TYPE_FROM) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // still passed so its layout params resolve.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_from, parent, false);
            holder = new ItemViewHolder(v);
        } else if (viewType == VIEW_TYPE_TO) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_to, parent, false);
            holder = new ItemViewHolder(v);
        }
        return holder;
    }

    public void bindItem(@NonNull ItemViewHolder holder, int position) {
        Boolean sameLanguage = hasSameLanguageAsPrevious(position);
        holder.bind(items.get(position), sameLanguage, position);
    }

    /**
     * Returns false for position 0 and for collections of fewer than two items; otherwise it
     * compares the language codes of this entry and the one before. For codes en, en, fr, position
     * 1 gives true and position 2 gives false.
     */
    public boolean hasSameLanguageAsPrevious(int position) {
        boolean isSame = false;

        if (items.size() < 2 || items == null) {
            return isSame;
        }

        if (position > 0) {
            HistoryItem currentItem = items.get(position);
            HistoryItem previousItem = items.get(position - 1);
            if (previousItem.getLanguageCode().equals(currentItem.getLanguageCode())) {
                isSame = true;
            } else {
                isSame = false;
            }
        } else {
            isSame = false;
        }
        return isSame;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * An inner class, so holders can call speak and use the adapter's context.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView fromText;
        TextView toText;
        ImageView speechButton;
        CircleImageView flag;
        public RelativeLayout unknownFlagLayout;
        public TextView unknownLangCode;


        ItemViewHolder(View view) {
            super(view);
            fromText = (TextView) view.findViewById(R.id.fromText);
            toText = (TextView) view.findViewById(R.id.toText);
            speechButton = (ImageView) view.findViewById(R.id.btnSpeech);
            flag = (CircleImageView) view.findViewById(R.id.flag);
            unknownFlagLayout = (RelativeLayout) view.findViewById(R.id.layoutUnknownFlagLang);
            unknownLangCode = (TextView) view.findViewById(R.id.txtUnknownLangCode);
        }

        /**
         * Each branch sets the visibility of both the flag and the badge, because a recycled
         * holder keeps whatever an earlier entry left.
         */
        void bind(final HistoryItem item, Boolean hasSameLanguage, final int position) {
            // Consecutive entries in the same language show no flag at all, so a run of entries is
            // marked only once.
            if (hasSameLanguage == true) {
                flag.setVisibility(View.GONE);
                unknownFlagLayout.setVisibility(View.GONE);
            } else {
                // Known codes get a flag image; others show the raw code in a text badge.
                if (CountryCodes.hasCountryCode(item.getLanguageCode())) {
                    flag.setImageDrawable(UiUtils.getCountryFlag(mContext, item.getLanguageCode()));
                    flag.setVisibility(View.VISIBLE);
                    unknownFlagLayout.setVisibility(View.GONE);
                } else {
                    flag.setVisibility(View.GONE);
                    unknownFlagLayout.setVisibility(View.VISIBLE);
                    unknownLangCode.setText(item.getLanguageCode());
                }
            }


            flag.setImageDrawable(UiUtils.getCountryFlag(mContext, item.getLanguageCode()));
            toText.setText(item.getToText());
            fromText.setText(item.getFromText());

            // The listener captures the position at bind time and speaks items.get(position) when
            // tapped.
            speechButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speak(position);
                }
            });
        }
    }

    /**
     * Asks before clearing. On confirm it calls deleteFromRealm() on every item inside one transaction, and
     * notifies the listener only after the commit.
     */
    public void showClearHistoryDialog() {
        final DataTransaction transaction = realm;
        String dialogMessage = String.format(mContext.getString(R.string.tidtxj));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setMessage(dialogMessage).setTitle(R.string.ceziuvhm)
                .setPositiveButton(R.string.khenaag, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        transaction.beginTransaction();
                        for (HistoryItem item : items) {
                            item.deleteFromRealm();
                        }
                        transaction.commitTransaction();
                        listener.onHistoryCleared();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.ekkboefvg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel closes the dialog without touching the data.
                        dialogInterface.dismiss();
                    }
                });

        builder.create().show();
    }
}
