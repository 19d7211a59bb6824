/*
 * Collects what the VAST parser reads for one ad: the media URL, duration, click-through,
 * companion and extensions, plus lists of impression, click, error and per-event tracking URLs.
 * The parser writes into one instance through the add and set methods, including across wrapper
 * documents, so the lists accumulate rather than being replaced. The list getters hand back the
 * live vectors, so changes a caller makes to them affect this object.
 */
package unnamed;

import android.net.Uri;

import com.smaato.soma.CrashReportTemplate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

public class VastAd{

    private List<VastExtension> extensions;


    /**
     * Maps a tracking event name to every URL given for it, in document order. The key may be null
     * when a Tracking element has no event attribute.
     */
    private Map<String, Vector<String>> trackingEventsMap = new HashMap<>();
    private String clickThroughUrl;
    private Vector<String> clickTrackings = new Vector<String>();

    private Vector<String> impressionTrackers = new Vector<String>();
	private Vector<String> errorUrls = new Vector<>();

    private String mediaUrl;
    private String duration;
    private Companion companion;

    public VastAd(){

    }
    
    public Companion getCompanion() {
		return companion;
	}
    
    public void setCompanion(Companion companion) {
		this.companion = companion;
	}
    
    public Uri getMediaUri() {
        return Uri.parse(mediaUrl);
    }
    
    
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void reset() {
    }

    public void setDuration(String duration){
    	this.duration = duration;
    }
    
    public String getDuration() {
		return duration;
	}
    
    /**
     * Prefixes the HH:mm:ss duration with the epoch date and parses it in UTC, so the resulting
     * epoch time equals the duration; for example, "00:01:30" becomes 90000 ms. DateFormat.parse
     * may stop before the end of the text, so a fractional part such as ".500" is ignored.
     */
    public long getDurationMillis(){
       return new CrashReportTemplate<Long>() {
			@Override
			public Long process() throws Exception {
				return parseDuration();
			}

			public Long parseDuration() throws Exception{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
				Date d = sdf.parse("1970-01-01 "+getDuration());
				long duration = d.getTime();
				return duration;
			}
		}.execute();
    }
    // Tracking events fetched from Vast document
    public void addTrackingEvent(String trackingEvent, String url){
    	// url must be non-null because it is trimmed. The first URL for an event creates that
    	// event's vector, and later URLs append to it.
    	if(trackingEventsMap.containsKey(trackingEvent)){
    		trackingEventsMap.get(trackingEvent).add(url.trim());
    	}else{
    		Vector<String> ts = new Vector<String>();
    		ts.add(url.trim());
    		trackingEventsMap.put(trackingEvent, ts);
    	}
    }
    
    public Vector<String> getTrackingEvents(String event) {
    	// Returns null, not an empty vector, for an event that has no URLs.
    	return trackingEventsMap.get(event);
    }
    
    public String getClickThroughUrl() {
		return clickThroughUrl;
	}
    
    public void setClickThroughUrl(String clickThroughUrl) {
		this.clickThroughUrl = clickThroughUrl;
	}
    
    public void addClickTracking(String clickTracking){
    	clickTrackings.add(clickTracking);
    }
    
    public void addClickTrackings(List<String> clickTrackings) {
        this.clickTrackings.addAll(clickTrackings);
    }

    public Vector<String> getClickTrackings() {
	    return clickTrackings;
	}
    
    public Vector<String> getImpressionTrackers() {
    	return impressionTrackers;
    }

    public void addImpressionTracker(final String impressionTracker) {
        impressionTrackers.add(impressionTracker);
    }
    
    public void addImpressionTrackers(List<String> impressionTrackers) {
		this.impressionTrackers.addAll(impressionTrackers);
	}

    public List<VastExtension> getExtensions() {
        return extensions;
    }

    public void setExtensions(List<VastExtension> extensions) {
        this.extensions = extensions;
    }

	/**
	 * @return the errorUrls
	 */
    public Vector<String> getErrorUrls() {
		return errorUrls;
	}

	/**
	 * @param errorUrl the error URL to add
	 */
	public void addErrorUrl(String errorUrl) {
		this.errorUrls.add(errorUrl);
	}
	
	public void addErrorUrls(List<String> errorUrls) {
		this.errorUrls.addAll(errorUrls);
	}

	public void clearErrorUrls() {
		this.errorUrls.clear();
	}
}
