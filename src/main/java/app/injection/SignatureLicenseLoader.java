package app.injection;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.branovex.LicenseLoader;

/**
 * Gives the player SDK the app's own signing certificate as its licence data, so the licence the
 * SDK checks is bound to the app that holds it. It carries no key of its own.
 */
public class SignatureLicenseLoader implements LicenseLoader {
    private final Context context;

    public SignatureLicenseLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Throws when the package cannot be found or is not signed.
     */
    @Override
    public byte[] getLicenseData() throws Exception {
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        if (signatures == null || signatures.length == 0) {
            throw new IllegalStateException("No signature for package " + context.getPackageName());
        }
        return signatures[0].toByteArray();
    }
}
