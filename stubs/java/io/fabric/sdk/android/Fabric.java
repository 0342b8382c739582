// Stand-in for the Fabric SDK (io.fabric.sdk.android), a retired service that no registry
// serves: starts the kits it is given; what they report goes to android.util.Log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.start(context.getApplicationContext());
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        }
    }
}
