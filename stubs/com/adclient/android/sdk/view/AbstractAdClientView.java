// Stand-in for the AdClient SDK's ad view core (com.adclient.android.sdk.view.AbstractAdClientView). It runs the
// project's mediation: load() asks the stand-in ad server (server.AdServer) for the placement's RESPONSE_CHAIN
// and tries each entry through AdNetworkType.valueOf(name).createAdapter(params) and the AdLoader2 it returns;
// the network's AdClientDelegate then drives the view, and a failure moves on to the next entry.
package com.adclient.android.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.adclient.android.sdk.Configuration;
import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.server.AdServer;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.LocationWatcher;
import com.adclient.android.sdk.util.ParamParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdLoader2;
import unnamed.AdNetworkType;
import unnamed.MraidBridge;
import unnamed.ResponseChain;
import unnamed.WebAd;

public abstract class AbstractAdClientView extends WebView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ClientAdListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Object> viewWrapperPool = new HashMap<>();
    private final LocationWatcher locationWatcher;
    private ParamParser paramParser = new ParamParser(null);

    private JSONObject response;
    private JSONArray chain;
    private int entryIndex = -1;
    private int scheduledIndex = -1;
    private int request;
    private boolean requestFinished;
    private boolean loadResult;
    private boolean clicked;
    private boolean closeDeferred;
    private boolean destroyed;
    private WebAd currentAd;
    private final RefreshCycle refreshCycle = new RefreshCycle();

    protected AbstractAdClientView(Context context) {
        super(context);
        locationWatcher = new LocationWatcher(context);
    }

    public static boolean isTestMode() {
        return Configuration.isDebug();
    }

    public void setConfiguration(HashMap<ParamsType, Object> params) {
        paramParser = new ParamParser(params);
    }

    public void addClientAdListener(ClientAdListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public ParamParser getParamParser() {
        return paramParser;
    }

    public LocationWatcher getLocationWatcher() {
        return locationWatcher;
    }

    public AdType getAdType() {
        return paramParser.getAdType(getDefaultAdType());
    }

    protected abstract AdType getDefaultAdType();

    public abstract boolean isFullscreen();

    /** Asks the network's AdLoader2 for this view's kind of ad; null when it has none. */
    protected abstract WebAd requestAd(AdLoader2 loader, boolean isLoadingNextLoader);

    public boolean isShownOnReceive() {
        return !isFullscreen();
    }

    public boolean isRewarded() {
        return false;
    }

    public boolean isUseAdNetwork() {
        return currentAd != null;
    }

    public boolean isCloseDeferred() {
        return closeDeferred;
    }

    public boolean H() {
        return isCloseDeferred();
    }

    public void setCloseDeferred(boolean closeDeferred) {
        this.closeDeferred = closeDeferred;
    }

    public void u(boolean closeDeferred) {
        setCloseDeferred(closeDeferred);
    }

    public boolean isAdLoaded() {
        return loadResult;
    }

    /** The ad server's response for this view's placement (its beacons ride along). */
    public JSONObject getResponse() {
        return response;
    }

    public String getAdServerUrl() {
        Object url = paramParser.getParams().get(ParamsType.AD_SERVER_URL);
        return url != null ? url.toString() : null;
    }

    protected WebAd getCurrentAd() {
        return currentAd;
    }

    /** Starts a new request for the placement: the chain is tried from its first entry. */
    public void load() {
        if (destroyed) {
            return;
        }
        response = AdServer.getResponse(paramParser.getPlacementKey());
        ResponseChain parsed = response != null ? ResponseChain.parse(response) : null;
        chain = parsed != null ? response.optJSONArray("RESPONSE_CHAIN") : null;
        loadResult = false;
        entryIndex = -1;
        scheduledIndex = -1;
        final int thisRequest = ++request;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (thisRequest == request) {
                    tryEntry(0);
                }
            }
        });
    }

    /** Refreshes the view now. */
    public void u() {
        load();
    }

    private void tryEntry(int index) {
        releaseCurrentAd();
        entryIndex = index;
        requestFinished = false;
        if (destroyed) {
            return;
        }
        if (chain == null || index >= chain.length()) {
            AdClientLog.d("AdClientSDK", "No ad network filled placement " + paramParser.getPlacementKey());
            for (ClientAdListener listener : listeners) {
                listener.onFailedToReceiveAd(this);
            }
            return;
        }
        WebAd ad = null;
        try {
            ResponseChain.ChainEntry entry = new ResponseChain.ChainEntry(chain.getJSONObject(index));
            String markup = chain.getJSONObject(index).optString("MARKUP", null);
            if (markup != null) {
                if (loadMarkup(markup)) {
                    return;
                }
            } else {
                AdLoader2 loader = AdNetworkType.valueOf(entry.getAdNetwork()).createAdapter(entry.getAdNetworkParameters());
                if (loader != null) {
                    ad = requestAd(loader, index > 0);
                }
            }
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", "Chain entry " + index + " unusable", e);
        }
        if (ad == null) {
            setLoadResult(false);
            finishRequest();
            scheduleNextRequest();
        } else if (entryIndex == index && scheduledIndex != index) {
            currentAd = ad;
        } else {
            release(ad);
        }
    }

    /**
     * Shows an HTML creative (a chain entry's MARKUP) in the view itself; the page reports its load through
     * onPageLoaded(). False when this kind of view shows no markup: the entry then fails.
     */
    protected boolean loadMarkup(String markup) {
        return false;
    }

    private void releaseCurrentAd() {
        if (currentAd != null) {
            release(currentAd);
            currentAd = null;
        }
        removeAllViews();
    }

    /** Destroys an ad unless its network keeps it in the view's pool for its next load. */
    private void release(WebAd ad) {
        if (!viewWrapperPool.containsValue(ad)) {
            ad.destroy();
        }
    }

    public void finishRequest() {
        requestFinished = true;
    }

    /** After a failed entry the next one is tried; a request that ended with an ad waits for the next load(). */
    public void scheduleNextRequest() {
        if (!requestFinished || loadResult || destroyed || scheduledIndex == entryIndex) {
            return;
        }
        scheduledIndex = entryIndex;
        final int next = entryIndex + 1;
        final int thisRequest = request;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (thisRequest == request && entryIndex == next - 1) {
                    tryEntry(next);
                }
            }
        });
    }

    /** The MRAID bridge of a view that shows HTML creatives; null for others. */
    public MraidBridge getMraidBridge() {
        return null;
    }

    /** The refresh cycle: its a() starts a new one, in which the next click counts again. */
    public RefreshCycle gM() {
        return refreshCycle;
    }

    public class RefreshCycle {
        public void a() {
            setClicked(false);
        }
    }

    public void setClicked(boolean clicked) {
        if (clicked && !this.clicked) {
            for (ClientAdListener listener : listeners) {
                listener.onClickedAd(this);
            }
        }
        this.clicked = clicked;
    }

    public void setLoadResult(boolean loaded) {
        loadResult = loaded;
        if (loaded) {
            for (ClientAdListener listener : listeners) {
                listener.onLoadingAd(this, null);
            }
        }
    }

    /** The networks clear the ad they hold for the view; the view keeps its current ad itself. */
    public void setPendingAd(Object pendingAd) {
    }

    public void reportError(int code, String message, Throwable error, boolean fatal) {
        AdClientLog.e("AdClientSDK", "[" + code + "] " + message, error);
    }

    public void reportError(String message) {
        reportError(0, message, null, false);
    }

    public void onImpressionShown() {
        loadResult = true;
        for (ClientAdListener listener : listeners) {
            listener.onReceivedAd(this);
        }
    }

    public void onAdClosed() {
        for (ClientAdListener listener : listeners) {
            listener.onClosedAd(this);
        }
    }

    public void onAdRewarded() {
        AdClientLog.d("AdClientSDK", "Rewarded: " + paramParser.getPlacementKey());
    }

    public void onPageLoaded() {
        AdClientLog.d("AdClientSDK", "Page loaded: " + paramParser.getPlacementKey());
    }

    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    @SuppressWarnings("unchecked")
    public <T> T getViewWrapperFromPool(Class<T> type) {
        return (T) viewWrapperPool.get(type);
    }

    public <T> void putViewWrapperToPool(Class<T> type, T wrapper) {
        Object replaced = viewWrapperPool.put(type, wrapper);
        if (replaced != null && replaced != wrapper) {
            ((WebAd) replaced).destroy();
        }
    }

    public void pause() {
        if (currentAd != null) {
            currentAd.pause();
        }
    }

    public void resume() {
        if (currentAd != null) {
            currentAd.resume();
        }
    }

    @Override
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        request++;
        handler.removeCallbacksAndMessages(null);
        releaseCurrentAd();
        for (Object pooled : viewWrapperPool.values()) {
            ((WebAd) pooled).destroy();
        }
        viewWrapperPool.clear();
        listeners.clear();
        loadResult = false;
        super.destroy();
    }
}
