/*
 * Holds MRAID expand settings for an AdClientView. The settings start as full-screen pixel size
 * and are overwritten from a JSON string in dp. The result is then clamped to the screen size.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AdClientView;

import org.json.JSONException;
import org.json.JSONObject;

public class MraidExpandProperties {
	public int x = 0;
	public int y = 0;
	public boolean isModal = true;
	public boolean ignoreSwipe;
	public boolean useCustomClose;
	private volatile int width;
	private volatile int height;
	private int maxWidth;
	private int maxHeight;
	private AdClientView adView;

	private float density;

	public MraidExpandProperties(AdClientView adView) {
		// Width and height default to the screen size in pixels, which is also the maximum.
		DisplayMetrics metrics = adView.getContext().getResources().getDisplayMetrics();
		this.width = metrics.widthPixels;
		this.height = metrics.heightPixels;
		this.maxWidth = metrics.widthPixels;
		this.maxHeight = metrics.heightPixels;

		this.adView = adView;

		density = adView.getResources().getDisplayMetrics().density;
	}

	public void parseProperties(String rawProperty) {
		try {
			JSONObject jsonObject = new JSONObject(rawProperty);
			if (jsonObject.has("width")) {
				// Values in dp are scaled by density and truncated; for example, 320 at density
				// 2.0 gives 640 px.
				width = (int) (jsonObject.getInt("width") * density);
			}
			if (jsonObject.has("height")) {
				height = (int) (jsonObject.getInt("height") * density);
			}
			if (jsonObject.has("useCustomClose")) {
				useCustomClose = jsonObject.getBoolean("useCustomClose");

				// The close button image is cleared on the view's posted runnable rather than on
				// the parsing thread.
				if (useCustomClose && adView.getCloseButton() != null) {
					adView.postRunnable(new Runnable() {
						@Override
						public void run() {
							adView.getCloseButton().setImageDrawable(null);
						}
					});
				}
			}
			if (jsonObject.has("x")) {
				x = (int) (jsonObject.getInt("x") * density);
			}
			if (jsonObject.has("y")) {
				y = (int) (jsonObject.getInt("y") * density);
			}
			if (jsonObject.has("isModal")) {
				isModal = jsonObject.getBoolean("isModal");
			}
			if (jsonObject.has("ignoreSwipe")) {
				ignoreSwipe = jsonObject.getBoolean("ignoreSwipe");
			}
		} catch (JSONException e) {
			// Fields parsed before a malformed entry keep their new values, and clamping still
			// runs.
			AdClientLog.e("AdClientSDK", e.getMessage(), e);
		}
		clampSize();
	}

	public boolean isUseCustomClose() {
		return useCustomClose;
	}

	// shrinks the size to the screen bounds, keeping the aspect ratio
	private void clampSize() {
		if (width <= maxWidth && height <= maxHeight) {
			return;
		}
		// Example on a 1080x1920 screen: for 2000x1000 the ratio is 0.5, adjWidth is 920 and
		// adjHeight is -920, so the first branch gives 1080x540.
		final float ratio = height / (float) width;
		final int adjWidth = width - maxWidth;
		final int adjHeight = height - maxHeight;
		if ((int) (adjWidth * ratio) > (int) (adjHeight * ratio)) {
			width = maxWidth;
			height = (int) (width * ratio);
		} else {
			height = maxHeight;
			width = (int) (height / ratio);
		}
	}
}
