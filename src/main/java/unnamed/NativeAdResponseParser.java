/*
 * Turns one ad-server JSON object into an AdRequestConfig. toAdResponse() is the single
 * non-private method; it calls one private getter per field. Each getter reads its key with opt*
 * lookups and a default, so missing or wrongly typed keys give defaults instead of exceptions.
 * Asset arrays become ImageAsset and VideoAsset lists, and the beacon array is split by type into
 * the four lists of a SyncPayload.
 */
package unnamed;

import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdResponseParser
{
    private JSONObject json;

    NativeAdResponseParser( JSONObject json )
    {
        this.json = json;
    }

    /**
     * Keeps matching entries in array order and skips entries that are not objects. Example: for
     * [{type:impression,url:a},{type:click,url:b},{type:impression}] and "impression", the result
     * is [a, null], because a missing url adds null.
     */
    private static String[] extractUrls( JSONArray beaconsJson, String type )
    {
        ArrayList<String> result = new ArrayList<String>();
        for ( int i = 0; i < beaconsJson.length(); i++ )
        {
            JSONObject beaconJson = beaconsJson.optJSONObject( i );
            if ( beaconJson != null )
            {
                String beaconType = beaconJson.optString( "type" );
                if ( beaconType.equals( type ) )
                {
                    String url = beaconJson.optString( "url", null );
                    result.add( url );
                }
            }
        }
        return result.toArray( new String[result.size()] );
    }

    private String getType()
    {
        // Defaults: "unknown" for type, an empty string for version, null for message.
        return json.optString( "type", "unknown" );
    }

    private String getMessage()
    {
        return json.optString( "message", null );
    }

    private String getVersion()
    {
        return json.optString( "version" );
    }

    /**
     * A missing or non-numeric bannerId or placementId gives 0.
     */
    private int getBannerId()
    {
        return json.optInt( "bannerId", 0 );
    }

    private int getPlacementId()
    {
        return json.optInt( "placementId", 0 );
    }

    private int getRefreshInterval()
    {
        // A missing refreshInterval gives -1.
        return json.optInt( "refreshInterval", -1 );
    }

    /**
     * Only keys present in the JSON get an entry, so callers must expect absent asset types in the
     * map.
     */
    private Map<AssetType, String> getAssets()
    {
        Map<AssetType, String> assets = new HashMap<AssetType, String>();


        if ( hasField( "title" ) )
        {
            assets.put( AssetType.TITLE_TEXT, json.optString( "title", null ) );
        }
        if ( hasField( "subtitle" ) )
        {
            assets.put( AssetType.SUBTITLE_TEXT, json.optString( "subtitle", null ) );
        }
        if ( hasField( "description" ) )
        {
            assets.put( AssetType.DESCRIPTION_TEXT, json.optString( "description", null ) );
        }
        if ( hasField( "rating" ) )
        {
            assets.put( AssetType.RATING, json.optString( "rating", null ) );
        }
        if ( hasField( "ctaText" ) )
        {
            assets.put( AssetType.CALL_TO_ACTION_TEXT, json.optString( "ctaText", null ) );
        }
        return assets;
    }

    /**
     * Parses every icon entry but returns only the first. With no icons array, or one holding no
     * objects, it returns null.
     */
    private ImageAsset getIcon()
    {
        ImageAsset result = null;
        List<ImageAsset> icons = new ArrayList<ImageAsset>();
        if ( hasField( "icons" ) )
        {
            JSONArray iconsJson = json.optJSONArray( "icons" );

            if ( iconsJson != null )
            {
                for ( int i = 0; i < iconsJson.length(); i++ )
                {
                    JSONObject iconJson = iconsJson.optJSONObject( i );
                    if ( iconJson != null )
                    {
                        String url = iconJson.optString( "url", null );
                        int width = iconJson.optInt( "width", 0 );
                        int height = iconJson.optInt( "height", 0 );

                        ImageAsset icon = new ImageAsset( url, width, height );
                        icons.add( icon );
                    }
                }
            }
        }
        return icons.size() > 0 ? icons.get( 0 ) : result;
    }

    /**
     * Never returns null: an absent key gives an empty list. A missing url becomes null, and a
     * missing width or height becomes 0. getVideos() follows the same rules.
     */
    private List<ImageAsset> getImages()
    {
        List<ImageAsset> images = new ArrayList<ImageAsset>();
        if ( hasField( "images" ) )
        {
            JSONArray imagesJson = json.optJSONArray( "images" );
            if ( imagesJson != null )
            {
                for ( int i = 0; i < imagesJson.length(); i++ )
                {
                    JSONObject imageJson = imagesJson.optJSONObject( i );
                    if ( imageJson != null )
                    {
                        String url = imageJson.optString( "url", null );
                        int width = imageJson.optInt( "width", 0 );
                        int height = imageJson.optInt( "height", 0 );
                        ImageAsset imageAsset = new ImageAsset( url, width, height );
                        images.add( imageAsset );
                    }
                }
            }
        }
        return images;
    }

    private List<VideoAsset> getVideos()
    {
        List<VideoAsset> videos = new ArrayList<VideoAsset>();
        if ( hasField( "videos" ) )
        {
            JSONArray videosJson = json.optJSONArray( "videos" );
            if ( videosJson != null )
            {
                for ( int i = 0; i < videosJson.length(); i++ )
                {
                    JSONObject videoJson = videosJson.optJSONObject( i );
                    if ( videoJson != null )
                    {
                        String url = videoJson.optString( "url", null );
                        int width = videoJson.optInt( "width", 0 );
                        int height = videoJson.optInt( "height", 0 );
                        VideoAsset videoAsset = new VideoAsset( url, width, height );
                        videos.add( videoAsset );
                    }
                }
            }
        }
        return videos;
    }

    private String getClickUrl()
    {
        return json.optString( "clickUrl", null );
    }

    private String getAppNetworkName()
    {
        String appNetworkName = null;
        // An absent or non-object appNetwork gives a null name here and null parameters in
        // getAppNetworkParameters().
        JSONObject appNetwork = json.optJSONObject( "appNetwork" );
        if ( appNetwork != null )
        {
            appNetworkName = appNetwork.optString( "name", null );
        }
        return appNetworkName;
    }

    private JSONObject getAppNetworkParameters()
    {
        JSONObject params = null;
        JSONObject appNetwork = json.optJSONObject( "appNetwork" );
        if ( appNetwork != null )
        {
            params = appNetwork.optJSONObject( "parameters" );
        }
        return params;
    }

    private SyncPayload getBeacons()
    {
        SyncPayload syncPayload = new SyncPayload();
        JSONArray beaconsJson = json.optJSONArray( "beacons" );
        // With no beacons array, or an empty one, the payload is returned without any setter being
        // called.
        if ( beaconsJson != null && beaconsJson.length() > 0 )
        {
            // Mapping: impression goes to tags, noImpression to other tags, click to ids, and
            // adOpportunity to names.
            syncPayload.setTags( extractUrls( beaconsJson, "impression" ) );
            syncPayload.setOtherTags( extractUrls( beaconsJson, "noImpression" ) );
            syncPayload.setIds( extractUrls( beaconsJson, "click" ) );
            syncPayload.setNames( extractUrls( beaconsJson, "adOpportunity" ) );
        }
        return syncPayload;
    }

    private boolean hasField( String fieldName )
    {
        try
        {
            // has() is checked first, so get() cannot throw for a missing key; the catch returns
            // false in any case.
            return json.has( fieldName ) && json.get( fieldName ) != null;
        }
        catch ( JSONException ex )
        {
            return false;
        }
    }

    AdRequestConfig toAdResponse()
    {
        AdRequestConfig responseData = new AdRequestConfig();
        // The whole response is kept as text next to the parsed fields.
        responseData.setRawResponse( json.toString() );
        responseData.setType( getType() );
        responseData.setVersion( getVersion() );
        responseData.setMessage( getMessage() );
        responseData.setBannerId( getBannerId() );
        responseData.setPlacementId( getPlacementId() );
        responseData.setRefreshInterval( getRefreshInterval() );
        responseData.setAppNetworkName( getAppNetworkName() );
        responseData.setAppNetworkParameters( getAppNetworkParameters() );
        responseData.setClickUrl( getClickUrl() );
        responseData.setAssets( getAssets() );
        responseData.setIcon( getIcon() );
        responseData.setImages( getImages() );
        responseData.setVideos( getVideos() );
        responseData.setBeacons( getBeacons() );
        return responseData;
    }
}
