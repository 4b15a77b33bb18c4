/*
 * Subscribes to, and later unsubscribes from, Android connectivity changes for internet-capable
 * Wi-Fi or cellular networks, routing events to a NetworkConnectionCallback built around this
 * manager. The networkCallback field doubles as the registered-state flag: registerCallback does
 * nothing while it is set and unregisterCallback does nothing while it is null, so repeated calls
 * are harmless. Both methods are synchronized on the instance, so a register and an unregister
 * cannot interleave.
 */
package solreza.backend;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * ネットワーク接続監視クラス
 */
public final class NetworkCallbackManager {

    public final Context context;

    /**
     * コンストラクタ
     *
     * @param mContext Context
     */
    public NetworkCallbackManager(Context mContext) {
        this.context = mContext;
    }

    /**
     * ネットワーク共通Callback
     */
    public NetworkConnectionCallback networkCallback = null;

    public ConnectionStateMonitor monitor;
    public static final BackendLogger logger = new BackendLogger(NetworkCallbackManager.class);

    /**
     * ネットワークイベントを受け取った際のコールバックを登録する
     */
    public final synchronized void registerCallback() {
        // Transport types added to one request are alternatives, so either Wi-Fi or cellular
        // satisfies it, while the internet capability is required.
        if (networkCallback == null) {
            // ネットワーク接続変化の購読
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            NetworkRequest request = builder.build();
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.networkCallback = new NetworkConnectionCallback(this);
            connectivityManager.registerNetworkCallback(request, this.networkCallback);

            NetworkCallbackManager.logger.t("add Network connect BroadcastReceiver.");
        }
    }

    /**
     * ネットワークイベントを受け取った際のコールバックを解除する
     */
    public final synchronized void unregisterCallback() {
        if (this.networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(this.networkCallback);
            // Clearing the field lets a later registerCallback subscribe again with a fresh
            // callback.
            this.networkCallback = null;

            NetworkCallbackManager.logger.t("remove Network connect BroadcastReceiver.");
        }
    }

}
