/*
 * Declares camera operations for a repository: checking feature support or enablement by function
 * version, fetching the transfer list dataset, and setting or reading its lock state.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetTransferListLockAction;
import com.belvelia.solreza.cmru.ptpclient.datasets.TransferListDataset;

public interface WmuCameraOperationRepository {
    enum GetResultCode {SUCCESS, FAILED_COMMUNICATION_TO_CAMERA, SYSTEM_ERROR};

    boolean isFeatureSupported(int functionVersion);

    boolean isFeatureEnabled(int functionVersion);

    TransferListDataset getTransferListDataset();

    boolean setTransferListLock(SetTransferListLockAction.TransferListLock lockState);

    boolean isTransferListLocked();
}
