/*
 * Checks VastParser under Robolectric, which runs here with a plain Application in place of any
 * application class the manifest names. One test reads the vast.xml resource that sits beside this
 * class into a fresh ad and checks each tracker, URL and companion field. The other feeds in a
 * document whose companion size is not numeric, passes an existing ad, and checks what is kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VastParserTest {

    @Test
    public void inlineVastFillsTrackersLowestBitrateMp4AndTheCompanionAfterANonLinearCreative() throws Exception {
        // Even with null as the second argument, parse must return an ad, since the assertions
        // below call it directly.
        VastAd ad = new VastParser().parse(getClass().getResourceAsStream("vast.xml"), null);

        // XML needs the & in this URL escaped or in CDATA, so the expected plain & also checks
        // that the parser returns decoded text.
        assertEquals(Arrays.asList("http://ads.example/impression?a=1&b=2"), ad.getImpressionTrackers());
        assertEquals("00:00:15", ad.getDuration());
        assertEquals(Arrays.asList("http://ads.example/start"), ad.getTrackingEvents("start"));
        assertEquals(Arrays.asList("http://ads.example/complete"), ad.getTrackingEvents("complete"));
        assertEquals("http://ads.example/landing", ad.getClickThroughUrl());
        assertEquals(Arrays.asList("http://ads.example/click"), ad.getClickTrackings());
        assertEquals("http://ads.example/low.mp4?a=1&b=2", ad.getMediaUri().toString());

        Companion companion = ad.getCompanion();
        assertEquals(300, companion.getWidth());
        assertEquals(250, companion.getHeight());
        assertEquals("http://ads.example/companion.png", companion.getStaticResource());
        assertEquals("http://ads.example/companion-landing", companion.getCompanionClickThrough());
        assertEquals(Arrays.asList("http://ads.example/companion-click"), companion.getCompanionClickTrackings());
        assertEquals(Arrays.asList("http://ads.example/companion-view"), companion.getCompanionTrackings());
    }

    @Test
    public void aBrokenDocumentKeepsWhatWasReadIntoTheGivenAd() throws Exception {
        VastAd given = new VastAd();
        // The width "wide" is not an integer, so reading stops at the companion after the
        // impression has already been read.
        String xml = "<VAST><Ad><InLine><Impression>http://ads.example/i</Impression><Creatives><Creative>"
                + "<CompanionAds><Companion width=\"wide\" height=\"1\"/></CompanionAds></Creative></Creatives>"
                + "</InLine></Ad></VAST>";

        VastAd ad = new VastParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), given);

        // parse must return rather than throw, handing back the ad that was passed in. The
        // impression read before the bad companion stays, and no companion is set.
        assertEquals(given, ad);
        assertEquals(Arrays.asList("http://ads.example/i"), ad.getImpressionTrackers());
        assertNull(ad.getCompanion());
    }
}
