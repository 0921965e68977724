/*
 * Caches package manager lookups for the life of the process in two static maps, with no eviction.
 * Keys combine the application context's hash code and the package name. Each method falls back to
 * the given context when it has no application context, and locks its map while checking and
 * filling it.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.concurrent.ConcurrentHashMap;

/** Cached package manager lookups, keyed by context and package name. */
public abstract class PackageQueries {

    public static final ConcurrentHashMap<String, Boolean> installedCache = new ConcurrentHashMap<>();

    public static final ConcurrentHashMap<String, PackageInfo> packageInfoCache = new ConcurrentHashMap<>();

    public static PackageInfo getPackageInfo(Context context, String str, int flags) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        // Flags lead the key, so the same package queried with different flags is cached
        // separately, e.g. "0:12345@pkg" and "64:12345@pkg".
        String key = flags + ":" + appContext.hashCode() + "@" + str;
        ConcurrentHashMap<String, PackageInfo> map = packageInfoCache;
        synchronized (map) {
            // A failed lookup stores nothing, so the method returns null and the lookup runs again
            // on the next call.
            if (!map.containsKey(key)) {
                try {
                    map.put(key, appContext.getPackageManager().getPackageInfo(str, flags));
                } catch (Throwable th) {
                }
            }
            return map.get(key);
        }
    }

    public static boolean isInstalled(Context context, String str) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        String key = appContext.hashCode() + "@" + str;
        ConcurrentHashMap<String, Boolean> map = installedCache;
        synchronized (map) {
            if (!map.containsKey(key)) {
                try {
                    map.put(key, appContext.getPackageManager().getPackageInfo(str, 16384) != null);
                } catch (Throwable th) {
                    // Unlike getPackageInfo, a failure is cached as false and never retried.
                    map.put(key, Boolean.FALSE);
                }
            }
            // Boolean.TRUE.equals turns a missing entry into false.
            return Boolean.TRUE.equals(map.get(key));
        }
    }
}
