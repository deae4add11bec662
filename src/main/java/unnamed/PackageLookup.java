/*
 * Wraps a Context's PackageManager to fetch application and package info, and to tell whether the
 * current binder caller is an instant app.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

public final class PackageLookup {
    public final Context context;

    public PackageLookup(final Context context) {
        this.context = context;
    }

    /**
     * The flags come first and the package name second, the reverse of the PackageManager call
     * this forwards to. A missing package throws NameNotFoundException.
     */
    public final ApplicationInfo loadApplicationInfo(final int n, final String s) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(s, n);
    }

    public final PackageInfo loadPackageInfo(final int n, final String s) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(s, n);
    }

    public final boolean isCallingInstantApp() {
        final int callingUid = Binder.getCallingUid();
        final int myUid = Process.myUid();
        // A call from our own UID is answered from this app's own state rather than through a
        // PackageManager lookup by name.
        if (callingUid == myUid) {
            return InstantApps.isInstantApp(this.context);
        }
        // Before O there is no per-package query here, so the result falls through to false. A
        // caller UID with no name also gives false.
        if (PlatformVersion.isAtLeastO()) {
            final String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}
