/*
 * Keeps a process-wide cache of installed non-system package names so callers can test whether
 * given apps are present. loadPackages fills the list from the package manager. An optional
 * broadcast receiver, set up through register, then keeps the list current as packages are added
 * or removed. Writes go through synchronized methods on the single instance. The loaded flag tells
 * callers whether a full scan has finished.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageCache {

    private static PackageCache instance;

    /**
     * Creates the single instance lazily on the first call.
     */
    public static PackageCache getInstance() {
        if (instance == null) {
            instance = new PackageCache();
        }

        return instance;
    }

    private List<String> packageNames = new ArrayList<String>();
    private boolean loaded;
    private boolean receiverRegistered;

    private PackageCache() {
    }

    public synchronized void loadPackages(Context ctx) {
        // If the scan throws, loaded stays false and the list may be only partly filled.
        loaded = false;
        packageNames.clear();

        List<PackageInfo> installedPackages = ctx.getPackageManager().getInstalledPackages(0);
        for (PackageInfo installedPackage : installedPackages) {
            // Null entries and packages with FLAG_SYSTEM set are skipped.
            if (installedPackage != null && !isSystemPackage(installedPackage)) {
                packageNames.add(installedPackage.packageName);
            }
        }

        loaded = true;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    private boolean isSystemPackage(PackageInfo ri) {
        return ((ri.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ? true
                : false;
    }

    public boolean isNonSystemPackage(String packageName) {
        // The name is trimmed before the comparison, so a name with spaces around it still matches
        // the stored entry; a null name throws.
        return packageNames.contains(packageName.trim());
    }

    /**
     * Keeps the input order, including any duplicates of matching names.
     */
    public List<String> filterNonSystemPackages(List<String> packages) {
        List<String> res = new ArrayList<String>();
        for (String pkg : packages) {
            if (isNonSystemPackage(pkg))
                res.add(pkg);
        }
        return res;
    }

    private synchronized void addPackage(String packageName) {
        packageNames.add(packageName);
    }

    private synchronized void removePackage(String packageName) {
        packageNames.remove(packageName);
    }

    BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                // ADDED and REMOVED broadcasts carry the package as a package: URI, and its
                // scheme-specific part is the bare package name.
                if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                    String packageName = getPackageNameFromIntent(intent);
                    if (packageName != null)
                        addPackage(packageName);
                } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                    String packageName = getPackageNameFromIntent(intent);
                    if (packageName != null)
                        removePackage(packageName);
                }
            }
        }

        public String getPackageNameFromIntent(Intent intent) {
            String packageName = null;
            if (intent.getData() != null) {
                packageName = intent.getData().getSchemeSpecificPart();
            }
            return packageName;
        }
    };

    /**
     * receiverRegistered stops the same receiver from being registered twice. The application
     * context is used so the registration is not tied to the caller's context.
     */
    public synchronized void register(Context context) {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            // Without the package data scheme, these package broadcasts would not match the
            // filter.
            intentFilter.addDataScheme("package");
            context.getApplicationContext().registerReceiver(packageReceiver, intentFilter);
        }
    }

    /**
     * Unregisters through the application context, which is the context register used.
     */
    public synchronized void unregister(Context context) {
        if (receiverRegistered)
            context.getApplicationContext().unregisterReceiver(packageReceiver);
        receiverRegistered = false;
    }

}
