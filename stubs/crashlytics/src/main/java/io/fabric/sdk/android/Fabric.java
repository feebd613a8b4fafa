// Stand-in for Fabric's io.fabric.sdk.android.Fabric (the Fabric SDK is not served by any
// registry); only what the app's code uses. It keeps the kits it is handed.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static Fabric singleton;

    public final Context context;
    public final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    /**
     * The first call sets up Fabric with its kits; later calls return that same instance.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(context, Collections.unmodifiableList(Arrays.asList(kits)));
        }
        return singleton;
    }
}
