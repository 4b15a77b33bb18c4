/*
 * Receives location updates as Location objects, or an error code on failure.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.location;

import android.location.Location;

public interface LocationRepositoryListener {
    void onChange(Location location);

    void onError(LocationRepository.ErrorCode errorCode);
}
