// Stand-in for the Fabric SDK (io.fabric.sdk.android), a retired service that no registry
// serves: one service (kit) that Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected abstract void start(Context context);
}
