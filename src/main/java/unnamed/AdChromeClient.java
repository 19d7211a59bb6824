/*
 * Connects an ad WebView's browser-side events to native behaviour. When a page requests a new
 * window, it builds a fresh WebView run by a PopupWebViewClient from the popup fields. JavaScript
 * alert and confirm calls become native two-button dialogs, and those buttons may finish the
 * hosting AdClientSdkActivity. Console messages are passed to the ad view as errors. Call the
 * popup setters before a window is requested. keepOpenOnConfirm is read only when an OK button is
 * tapped, so changing it after a dialog is shown still affects that dialog.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientSdkActivity;

public class AdChromeClient extends WebChromeClient {

    /**
     * Receives every console message as an error report and is handed to each popup client it
     * creates.
     */
    private AbstractAdClientView adView;

    /**
     * Defaults to false until setPopupAllowed is called, and is passed unchanged to each new
     * PopupWebViewClient.
     */
    private boolean popupAllowed;

    /**
     * When false, the OK button of alert and confirm dialogs also finishes the hosting activity.
     * It defaults to false, so OK closes until configured otherwise.
     */
    private boolean keepOpenOnConfirm;

    /**
     * Passed as-is to each popup client; stays null until setPopupConfig supplies it.
     */
    private String popupUrlFilter;

    private String popupTarget;

    public AdChromeClient(AbstractAdClientView adView) {
        super();
        this.adView = adView;
    }

    /**
     * Every popup gets a fresh WebView driven by PopupWebViewClient with the popup settings current
     * at this moment; later setter calls do not reach an already open popup.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        // The popup view shares the opener's context, so closeActivity and dialogs inside it act
        // on the same activity.
        WebView newView = new WebView(view.getContext());
        // One client object serves as both the download listener and the navigation client of the
        // popup.
        PopupWebViewClient client = new PopupWebViewClient(adView, newView, popupAllowed, keepOpenOnConfirm, popupUrlFilter, popupTarget);
        newView.setDownloadListener(client);
        newView.setWebViewClient(client);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newView);
        resultMsg.sendToTarget();

        return true;
    }

    /**
     * Only these two settings change here; popupAllowed and popupTarget have their own setters.
     */
    public void setPopupConfig(boolean keepOpenOnConfirm, String popupUrlFilter) {
        this.keepOpenOnConfirm = keepOpenOnConfirm;
        this.popupUrlFilter = popupUrlFilter;
    }

    public boolean isKeepOpenOnConfirm() {
        return keepOpenOnConfirm;
    }

    public void setPopupAllowed(boolean popupAllowed) {
        this.popupAllowed = popupAllowed;
    }

    @Override
    public boolean onJsConfirm(final WebView view, String url, String message, final JsResult result) {
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).setTitle(null)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        // isKeepOpenOnConfirm is called at click time, not when the dialog is
                        // built.
                        if (!(isKeepOpenOnConfirm())) {
                            closeActivity(view);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    // close the hosting activity after cancelling the popup
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                        closeActivity(view);
                    }
                })
                .create();
        // Back presses and outside taps cannot dismiss the dialog, so the JsResult is settled
        // through one of the two buttons instead of being left pending.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Returning true tells the WebView the app shows the dialog itself, and the page stays
        // blocked until confirm or cancel is called.
        return true;
    }

    @Override
    public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
        // Built the same way as the confirm dialog, so an alert also gets a Cancel button, and
        // that button finishes the activity.
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).setTitle(null)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                        if (!(isKeepOpenOnConfirm())) {
                            closeActivity(view);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    // close the hosting activity after cancelling the popup
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                        closeActivity(view);
                    }
                })
                .create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return true;
    }

    /**
     * Finishes only when the view's context is an AdClientSdkActivity; in any other host the call
     * does nothing.
     */
    private void closeActivity(View view) {
        Context context = view.getContext();
        if (context != null) {
            if (context instanceof AdClientSdkActivity) {
                ((AdClientSdkActivity) context).finish();
            }
        }
    }

    @Override
    @TargetApi(8)
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Every console message, whatever its level, is logged and forwarded to the ad view as an
        // error.
        AdClientLog.d("AdClientSDK", "ConsoleMessage : " + consoleMessage.message());
        adView.reportError(consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    public void setPopupTarget(String popupTarget) {
        this.popupTarget = popupTarget;
    }
}
