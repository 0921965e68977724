/*
 * Process-wide memoizing layer over PackageManager lookups, shared by all callers through static
 * maps. Keys use the application context's hash code, so activities of one app share entries. Each
 * lookup holds its map's lock across check and put, so a key is queried at most once while cached.
 */
package pkginfo;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PackageInfoCache {
	public static final ConcurrentHashMap<String, Boolean> installedCache = new ConcurrentHashMap<String, Boolean>();
	
	public static final ConcurrentHashMap<String, PackageInfo> packageInfoCache = new ConcurrentHashMap<String, PackageInfo>();
	
	public static boolean isInstalled(Context context, String packageName) {
		Context appContext = context.getApplicationContext();
        if (appContext != null) {
        	context = appContext;
        }
        // Once stored, a result is never refreshed, so a later install or uninstall is not seen
        // for this key.
        String key = context.hashCode() + "@" + packageName;
        synchronized (installedCache) {
        	if (!installedCache.containsKey(key)) {
        		try {
        			installedCache.put(key, (context.getPackageManager().getPackageInfo(packageName, 16384) != null));
        		} catch (Throwable e) {
					// Any lookup failure, including the not-found exception, is cached as not
					// installed.
					installedCache.put(key, false);
				}
        	}
            return Boolean.TRUE.equals(installedCache.get(key));
        }
	}

	public static PackageInfo getPackageInfo2(Context context, String packageName, int flags) {
		Context appContext = context.getApplicationContext();
		if(appContext != null){
		    context = appContext;
		}
		// Flags are part of the key because the same package queried with different flags returns
		// different data.
		String key = flags + ":" +context.hashCode() + "@" + packageName;
		synchronized (packageInfoCache){
			if (!packageInfoCache.containsKey(key)) {
				try {
					// If the lookup throws, nothing is stored, so the next call tries again and
					// this call returns null.
					packageInfoCache.put(key, context.getPackageManager().getPackageInfo(packageName, flags));
				} catch (Throwable e) {
				}
			}
			return packageInfoCache.get(key);
		}
	}

	/**
	 * Returns "" instead of null when this app's own package info cannot be loaded.
	 */
	public static String getVersionName(Context context) {
		PackageInfo pkgInfo = getPackageInfo2(context, context.getPackageName(), 0);
		if (pkgInfo != null) {
			return pkgInfo.versionName;
		}
		return "";
	}
}
