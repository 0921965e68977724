/*
 * Answers through PackageInfoCache.isInstalled for the package named by the PackageRef. args[0]
 * must be a Context, and packageName is cast to String, so a value of any other type throws
 * ClassCastException.
 */
package device.ids;

import android.content.Context;

import app.tasks.CachedValue;
import packages.PackageRef;
import pkginfo.PackageInfoCache;

public final class PackageSignatureTask extends CachedValue {

    public final PackageRef source;

    public PackageSignatureTask(PackageRef source) {
        super(1);
        this.source = source;
    }

    @Override
    public Object probe(Object[] args) {
        Context context = (Context) args[0];
        return PackageInfoCache.isInstalled(context, (String) this.source.packageName);
    }
}
