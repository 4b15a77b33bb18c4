/*
 * Carries a LocationSyncRepositoryImpl together with an error-code array the caller supplies. It
 * has no methods and only stores the two references it is given.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.syncmanagement.LocationSyncBleRepository;

public final class LocationSyncErrorHolder {

    public final LocationSyncRepositoryImpl repository;

    public final LocationSyncBleRepository.ErrorCode[] errorCodes;

    public LocationSyncErrorHolder(LocationSyncRepositoryImpl locationSyncRepositoryImpl, LocationSyncBleRepository.ErrorCode[] locationSyncBleRepository$ErrorCodeArr) {
        this.repository = locationSyncRepositoryImpl;
        this.errorCodes = locationSyncBleRepository$ErrorCodeArr;
    }
}
