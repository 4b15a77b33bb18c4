package com.belvelia.solreza.cmru.ui.connection;

import android.view.View;

import com.belvelia.solreza.cmru.R;

/*package*/ class ConnectionSettingsActivity$4 implements View.OnClickListener {
    /**
     * Row click: starts a connection only when connectable and the connect call succeeds, then
     * shows progress.
     */
    private ConnectionSettingsActivity activity;

    ConnectionSettingsActivity$4(ConnectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // 接続状態をチェック
        if (ConnectionSettingsActivity.isConnectable(activity) && activity.startReconnectToPairedCamera()) {
            ConnectionSettingsActivity.showConnectingProgress(activity, R.string.IDS_COMMON_CONNECTING_CAMERA);
        }
    }
}
