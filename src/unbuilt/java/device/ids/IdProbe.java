/*
 * Each instance runs one probe, picked once by the kind passed to the constructor, and probe
 * returns its answer as an Object. The answer is a persisted id string for kind 0, a new
 * ContextIdProvider for kind 1, and the result of a presence check for the other kinds. Kind 4
 * ignores the array. Kind 0 needs a SharedPreferences in array[0], and the remaining kinds need a
 * Context there.
 */
package device.ids;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

import app.tasks.CachedValue;
import pkginfo.PackageInfoCache;
import storage.PrefsHelper;

/**
 * Device-id related checks, selected by {@code kind}.
 */
public final class IdProbe extends CachedValue {

    public final int kind;

    public IdProbe(int which) {
        super(1);
        this.kind = which;
    }

    @Override
    public Object probe(Object[] array) {
        switch (this.kind) {
            case 0: {
                // cdid: stable client device id persisted on first use.
                SharedPreferences sharedPreferences = (SharedPreferences) array[0];
                String string = sharedPreferences.getString("cdid", "");
                // TextUtils.isEmpty treats a missing (null) or empty value alike; both lead to a
                // fresh random UUID, stored under the same key through PrefsHelper.putString.
                if (TextUtils.isEmpty(string)) {
                    string = UUID.randomUUID().toString();
                    PrefsHelper.putString(sharedPreferences, "cdid", string);
                }
                return string;
            }
            case 1:
                Context context = (Context) array[0];
                return new ContextIdProvider(context);
            case 2:
                return PackageInfoCache.isInstalled((Context) array[0], "com.huawei.hwid");
            case 3: {
                try {
                    // A null PackageManager, an unresolved authority or any exception all yield
                    // false.
                    PackageManager pm = ((Context) array[0]).getPackageManager();
                    if (pm != null) {
                        return Boolean.valueOf(pm.resolveContentProvider("com.meizu.flyme.openidsdk", 0) != null);
                    }
                    return Boolean.FALSE;
                } catch (Exception unused) {
                    return Boolean.FALSE;
                }
            }
            case 4:
                // Only the exact string "1" counts as supported; readSupportFlag falls back to
                // "0".
                return "1".equals(VivoOaidProvider.readSupportFlag());
            default: {
                try {
                    // Any kind above 4 lands here. The package must be found and must report a
                    // version code of at least 1; a null info or an exception gives false.
                    PackageInfo info = PackageInfoCache.getPackageInfo2((Context) array[0], "com.heytap.openid", 0);
                    if (info == null) {
                        return Boolean.FALSE;
                    }
                    // getLongVersionCode exists from API level 28; older releases only have the
                    // int versionCode field.
                    long versionCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : (long) info.versionCode;
                    return Boolean.valueOf(versionCode >= 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    return Boolean.FALSE;
                }
            }
        }
    }
}
