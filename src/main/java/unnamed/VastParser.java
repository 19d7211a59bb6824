/*
 * Reads a VAST XML document with a pull parser and fills the one VastAd held in the vastResponse
 * field. Control descends from the VAST root through Ad, then InLine or Wrapper, then Creatives
 * and Creative, into Linear and CompanionAds. Each reader is entered on its element's start tag
 * and returns on that element's end tag, and skip consumes any subtree a reader does not handle. A
 * Wrapper's VASTAdTagURI fetches the referenced document over HTTP and calls parse again with the
 * same VastAd, so trackers from the wrapper and from the wrapped ad accumulate in one object
 * shared by every reader.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastParser {
    public static String TAG = "VASTParser";
    public VastParser() {
    }

    private static final String VAST_AD_TAG = "Ad";
    private static final String VERSION = "version";
    private static final String VAST_AD_TAG_URI = "VASTAdTagURI";
    private static final String VAST = "VAST";
    private static final String CLICK_THROUGH = "ClickThrough";
    private static final String CLICK_TRACKING = "ClickTracking";
    private static final String COMPANION = "Companion";
    private static final String STATIC_RESOURCE = "StaticResource";
    private static final String HTML_RESOURCE = "HTMLResource";
    private static final String COMPANION_CLICK_THROUGH = "CompanionClickThrough";
    private static final String COMPANION_CLICK_TRACKING = "CompanionClickTracking";
    private static final String VIDEO_CLICKS = "VideoClicks";
    private static final String NON_LINEAR_ADS = "NonLinearAds";
    private static final String IN_LINE = "InLine";
    private static final String WRAPPER = "Wrapper";
    private static final String IMPRESSION = "Impression";
    private static final String CREATIVES = "Creatives";
    private static final String CREATIVE = "Creative";
    private static final String LINEAR = "Linear";
    private static final String DURATION = "Duration";
    private static final String TRACKING_EVENTS = "TrackingEvents";
    private static final String TRACKING = "Tracking";
    private static final String MEDIA_FILES = "MediaFiles";
    private static final String MEDIA_FILE = "MediaFile";
    private static final String COMPANION_ADS = "CompanionAds";

    /**
     * A null namespace makes require and getAttributeValue match by local name only, which fits
     * namespace processing being turned off in parse.
     */
    private static final String namespace = null;
    /**
     * The target of every reader. parse sets it before reading, and the nested parse for a wrapper
     * receives this same object.
     */
    VastAd vastResponse = null;

    /**
     * Positions the parser on the root, which must be VAST, then hands each Ad child to readAd and
     * skips all other children. Any exception, including a failed require, is caught and printed,
     * so the caller gets the VastAd holding whatever was read before the failure. The stream is
     * closed in every case. Passing null as response starts a fresh VastAd.
     */
    protected VastAd parse(InputStream in, VastAd response) throws XmlPullParserException, IOException {
        this.vastResponse = response;
        try {
            if(vastResponse==null)
                vastResponse = new VastAd();

            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, namespace, VAST);
            // Stops at the first end tag at this level, which is VAST's own, because readAd or
            // skip consumes each child up to its end tag. Text and other events are passed over.
            while(parser.next()!=XmlPullParser.END_TAG){
                if(parser.getEventType()!=XmlPullParser.START_TAG)
                    continue;
                String tag = parser.getName();
                if(VAST_AD_TAG.equals(tag)){
                    readAd(parser);
                }else{
                    skip(parser);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            in.close();
        }
        return vastResponse;
    }

    /**
     * Returns the element's text trimmed and with CR and LF removed, leaving the parser on the
     * element's end tag so callers can require it. next() reports CDATA as TEXT, so CDATA content
     * is read here too. An empty element gives "" with the parser already on its end tag, and on
     * any exception the error is printed and "" is returned.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String textData = "";
        try{
            if(parser.next() == XmlPullParser.TEXT){
                textData = cleanText(parser.getText().trim());
                parser.nextTag();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return textData;
    }

    private String readCData(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.CDSECT) {
            parser.nextToken();
            result = parser.getText().trim();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Requires the parser to be on an Ad start tag and hands each InLine or Wrapper child to its
     * reader. Those readers leave the parser on the child's end tag, so the loop's next() moves on
     * to the following sibling.
     */
    private void readAd(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, VAST_AD_TAG);
        while(parser.next()!=XmlPullParser.END_TAG){
            if(parser.getEventType()!=XmlPullParser.START_TAG){
                continue;
            }
            String name = parser.getName();
            if(name.equals(IN_LINE)){
                Debugger.log(new LogMessage(TAG, "VAST file contains inline ad information.", 1, DebugCategory.DEBUG));
                readInLine(parser);
            }
            if(name.equals(WRAPPER)){
                Debugger.log(new LogMessage(TAG, "VAST file contains inline ad information.", 1, DebugCategory.DEBUG));
                readWrapper(parser);
            }
        }
    }

    /**
     * Every Impression adds one entry, even an empty string when the element has no text. Any
     * other child that is not Creatives is skipped whole.
     */
    private void readInLine(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, IN_LINE);
        while(parser.next() != XmlPullParser.END_TAG){
            if(parser.getEventType() != XmlPullParser.START_TAG){
                continue;
            }
            String vastTag = parser.getName();
            if(vastTag!=null && vastTag.equals(IMPRESSION)){
                parser.require(XmlPullParser.START_TAG, null, IMPRESSION);
                vastResponse.addImpressionTracker(readText(parser));
                parser.require(XmlPullParser.END_TAG, null, IMPRESSION);
            }else if(vastTag!=null && vastTag.equals(CREATIVES)){
                readCreatives(parser);
            }else {
                skip(parser);
            }
        }
    }

    /**
     * Handles Impression and Creatives the same way readInLine does, so a wrapper's own impression
     * trackers and creatives land in the shared VastAd. It also handles VASTAdTagURI, whose nested
     * fetch and parse finish before the outer walk continues with the remaining siblings.
     */
    private void readWrapper(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, WRAPPER);
        while(parser.next() != XmlPullParser.END_TAG){
            if(parser.getEventType() != XmlPullParser.START_TAG){
                continue;
            }
            String vastTag = parser.getName();
            if(vastTag!=null && vastTag.equals(IMPRESSION)){
                parser.require(XmlPullParser.START_TAG, null, IMPRESSION);
                vastResponse.addImpressionTracker(readText(parser));
                parser.require(XmlPullParser.END_TAG, null, IMPRESSION);
            }else if(vastTag!=null && vastTag.equals(CREATIVES)){
                readCreatives(parser);
            }else if(vastTag!=null && vastTag.equals(VAST_AD_TAG_URI)){
                // The returned VastAd is not used here, because the nested parse writes into
                // vastResponse directly.
                readVastAdTagUri(parser);
            }else {
                skip(parser);
            }
        }
    }

    /**
     * Reads the URI text and opens a GET connection through the configured proxy, or the system
     * default when none is set. The connection uses 5-second connect and read timeouts and the
     * configured User-Agent, and the response is parsed into the same VastAd by parse, which also
     * closes the stream. An empty VASTAdTagURI gives "", which new URL rejects; that exception and
     * any network failure are caught here and turned into a null return.
     */
    private VastAd readVastAdTagUri(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, VAST_AD_TAG_URI);
        String url = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, VAST_AD_TAG_URI);
        if (url != null) {
            Debugger.log(new LogMessage(TAG, "VASTAdTagURI found is" + url, 1, DebugCategory.DEBUG));
            try {
                URL vastUrl = new URL(url);
                HttpURLConnection connection;
                if (HttpSettings.getInstance().getProxy() == null) {// If not specified explicitly use system default proxy
                    connection = (HttpURLConnection) vastUrl.openConnection();
                } else {
                    connection = (HttpURLConnection) vastUrl.openConnection(HttpSettings.getInstance().getProxy());
                }
                connection.setRequestMethod("GET");
                // Timeouts
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestProperty("User-Agent", HttpSettings.getInstance().getUserAgent());
                connection.connect();
                InputStream wrappedXmlContent = connection.getInputStream();
                // The wrapped document may itself be a Wrapper, in which case this method runs
                // again for its URI before returning.
                return parse(wrappedXmlContent, vastResponse);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            Debugger.log(new LogMessage(TAG, "No listener set for wrapped VAST xml.", 1, DebugCategory.DEBUG));
            return null;
        }
    }

    /**
     * Only Creative children are read; anything else under Creatives is skipped along with its
     * subtree.
     */
    private void readCreatives(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, CREATIVES);
        while(parser.next() != XmlPullParser.END_TAG){
            if(parser.getEventType() != XmlPullParser.START_TAG){
                continue;
            }
            String vastTag = parser.getName();
            if(vastTag!=null && vastTag.equals(CREATIVE)){
                readCreative(parser);
            }else {
                skip(parser);
            }
        }
    }

    /**
     * Dispatches Linear and CompanionAds to their readers. NonLinearAds and any other child are
     * skipped, so non-linear creatives never reach the VastAd.
     */
    private void readCreative(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, CREATIVE);
        while(parser.next() != XmlPullParser.END_TAG){
            if(parser.getEventType() != XmlPullParser.START_TAG){
                continue;
            }
            String vastTag = parser.getName();
            if(vastTag==null){
                skip(parser);
            }
            if(vastTag.equals(LINEAR)){
                Debugger.log(new LogMessage(TAG, "VAST Linear Tag.", 1, DebugCategory.DEBUG));
                readLinear(parser);
            }else if(vastTag.equals(COMPANION_ADS)){
                readCompanionAds(parser);
            }else if(vastTag.equals(NON_LINEAR_ADS)){
                skip(parser);
            } else{
                skip(parser);
            }
        }
    }

    /**
     * Duration is stored as raw text and is converted only when VastAd.getDurationMillis is
     * called. Tracking events, media files and video clicks each go to their own reader.
     */
    private void readLinear(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, LINEAR);
        while(parser.next() != XmlPullParser.END_TAG){
            String vastTag = parser.getName();
            if(parser.getEventType() != XmlPullParser.START_TAG){
                continue;
            }
            if(vastTag!=null && vastTag.equals(DURATION)){
                parser.require(XmlPullParser.START_TAG, null, DURATION);
                vastResponse.setDuration(readText(parser));
               parser.require(XmlPullParser.END_TAG, null, DURATION);
            }else if(vastTag!=null && vastTag.equals(TRACKING_EVENTS)){
                readTrackingEvents(parser);
            }else if(vastTag!=null && vastTag.equals(MEDIA_FILES)) {
                readMediaFiles(parser);
            }else if(vastTag!=null && vastTag.equals(VIDEO_CLICKS)){
                readVideoClicks(parser);
            }else{
                skip(parser);
            }
        }
    }

    /**
     * A later ClickThrough replaces an earlier one, while every ClickTracking is appended,
     * including empty text.
     */
    private void readVideoClicks(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, VIDEO_CLICKS);
        while(parser.next() != XmlPullParser.END_TAG){
            if(parser.getEventType() != XmlPullParser.START_TAG){
                continue;
            }
            String vastTag = parser.getName();
            if(vastTag!=null && vastTag.equals(CLICK_THROUGH)){
                parser.require(XmlPullParser.START_TAG, null, CLICK_THROUGH);
                vastResponse.setClickThroughUrl(readText(parser));
                parser.require(XmlPullParser.END_TAG, null, CLICK_THROUGH);
            }else if(vastTag!=null && vastTag.equals(CLICK_TRACKING)){
                parser.require(XmlPullParser.START_TAG, null, CLICK_TRACKING);
                vastResponse.addClickTracking(readText(parser));
                parser.require(XmlPullParser.END_TAG, null, CLICK_TRACKING);
            }else{
                skip(parser);
            }
        }
    }

    /**
     * Keeps only MediaFile entries whose type is video/mp4, video/3gpp, video/m4v or video/mov,
     * ignoring case, and chooses among them by bitrate. The TreeMap orders entries by bitrate, and
     * after each compatible file the lowest entry becomes the media URL. For example, files at 800
     * and 300 leave the 300 one selected, and a second file at 300 replaces the first one in the
     * map.
     */
    private void readMediaFiles(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, MEDIA_FILES);
        String mediaType, bitrate;
        TreeMap<Integer, String> bitrateMediaFileMap = new TreeMap<>();
        while(parser.next() != XmlPullParser.END_TAG){
            if(parser.getEventType() != XmlPullParser.START_TAG){
                continue;
            }

            String vastTag = parser.getName();
            if(vastTag!=null && vastTag.equals(MEDIA_FILE)){
                parser.require(XmlPullParser.START_TAG, null, MEDIA_FILE);
                // The attributes are read before readText, because they are only available while
                // the parser is on the start tag.
                mediaType =  parser.getAttributeValue(null, "type");
                bitrate = parser.getAttributeValue(null, "bitrate");
                String mediaFileUrl = readText(parser);
                // Entity sequences still present after the parser's own decoding are replaced, and
                // then CR and LF are stripped again.
                if(mediaFileUrl!=null)
                    mediaFileUrl = cleanText(mediaFileUrl.replaceAll("&amp;", "&")
                            .replaceAll("&lt;", "<").replaceAll("&gt;", ">"));
                if(mediaType!=null && (mediaType.equalsIgnoreCase("video/mp4")
                        || mediaType.equalsIgnoreCase("video/3gpp")                        || mediaType.equalsIgnoreCase("video/m4v")
                        || mediaType.equalsIgnoreCase("video/mov"))){
                    // A missing or non-numeric bitrate makes Integer.valueOf throw. Such a file
                    // becomes the media URL only while no numeric-bitrate file has been stored,
                    // and the check below overrides it once one has.
                    try{
                        bitrateMediaFileMap.put(Integer.valueOf(bitrate), mediaFileUrl);
                    }catch (Exception e){
                        if(bitrateMediaFileMap.isEmpty())
                            vastResponse.setMediaUrl(mediaFileUrl);
                    }
                    if(bitrateMediaFileMap!=null && bitrateMediaFileMap.firstEntry()!=null && bitrateMediaFileMap.firstEntry().getValue()!=null ) {
                        vastResponse.setMediaUrl(bitrateMediaFileMap.firstEntry().getValue());
                    }
                }else{
                    Debugger.log(new LogMessage(TAG, "No compatible mediafile found.", 1, DebugCategory.DEBUG));
                }
                parser.require(XmlPullParser.END_TAG, null, MEDIA_FILE);
            }else {
                skip(parser);
            }
        }
    }

    /**
     * The event attribute is read before readText moves past the start tag, and each URL is filed
     * under that name. Two Tracking elements for "start" give a two-entry vector, and a missing
     * attribute files the URL under null.
     */
    private void readTrackingEvents(XmlPullParser parser) throws IOException, XmlPullParserException{
        parser.require(XmlPullParser.START_TAG, null, TRACKING_EVENTS);
        while(parser.next() != XmlPullParser.END_TAG){
            if(parser.getEventType() != XmlPullParser.START_TAG){
                continue;
            }
            String vastTag = parser.getName();
            if(vastTag!=null && vastTag.equals(TRACKING)){
                String eventName = parser.getAttributeValue(null, "event");
                parser.require(XmlPullParser.START_TAG, null, TRACKING);
                vastResponse.addTrackingEvent(eventName, readText(parser));
                parser.require(XmlPullParser.END_TAG, null, TRACKING);
            }else{
                skip(parser);
            }
        }
    }

    /**
     * Entered on the CompanionAds start tag, which is not checked here, and returns on its end
     * tag. Each Companion builds a new object and sets it on the VastAd, so the last Companion
     * wins and is also returned; null is returned when there is none. A missing or non-numeric
     * width or height makes Integer.parseInt throw, which no reader catches, so the nearest parse
     * call ends with whatever it had collected.
     */
    private Companion readCompanionAds(XmlPullParser parser) throws XmlPullParserException, IOException {
        Companion companion = null;
        while(parser.next() != XmlPullParser.END_TAG){
            if(parser.getEventType() != XmlPullParser.START_TAG){
                continue;
            }
            if(parser.getName().equals(COMPANION)){
                final String width = parser.getAttributeValue(namespace, "width");
                final String height = parser.getAttributeValue(namespace, "height");
                companion = new Companion();
                companion.setWidth(Integer.parseInt(width));
                companion.setHeight(Integer.parseInt(height));
                while(parser.next()!=XmlPullParser.END_TAG){
                    if(parser.getEventType()!=XmlPullParser.START_TAG)
                        continue;
                    final String tag = parser.getName();
                    if (tag.equals(STATIC_RESOURCE)) {
                        companion.setStaticResource(readText(parser));
                    } else if(tag.equals(HTML_RESOURCE)){
                        companion.setHTMLResource(readText(parser));
                    } else if (tag.equals(COMPANION_CLICK_THROUGH)) {
                        companion.setCompanionClickThrough(readText(parser));
                    } else if(tag.equals(COMPANION_CLICK_TRACKING)){
                        companion.getCompanionClickTrackings().add(readText(parser));
                    } else if (tag.equals(TRACKING_EVENTS)){
                        // Companion Tracking URLs go into one flat list without their event
                        // attribute, unlike the linear tracking map.
                        while(parser.next()!=XmlPullParser.END_TAG){
                            if(parser.getEventType()!=XmlPullParser.START_TAG)
                                continue;
                            final String t = parser.getName();
                            if(t.equals(TRACKING)){
                                final String tracking = readText(parser);
                                companion.getCompanionTrackings().add(tracking);
                            }else{
                                skip(parser);
                            }
                        }
                    }else{
                        skip(parser);
                    }
                }
                vastResponse.setCompanion(companion);
            } else{
                skip(parser);
            }
        }
        return companion;
    }


    /**
     * Consumes the whole subtree of the current start tag by counting depth, leaving the parser on
     * the matching end tag. For <A><B/></A>, depth goes 1, 2, 1, 0 and stops at </A>. Calling it
     * when the parser is not on a start tag throws IllegalStateException.
     */
    private void skip(XmlPullParser parser) throws XmlPullParserException, IOException{
        if(parser.getEventType()!=XmlPullParser.START_TAG){
            throw new IllegalStateException();
        }
        int depth = 1;
        while(depth != 0){
            switch (parser.next()){
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Removes CR and LF everywhere, not just at the ends, so a URL broken across lines is joined
     * back into one.
     */
    private String cleanText(String text) {
        return text.trim().replace("\r", "").replace("\n", "");
    }

}
