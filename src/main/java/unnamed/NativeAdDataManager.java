/*
 * Keeps the results of ad-server requests in a queue and tracks the current and previous ad
 * configs. startRequest launches a NativeAdRequestTask with responseCallback, which runs on that
 * task's thread. A success, or a failure that ends the waterfall, is queued as a ResponseEntry;
 * the task is then cancelled and listener.onAdvance() lets the owner pull the entry with
 * dequeueResponse(). A failure that does not end the waterfall restarts the request for the same
 * URL. A separate NativeAdLoadTask loads an ad, and destroy() tears all of this down.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.util.AdClientLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAdDataManager
{
    /**
     * Callbacks on the request thread append here while other threads read and remove entries,
     * which the copy-on-write list allows without extra locking.
     */
    private CopyOnWriteArrayList<ResponseEntry> responseQueue = new CopyOnWriteArrayList<>();
    private WeakReference<Context> contextRef;
    private NativeAdRequestTask requestTask;
    private NativeAdLoadTask adWrapperTask;
    /**
     * Set when a request starts and cleared only in cancelRequestTask, so it stays true until a
     * result is queued or the request is cancelled.
     */
    private AtomicBoolean isRequesting = new AtomicBoolean( false );
    private AtomicBoolean isInitializing = new AtomicBoolean( false );

    private boolean shown = false;
    private AdRequestConfig currentAd;
    private AdRequestConfig previousAd;

    private WaterfallListener listener;
    private String pendingUrl;
    /**
     * Counts consecutive starts of the same request chain; onFailed compares it with 3 to decide
     * whether another retry is allowed.
     */
    private int requestAttempts;

    public NativeAdDataManager( Context context, WaterfallListener listener )
    {
        super();
        this.contextRef = new WeakReference<>( context );
        this.listener = listener;
    }

    private Context getContext()
    {
        if ( contextRef == null || contextRef.get() == null )
        {
            return null;
        }

        return contextRef.get();
    }

    /**
     * Invoked from NativeAdRequestTask.run() on the request thread. The entry is queued before
     * onAdvance() fires, so a listener that calls dequeueResponse() from inside onAdvance() finds
     * it.
     */
    private NativeAdRequestTask.RequestListener responseCallback = new NativeAdRequestTask.RequestListener() {

        @Override
        public void onSuccess( AdRequestConfig responseData )
        {
            ResponseEntry entry = new ResponseEntry();
            entry.success = true;
            entry.ad = responseData;
            responseQueue.add( entry );
            AdClientLog.d( "AdClientSDK", "[Smart waterfall] NativeAdDataManager onResponseSuccess() id:" + responseData.getId() + " " + responseData.getName() );
            // Resets requestAttempts to 0 and clears isRequesting, so the next startRequest begins
            // a fresh attempt count.
            cancelRequestTask();
            // Read into a local because destroy() may null the field from another thread between
            // the check and the call.
            WaterfallListener currentListener = listener;
            if ( currentListener != null )
            {
                currentListener.onAdvance();
            }
        }

        @Override
        public void onFailed( int errorCode, Throwable error, boolean endOfWaterfall )
        {
            // after three attempts a failure always ends the waterfall
            if ( !endOfWaterfall && requestAttempts < 3 )
            {
                // Trace: the first start sets requestAttempts to 1, and the first non-final
                // failure retries (2). The second retries again (3). The third fails the 3 < 3
                // test and is queued as end of waterfall.
                endOfWaterfall = false;
            }
            else
            {
                endOfWaterfall = true;
            }
            if ( endOfWaterfall )
            {
                ResponseEntry entry = new ResponseEntry();
                entry.success = false;
                entry.endOfWaterfall = endOfWaterfall;
                entry.error = error;
                // Keeps message non-null even when the task reported no Throwable.
                String msg = error != null ? error.getMessage() : "Unknown error";
                entry.message = msg;
                responseQueue.add( entry );
                AdClientLog.d( "AdClientSDK", "[Smart waterfall] NativeAdDataManager onResponseFailed() endOfWaterfall:" + endOfWaterfall + " msg:" + msg );
                cancelRequestTask();
                WaterfallListener currentListener = listener;
                if ( currentListener != null )
                {
                    currentListener.onAdvance();
                }
            }
            else
            {
                // Drops the current task before startRequest replaces it, so it can no longer call
                // back into this manager.
                if( requestTask != null )
                {
                    requestTask.cancel();
                    requestTask = null;
                }
                // isPause false keeps the queue and the current ad. The retry starts only if the
                // queue is still empty and increments requestAttempts.
                startRequest( pendingUrl, false );
            }
        }
    };

    /**
     * isPause true empties the queue and destroys the current ad first. A new task starts only
     * while the queue is empty, so an unread response blocks further requests. requestAttempts
     * grows with every started request and drops back only in cancelRequestTask.
     */
    public synchronized void startRequest( String url, boolean isPause )
    {
        AdClientLog.d( "AdClientSDK", "[Smart waterfall] NativeAdDataManager doRequestTask url " + url + " fresh " + isPause );
        if ( isPause )
        {
            responseQueue.clear();
            discardCurrentAd();
        }
        if ( responseQueue.size() < 1 )
        {
            // A running task is cancelled before being replaced, which also nulls its listener so
            // it cannot report a stale result.
            if ( requestTask != null )
            {
                requestTask.cancel();
            }
            requestAttempts++;
            pendingUrl = url;
            isRequesting.set( true );
            requestTask = new NativeAdRequestTask( getContext(), url, isPause, responseCallback );
            requestTask.start();
        }
    }

    /**
     * Removes entries oldest first and returns null when nothing is queued.
     */
    public synchronized ResponseEntry dequeueResponse()
    {
        if ( !responseQueue.isEmpty() )
        {
            ResponseEntry adResponse = responseQueue.remove( 0 );
            if ( adResponse.ad != null )
            {
                AdClientLog.d( "AdClientSDK", "[Smart waterfall] NativeAdDataManager dequeResponse() id:" + adResponse.ad.getId() + " " + adResponse.ad.getName() );
            }
            return adResponse;
        }
        return null;
    }

    public synchronized void clearCache()
    {
        AdClientLog.d( "AdClientSDK", "[Smart waterfall] NativeAdDataManager clearCache() " );
        responseQueue.clear();
    }

    public synchronized boolean isRequesting()
    {
        return isRequesting.get();
    }

    public synchronized void cancelRequestTask()
    {
        AdClientLog.d( "AdClientSDK", "[Smart waterfall] NativeAdDataManager cancelRequestTask() " );
        // Clearing the count here is what lets a later request chain retry three times again.
        requestAttempts = 0;
        if ( requestTask != null )
        {
            requestTask.cancel();
            requestTask = null;
        }
        isRequesting.set( false );
    }

    public synchronized void startAdWrapperInitialization( AdClientNativeAd parent, AdRequestConfig ad )
    {
        // ad is dereferenced for logging first, so a null ad throws before any state changes.
        AdClientLog.d( "AdClientSDK", "[Smart waterfall] NativeAdDataManager doAdWrapperInitializationTask() id:" + ad.getId() + " " + ad.getName() );
        isInitializing.set( true );
        adWrapperTask = new NativeAdLoadTask( getContext(), parent, ad );
        adWrapperTask.start();
    }

    public synchronized boolean isAdWrapperInitializing()
    {
        // isInitializing is cleared only by cancelAdWrapperInitialization. Once the task ends on
        // its own, isAlive() is what turns this false.
        return isInitializing.get() && adWrapperTask != null && adWrapperTask.isAlive() && !adWrapperTask.isInterrupted();
    }


    public synchronized void cancelAdWrapperInitialization()
    {
        AdClientLog.d( "AdClientSDK", "[Smart waterfall] NativeAdDataManager cancelAdWrapperInitializationTask() " );
        if ( adWrapperTask != null )
        {
            adWrapperTask.cancel();
            adWrapperTask = null;
        }
        isInitializing.set( false );
    }

    public AdRequestConfig getPreviousAd()
    {
        return previousAd;
    }

    /**
     * Destroys and forgets the previous ad; destroy() calls it as its last ad cleanup.
     */
    private void releasePreviousAd()
    {
        if( previousAd != null )
        {
            previousAd.destroy();
            previousAd = null;
        }
    }

    public boolean getShown()
    {
        return shown;
    }

    public void setShown( boolean shown )
    {
        this.shown = shown;
    }

    public AdRequestConfig getCurrentAd()
    {
        return currentAd;
    }

    public void setCurrentAd( AdRequestConfig parsedAdData )
    {
        this.currentAd = parsedAdData;
    }

    /**
     * shown is reset only when there was an ad to destroy; with no current ad nothing changes.
     */
    public void discardCurrentAd()
    {
        if( currentAd != null )
        {
            shown = false;
            currentAd.destroy();
            currentAd = null;
        }
    }

    /**
     * Example: with A current and B previous, B is destroyed, A becomes previous, the current slot
     * empties and shown becomes false.
     */
    public void moveCurrentToPrevious()
    {
        if( previousAd != null )
        {
            previousAd.destroy();
            previousAd = null;
        }
        previousAd = currentAd;
        currentAd = null;
        shown = false;
    }

    /**
     * Pauses both held ads; null slots are skipped. resumeAds() mirrors it.
     */
    public void pauseAds()
    {
        if( currentAd != null )
        {
            currentAd.pause();
        }
        if( previousAd != null )
        {
            previousAd.pause();
        }
    }

    public void resumeAds()
    {
        if( currentAd != null )
        {
            currentAd.resume();
        }
        if( previousAd != null )
        {
            previousAd.resume();
        }
    }
    
    public void destroy()
    {
        // Nulling the listener first means callbacks arriving during teardown skip onAdvance().
        // cancelRequestTask() then detaches the task's own listener.
        listener = null;
        cancelRequestTask();
        cancelAdWrapperInitialization();
        clearCache();
        discardCurrentAd();
        releasePreviousAd();
        if ( contextRef != null )
        {
            contextRef.clear();
        }
    }

    public interface WaterfallListener
    {
        void onAdvance();
    }

    /**
     * Non-static inner class, so each entry holds a reference to its manager. success with ad set
     * marks a parsed response; otherwise error, message and endOfWaterfall describe the failure.
     */
    public class ResponseEntry
    {
        public boolean success;
        public boolean endOfWaterfall;
        public Throwable error;
        public String message;
        public AdRequestConfig ad;

        ResponseEntry()
        {
        }
    }
}
