// Stand-in for Realm's RealmRecyclerViewAdapter: a RecyclerView adapter over stored results. With
// autoUpdate, while attached to a RecyclerView it redraws after each change of the store that adds,
// removes or reorders items; with updateOnModification also after changes to the items' fields.
package unnamed;

import android.support.v7.widget.RecyclerView;

import io.realm.OrderedRealmCollection;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final OrderedRealmCollection<T> adapterData;
    private final boolean hasAutoUpdates;
    private final boolean updateOnModification;
    private List<T> shownItems;
    private final Runnable listener = new Runnable() {
        @Override
        public void run() {
            List<T> items = new ArrayList<>(adapterData);
            if (updateOnModification || !items.equals(shownItems)) {
                shownItems = items;
                // The whole list is redrawn with notifyDataSetChanged, whereas Realm's adapter
                // sends fine-grained range notifications for inserted, removed and changed items.
                notifyDataSetChanged();
            }
        }
    };

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        this.updateOnModification = updateOnModification;
    }

    private DataTransaction realm() {
        return adapterData instanceof RealmResults ? ((RealmResults<T>) adapterData).getRealm() : null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && realm() != null) {
            shownItems = new ArrayList<>(adapterData);
            realm().addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates && realm() != null) {
            realm().removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }
}
