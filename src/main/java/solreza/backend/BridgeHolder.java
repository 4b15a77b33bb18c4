/*
 * Creates one ApplicationStatisticsStore from the given Context and exposes it as the public field
 * bridge.
 */
package solreza.backend;

import android.content.Context;

public final class BridgeHolder {
    public final ApplicationStatisticsStore bridge;

    public BridgeHolder(Context context) {
        this.bridge = new ApplicationStatisticsStore(context);
    }
}
