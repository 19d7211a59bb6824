/*
 * Tracks which NativeAdPrimaryView is bound to which native ad and keeps a list of released views
 * that can be handed out again. bindView records a pairing and makes the pool the view's
 * attach-state listener. When a view is detached from its window, it is released into the recycled
 * list unless its parent is a RecyclerView. Attaching a bound view again may re-render it, and
 * always registers impressions and clicks. acquireView prefers a recycled, parentless view already
 * tagged for the wanted ad and otherwise falls back to any recycled view. Work on both collections
 * happens under one lock, and bindView and releaseView push copies of both to each
 * ViewPoolListener.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.NativeAdPrimaryView;
import com.adclient.android.sdk.util.AdClientLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeAdViewPool implements View.OnAttachStateChangeListener
{
    /**
     * Guards viewByAd and recycledViews. Intrinsic locks are reentrant, so nested calls such as
     * acquireView into acquireRecycledView into releaseView do not deadlock.
     */
    private final Object lock = new Object();
    /**
     * Holds at most one view per ad key. The same view may sit under several keys, so bindView
     * first releases the first other ad it finds holding that view.
     */
    private final HashMap<AdClientNativeAd, NativeAdPrimaryView> viewByAd = new HashMap<>();
    /**
     * Copy-on-write, so notifyListeners can copy it and acquireView can remove from it while
     * iterating; it is still changed only under the lock.
     */
    private CopyOnWriteArrayList<NativeAdPrimaryView> recycledViews = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<ViewPoolListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Takes the first non-null recycled view and first releases it with forAcquire. That calls
     * ad.a(view) for any ad holding it, calls a(0L) and a(0) on the view and deletes the map
     * entry. The view is then removed by its index. Returns null when no such view exists.
     */
    public NativeAdPrimaryView acquireRecycledView()
    {
        NativeAdPrimaryView found = null;
        synchronized (lock) {
            for (int i = 0; i < recycledViews.size(); i++)
            {
                final NativeAdPrimaryView view = recycledViews.get(i);
                if (view == null) {
                    continue;
                }
                releaseView(view, true);
                found = recycledViews.remove(i);
                break;
            }
            return found;
        }
    }
    
    /**
     * A recycled view qualifies only if it has no parent, its fI() equals the ad's getId(), and
     * its b() equals the hash of the ad's fB(). A null ad or an empty list goes straight to
     * acquireRecycledView.
     */
    public NativeAdPrimaryView acquireView(@Nullable AdClientNativeAd currentAd)
    {
        NativeAdPrimaryView found = null;
        synchronized (lock) {
            if (!recycledViews.isEmpty() && currentAd != null)
            {
                for (NativeAdPrimaryView view : recycledViews) {
                    if (view == null || view.getParent() != null) {
                        continue;
                    }
                    if (!view.fI().equals(currentAd.getId())
                            || !view.b().equals(currentAd.fB().hashCode())) {
                        continue;
                    }
                    // Removing during the for-each is allowed because the CopyOnWriteArrayList
                    // iterator walks a snapshot.
                    recycledViews.remove(view);
                    found = view;
                    break;
                }
            }
            return found != null ? found : acquireRecycledView();
        }
    }

    /**
     * Returns true when the view's fI() and b() did not match this ad and were rewritten, and also
     * for views that are not a NativeAdPrimaryView. Returns false when the view was already tagged
     * for this ad.
     */
    public boolean bindView(View newView, AdClientNativeAd newAd)
    {
        boolean result = true;
        synchronized (lock) {
            if (newView instanceof NativeAdPrimaryView)
            {
                NativeAdPrimaryView view = (NativeAdPrimaryView) newView;
                boolean isViewForAnotherAd = !(view.fI().equals(newAd.getId())
                        && view.b().equals(newAd.fB().hashCode()));

                // If another ad already holds this view, that pairing is released and its map
                // entry removed before the view is rebound.
                for (Map.Entry<AdClientNativeAd, NativeAdPrimaryView> entry : viewByAd.entrySet())
                {
                    AdClientNativeAd oldAd = entry.getKey();
                    NativeAdPrimaryView oldView = entry.getValue();
                    if (oldView != null && oldView.equals(view) && !oldAd.equals(newAd))
                    {
                        releaseView(oldView, true);
                        break;
                    }
                }
                // A bound view must leave the recycled list, or acquireView could hand it out
                // while it is in use.
                recycledViews.remove(view);
                if (isViewForAnotherAd)
                {
                    view.a(newAd.getId().longValue());
                    view.a(newAd.fB().hashCode());
                }
                NativeAdPrimaryView oldView = viewByAd.get(newAd);
                if (oldView == null || !oldView.equals(view)) viewByAd.put(newAd, view);

                // Removing first keeps the listener from being added twice when the same view is
                // bound again.
                view.removeOnAttachStateChangeListener(this);
                view.addOnAttachStateChangeListener(this);
                result = isViewForAnotherAd;
                notifyListeners();
            }
            return result;
        }
    }

    /**
     * With forAcquire true the view is fully unbound: the listener is removed, ad.a(view) is
     * called, a(0L) and a(0) are called and the map entry is deleted. With false, used on window
     * detach, only ad.a(view) runs and the pairing stays, so a later attach can find the ad again.
     */
    private void releaseView(View viewToRelease, boolean forAcquire)
    {
        synchronized (lock) {
            if (viewToRelease != null && viewToRelease instanceof NativeAdPrimaryView)
            {
                NativeAdPrimaryView view = (NativeAdPrimaryView) viewToRelease;
                if (forAcquire) view.removeOnAttachStateChangeListener(this);

                Iterator<Map.Entry<AdClientNativeAd, NativeAdPrimaryView>> iter = viewByAd.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry<AdClientNativeAd, NativeAdPrimaryView> entry = iter.next();
                    NativeAdPrimaryView recycledView = entry.getValue();
                    AdClientNativeAd ad = entry.getKey();
                    if (recycledView == null || !recycledView.equals(view)) continue;

                    ad.a(view);
                    if (forAcquire)
                    {
                        view.a(0L);
                        view.a(0);
                        iter.remove();
                    }
                    break;
                }
                // A view whose parent is a RecyclerView is kept out of the recycled list; any
                // other released view is added to it once.
                final boolean isInRecyclerView = isInRecyclerView(view);
                if (isInRecyclerView)
                {
                    if (recycledViews.contains(view)) recycledViews.remove(view);
                } else if (!recycledViews.contains(view)) {
                    recycledViews.add(view);
                }
                notifyListeners();
            }
        }
    }
    
    /**
     * Compares only the parent's simple class name with "RecyclerView", so a subclass with another
     * name does not count; any exception also counts as false.
     */
    private boolean isInRecyclerView(NativeAdPrimaryView view)
    {
        boolean result;
        try {
            result = view.getParent() != null && view.getParent().getClass().getSimpleName()
                    .equals("RecyclerView");
        } catch (Exception e) {
            result = false;
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
        }
        return result;
    }
    
    /**
     * Runs under the lock. Each listener gets its own copies of the bound and recycled views, so
     * changes it makes to them do not touch the pool.
     */
    private void notifyListeners()
    {
        if (!listeners.isEmpty())
        {
            for (ViewPoolListener listener : listeners) {
                if (listener == null) continue;

                listener.onViewsChanged(new ArrayList<View>(viewByAd.values()),
                        new ArrayList<View>(recycledViews));
            }
        }
    }

    /**
     * Returns the ad whose map entry holds this view and whose id still equals the view's fI();
     * otherwise null.
     */
    private AdClientNativeAd findAdForView(View view)
    {
        AdClientNativeAd result = null;
        synchronized (lock) {
            if (view instanceof NativeAdPrimaryView)
            {
                NativeAdPrimaryView primaryView = (NativeAdPrimaryView) view;
                for (Map.Entry<AdClientNativeAd, NativeAdPrimaryView> entry : viewByAd.entrySet())
                {
                    NativeAdPrimaryView recycledView = entry.getValue();
                    if (recycledView == null || !recycledView.equals(primaryView)) continue;

                    final AdClientNativeAd ad = entry.getKey();
                    if (primaryView.fI().equals(ad.getId()))
                    {
                        result = ad;
                        break;
                    }
                }
            }
            return result;
        }
    }

    public View getViewForAd(AdClientNativeAd ad)
    {
        View view = null;
        synchronized (lock) {
            if (viewByAd.size() > 0) view = viewByAd.get(ad);
        }
        return view;
    }

    /**
     * Fully unbinds the ad's view through releaseView, so acquire calls can hand it out again.
     */
    public void releaseViewForAd(AdClientNativeAd ad)
    {
        synchronized (lock) {
            View view = viewByAd.get(ad);
            if (view != null)
            {
                releaseView(view, true);
            }
        }
    }

    /**
     * Handles only views still paired with an ad. The view is rendered again when its b() no
     * longer equals the hash of the ad's fB(), and impressions and clicks are registered on every
     * such attach.
     */
    @Override
    public void onViewAttachedToWindow(View view)
    {
        synchronized (lock) {
            final AdClientNativeAd ad = findAdForView(view);
            if (ad != null && view instanceof NativeAdPrimaryView)
            {
                NativeAdPrimaryView primaryView = (NativeAdPrimaryView) view;

                boolean isViewForAnotherAd = !(primaryView.fI().equals(ad.getId())
                        && primaryView.b().equals(ad.fB().hashCode()));

                if (isViewForAnotherAd) ad.renderView(view);

                ad.registerImpressionsAndClicks(view);
            }
        }
    }

    /**
     * Releases without unbinding: the map entry and the attach listener both stay, so reattaching
     * still reaches onViewAttachedToWindow.
     */
    @Override
    public void onViewDetachedFromWindow(View view)
    {
        releaseView(view, false);
    }

}
