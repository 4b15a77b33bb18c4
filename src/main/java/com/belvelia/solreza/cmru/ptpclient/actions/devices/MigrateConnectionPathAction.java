/*
 * Switches the camera's connection path. A caller chooses a ConnectionPath with setConnectionPath,
 * optionally converting an int first with convertConnectionPath. When the SyncSimpleAction base
 * runs the action, createCommand maps that path to a TransportCommand transport type and builds
 * the command. Support depends on whether the controller supports the codes reported by
 * TransportCommand.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.TransportCommand;

/**
 * 接続経路の切り替えを行うアクション
 */
public class MigrateConnectionPathAction extends SyncSimpleAction {
    /**
     * ログに出力するタグ
     */
    private static final String TAG = MigrateConnectionPathAction.class.getSimpleName();

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 経路切り替えで指定する接続経路
     */
    private ConnectionPath connectionPath = ConnectionPath.BLE;

    /**
     * ConnectionPathを備えたActionを作成する
     *
     * @param controller このActionを実行するController
     */
    public MigrateConnectionPathAction(final CameraController controller) {
        super(controller);
    }

    public static boolean isSupportAction(final CameraController controller) {
        Set supportProps = new HashSet<>();
        supportProps.addAll(TransportCommand.getSupportedCodes());
        // The raw Set gets whatever TransportCommand.getSupportedCodes() returns, and the
        // controller decides support from it.
        return controller.isSupportOperation(supportProps);
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        // Reads connectionPath at build time, so setConnectionPath must be called before the
        // action runs.
        return new TransportCommand(session, toTransportMode(connectionPath));
    }

    /**
     * Maps each enum constant one-to-one. The default branch returns BLE.
     */
    private TransportCommand.TransportType toTransportMode(final ConnectionPath connectionPath) {
        switch (connectionPath) {
            case WIFI:
                return TransportCommand.TransportType.WIFI;
            case BLE:
                return TransportCommand.TransportType.BLE;
            case BTC:
                return TransportCommand.TransportType.BTC;
            default:
                return TransportCommand.TransportType.BLE;
        }
    }

    @Override
    public boolean isParamValid() { return true; }

    public void setConnectionPath(ConnectionPath connectionPath) {
        this.connectionPath = connectionPath;
    }

    /**
     * Maps 0 to BLE and both 1 and 2 to WIFI. Any other int, such as -1 or 3, maps to BLE. BTC is
     * never returned. The result is only returned and is not stored.
     */
    public ConnectionPath convertConnectionPath(int path) {
        if (path == 0) {
            return ConnectionPath.BLE;
        }
        else if (path == 1) {
            return ConnectionPath.WIFI;
        }
        else if (path == 2) {
            return ConnectionPath.WIFI;
        }
        else {
            return ConnectionPath.BLE;
        }
    }

    public enum ConnectionPath {
        BLE,
        WIFI,
        BTC
    }
}
