/*
 * Fetches one ad response on its own thread and reports the outcome through RequestListener. run()
 * checks connectivity and builds the request URL from the base URL plus connection and device
 * parameters. It then fetches and parses the JSON into an AdRequestConfig with
 * NativeAdResponseParser. No network (code 5) and an empty response (code 3) are reported with the
 * end flag true. Any other throwable is reported as code 6 with the flag false, which allows a
 * retry. The finally block calls cancel(), so a finished task drops its context and listener.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.Configuration;
import com.adclient.android.sdk.managers.httpfacade.HttpFacadeURLConnection;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class NativeAdRequestTask extends Thread
{
    private WeakReference<Context> contextRef;
    private String url;
    private NativeAdRequestTask.RequestListener listener;

    NativeAdRequestTask( Context context, String url, boolean isFresh, NativeAdRequestTask.RequestListener listener )
    {
        contextRef = new WeakReference<>( context );
        this.url = url;
        this.listener = listener;
    }

    /**
     * Interrupts the thread and nulls the listener, so a run still in progress stops delivering
     * results. Repeated calls are harmless.
     */
    void cancel()
    {
        super.interrupt();
        WeakReference<Context> ref = contextRef;
        if( ref != null )
        {
            ref.clear();
            contextRef = null;
        }
        contextRef = null;
        listener = null;
    }

    private Context getContext()
    {
        return contextRef != null ? contextRef.get() : null;
    }

    @Override
    public void run()
    {
        String url2 = null;
        try
        {
            String connectionParams = Util.getConnectionParamsIfOnline( getContext() );
            if ( connectionParams == null )
            {
                if ( listener != null )
                {
                    Exception e = new Exception( "No network connection detected." );
                    listener.onFailed( 5, e, true );
                }
            }
            else
            {
                url2 = buildUrl( getContext(), url, connectionParams );
                JSONObject json = fetchResponse( getContext(), url2 );

                // A test ad, when enabled, replaces whatever the server returned, including a null
                // response.
                if ( TestAdData.shouldUseTestAd() )
                {
                    json = Util.testJSON( TestAdData.pickTestAdJson() );
                }
                if ( json != null )
                {
                    // A true DEBUG flag in the response switches the SDK into debug mode for the
                    // rest of the process.
                    if ( json.optBoolean( "DEBUG" ) )
                    {
                        Configuration.setDebug( true );
                    }
                    NativeAdResponseParser responseConverter = new NativeAdResponseParser( json );
                    AdRequestConfig responseData = responseConverter.toAdResponse();
                    if ( listener != null )
                    {
                        listener.onSuccess( responseData );
                    }
                }
                else
                {
                    if ( listener != null )
                    {
                        Exception e = new Exception( "Empty response received from " + url2 );
                        listener.onFailed( 3, e, true );
                    }
                }
            }
        }
        catch ( InterruptedException e )
        {
            // An interrupt means the task was cancelled, so it ends without calling the listener.
            AdClientLog.d( "AdClientSDK", "NativeAdRequestTask interrupted", e );
        }
        catch ( Throwable t )
        {
            // Copied into a local because cancel() from another thread can null the field between
            // the check and the call.
            NativeAdRequestTask.RequestListener l = listener;
            if ( l != null )
            {
                Exception e = new Exception( "Cannot perform get request to " + url2, t );
                l.onFailed( 6, e, false );
            }
        }
        finally
        {
            cancel();
        }
    }

    private String buildUrl( Context context, String requestUrl, String connectionParams )
    {
        if( context == null )
        {
            return null;
        }
        // The parameters are joined with "&", so requestUrl must already carry a query string.
        // When personalized ads are not allowed, the URL is returned unchanged.
        StringBuilder sb = new StringBuilder( requestUrl );
        if ( ConsentHelper.canUsePersonalizedAds( context ) )
        {
            sb.append( "&" );
            sb.append( connectionParams );
            DeviceIdHelper.appendDeviceIds( context, sb );
        }
        return sb.toString();
    }

    private JSONObject fetchResponse( Context context, String url2 ) throws Exception
    {
        JSONObject json = null;
        // Without the INTERNET permission nothing is fetched and null is returned, which run()
        // reports as an empty response.
        boolean permissionsGranted = Util.isPermissionsGranted( context, "android.permission.INTERNET" );
        if ( permissionsGranted )
        {
            String response = HttpFacadeURLConnection.execute(context, url2, 0, 0);
            json = Util.testJSON( response );
            AdClientLog.d( "AdClientSDK", "Response: " + response );
        }
        return json;
    }

    interface RequestListener
    {
        void onSuccess( AdRequestConfig responseData );

        /**
         * callFailThrough true means the failure ends the waterfall; false lets the caller retry.
         */
        void onFailed( int errorCode, Throwable throwable, boolean callFailThrough );
    }
}
