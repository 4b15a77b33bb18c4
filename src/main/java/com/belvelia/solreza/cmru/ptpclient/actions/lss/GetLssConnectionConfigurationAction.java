/*
 * Requests the LSS connection configuration. The secret creator and context data set beforehand
 * are copied into a ConnectionConfigurationAction when the command is built. On success, the
 * returned configuration is stored for getConnectionConfigurationInfoData. call wraps the base
 * call in a loop driven by retryRequested. call and both setters are synchronized on the same
 * object, so the inputs cannot change while a call runs.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.lss;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.connections.ConnectBluetoothAction;
import com.belvelia.solreza.cmru.ptpclient.actions.lss.models.LssContextData;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;
import com.belvelia.solreza.cmru.ptpclient.datasets.ConnectionConfigurationInfoDataset;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.ConnectionConfigurationAction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetLssConnectionConfigurationAction extends SyncSimpleAction {
    private static final String GET_LSS_CONNECTION_CONFIGURATION_ACTION_NAME =
            "GetLssConnectionConfigurationAction";

    /**
     * Null until a ConnectionConfigurationAction succeeds.
     */
    private ConnectionConfigurationInfoDataset connectionConfigurationInfoData;
    private ConnectBluetoothAction.SecretCreator secretCreator = null;
    private LssContextData lssContextData = null;

    /**
     * Read after each pass of call; a true value makes call run the base call again.
     */
    private boolean retryRequested = false;

    public GetLssConnectionConfigurationAction(final CameraController controller) {
        super(controller);
    }

    public static boolean isSupportAction(final CameraController controller) {
        Set requiredOperationCode = new HashSet<>();
        requiredOperationCode.addAll(ConnectionConfigurationAction.getSupportedCodes());
        return controller.isSupportOperation(requiredOperationCode);
    }

    /**
     * Each command gets the secret creator and context data held at build time, which are null if
     * the setters were never called.
     */
    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        ConnectionConfigurationAction command = new ConnectionConfigurationAction(session);
        command.setSecretCreator(this.secretCreator);
        command.setLssContextData(this.lssContextData);
        return command;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public String getTag() {
        return GET_LSS_CONNECTION_CONFIGURATION_ACTION_NAME;
    }

    /**
     * The flag is cleared before every pass, so only a request raised during that pass triggers
     * another one. The value from the last pass is returned.
     */
    @Override
    public synchronized boolean call() {
        boolean result;
        do {
            this.retryRequested = false;
            result = super.call();
        } while (this.retryRequested);
        return result;
    }

    /**
     * Stores the configuration only for a ConnectionConfigurationAction, then returns the result
     * of the base handling.
     */
    @Override
    public boolean handleSuccess(final PtpTransaction command) {
        if (command instanceof ConnectionConfigurationAction) {
            this.connectionConfigurationInfoData =
                    ((ConnectionConfigurationAction) command).getConnectionConfiguration();
        }

        return super.handleSuccess(command);
    }

    public ConnectionConfigurationInfoDataset getConnectionConfigurationInfoData() {
        return this.connectionConfigurationInfoData;
    }

    public synchronized void setSecretCreator(final ConnectBluetoothAction.SecretCreator secretCreator) {
        this.secretCreator = secretCreator;
    }

    public synchronized void setLssContextData(final LssContextData lssContextData) {
        this.lssContextData = lssContextData;
    }
}
