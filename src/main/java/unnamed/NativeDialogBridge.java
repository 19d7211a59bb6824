/*
 * Shows a native dialog that the ad's page requested, with up to three buttons whose labels come
 * from a JSON object. Tapping a button passes that label back to the page through
 * mraid.nativeDialogCallback. Label values fill the positive, negative and neutral slots in the
 * order that JSONObject.names() returns them. A parse failure is only logged, and the dialog is
 * still shown with whatever labels were read.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.webkit.WebView;

import com.adclient.android.sdk.util.AdClientLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeDialogBridge {
    /**
     * Three fixed slots that are never reset, so reusing one instance keeps labels from an earlier
     * call; MraidBridge makes a new instance for each dialog.
     */
    String[] buttonLabels = new String[]{null, null, null};
    WebView webView;

    public NativeDialogBridge(WebView webView) {
        this.webView = webView;
    }

    public void showDialog(String message, String buttonLabelsJson) {
        AdClientLog.d("AdClientSDK", "showDialog : " + message + ",   " + buttonLabelsJson);
        try {
            // The button texts are the JSON values, not the keys: {"a":"OK","b":"No"} gives an
            // "OK" positive button and a "No" negative button.
            JSONObject labels = new JSONObject(buttonLabelsJson);
            JSONArray buttons = labels.names();
            // Names beyond the third are ignored.
            for (int i = 0; buttons != null && i < buttons.length() && i < buttonLabels.length; i++) {
                // A name whose value cannot be read as a string leaves that slot null, so that
                // button is not added.
                buttonLabels[i] = readJsonString(labels, buttons.getString(i));
            }
        } catch (JSONException e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(webView.getContext()).setTitle(null).create();
        // A null message gives a dialog with neither title nor message.
        if (message != null) {
            alertDialog.setMessage(message);
        }
        if (buttonLabels[0] != null) {
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonLabels[0], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The page receives the label text, not the button index.
                    dispatchCallback(buttonLabels[0]);
                    dialog.dismiss();
                }
            });
        }
        if (buttonLabels[1] != null) {
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, buttonLabels[1], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dispatchCallback(buttonLabels[1]);
                    dialog.dismiss();
                }
            });
        }
        if (buttonLabels[2] != null) {
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, buttonLabels[2], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dispatchCallback(buttonLabels[2]);
                    dialog.dismiss();
                }
            });
        }
        // A dialog with buttons can only be closed by one of them; without any, the back key
        // closes it. Outside taps are ignored.
        alertDialog.setCancelable(buttonLabels[0] == null && buttonLabels[1] == null && buttonLabels[2] == null);
        // An outside tap never closes the dialog, even when the back key may.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private String readJsonString(JSONObject jsObject, String name) {
        String value = null;
        try {
            value = jsObject.getString(name);
        } catch (JSONException e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
        }
        return value;
    }

    /**
     * Backslashes are doubled before quotes are escaped; otherwise the backslash added to a quote
     * would be doubled again. For example, it's becomes it\'s.
     */
    private void dispatchCallback(final String label) {
        // escape the label so it stays inside the single-quoted JS string
        final String escapedLabel = label.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Posted to the WebView's own thread, since this runs from a dialog click.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript exists from KitKat on; older versions run the same call
                // through a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("mraid.nativeDialogCallback('" + escapedLabel + "');", null);
                } else {
                    webView.loadUrl("javascript:mraid.nativeDialogCallback('" + escapedLabel + "');");
                }
            }
        });
    }
}
