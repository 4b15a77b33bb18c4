/*
 * Holds the wrapper repository. Its companion logger is the one AdminTokenSubscriber writes to.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class NcasApiClient(val ncasNativeApiWrapperRepository: BackendEventMarker) : ServiceMarkerInterface {
    companion object {
        val logger = BackendLogger(NcasApiClient::class.java)
    }
}
