/*
 * Holds two repositories and exposes a shared class logger and an accessor for the token
 * management repository, both reachable as plain statics from Java callers.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.utils.BackendLogger

class NcasRepositoryImpl(
    val ncasNativeApiWrapperRepository: BackendEventMarker,
    val ncasAppMemberTokenManagementRepository: BridgeCallback
) : TaskCallback {
    companion object {
        @JvmField
        val logger: BackendLogger = BackendLogger(NcasRepositoryImpl::class.java)

        @JvmStatic
        fun getLogger(): BackendLogger {
            return logger
        }

        @JvmStatic
        fun getTokenManagementRepository(ap: NcasRepositoryImpl): BridgeCallback {
            return ap.ncasAppMemberTokenManagementRepository
        }
    }

}
