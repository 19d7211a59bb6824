/*
 * Sends an MRAID event to the ad view's JavaScript: ERROR becomes mraid.fireError('error'), and
 * any other event, such as READY, becomes mraid.fireEvent('ready').
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;
import com.adclient.android.sdk.view.AbstractAdClientView;

public class MraidEventFirer {
	private AbstractAdClientView adView;

	public MraidEventFirer(final AbstractAdClientView adView) {
		this.adView = adView;
	}

	public void fireEvent(final MraidEvent event) {
		AdClientLog.d("AdClientSDK", "Firing event: " + event.getJsNotation());
		switch (event) {
			case ERROR:
				Util.evalJsCode(String.format("mraid.fireError('%s');", event.getJsNotation()), adView);
				break;
			default:
				Util.evalJsCode(String.format("mraid.fireEvent('%s');", event.getJsNotation()), adView);
		}
	}
}
