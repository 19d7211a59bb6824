// Stand-in for the AdClient SDK's helpers (com.adclient.android.sdk.util.Util): URL, hash, intent, keyboard and
// connectivity helpers its callers use.
package com.adclient.android.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.adclient.android.sdk.view.AbstractAdClientView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import unnamed.NetworkChecker;

public final class Util {

    public static final String ADS_API = "ads-api/v3/";

    private Util() {
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void evalJsCode(String js, AbstractAdClientView view) {
        if (view != null) {
            view.evaluateJavascript(js, null);
        }
    }

    public static boolean isActivityAvailableForIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Opens the URL in whatever activity handles it; false when none does. */
    public static boolean openBrowsableIfPossible(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!isActivityAvailableForIntent(context, intent)) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static void appendUrlParam(StringBuilder url, String name, String value) {
        if (url == null || name == null || value == null) {
            return;
        }
        try {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            AdClientLog.e("AdClientSDK", e.getMessage(), e);
        }
    }

    public static String getMd5Hex(String s) {
        return hex("MD5", s);
    }

    public static String getSha1Hex(String s) {
        return hex("SHA-1", s);
    }

    private static String hex(String algorithm, String s) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String emptyToNull(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    /** "domain" + path, with a scheme added when the domain has none. */
    public static String getBaseUrl(String domain, String path, boolean secure) {
        String base = domain.contains("://") ? domain : (secure ? "https://" : "http://") + domain;
        if (!base.endsWith("/")) {
            base += "/";
        }
        return base + path;
    }

    public static boolean isPermissionsGranted(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Connection type as a query fragment, or null when the device is offline. */
    public static String getConnectionParamsIfOnline(Context context) {
        NetworkInfo info = NetworkChecker.connectedNetwork(context);
        if (info == null) {
            return null;
        }
        return "&connection_type=" + info.getTypeName();
    }

    /** The text as a JSON object, or null when it is not one. */
    public static JSONObject testJSON(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
