/*
 * Holds the Clm repository marker and the timeout config factory this gateway works with. Both are
 * set once in the constructor and kept as public final fields.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRepositoryMarker;

public final class ClmAccountGatewayImpl implements ClmAccountGateway {

    public final ClmRepositoryMarker clmRepositoryMarker;

    public final TimeoutConfigFactory timeoutConfigFactory;

    public ClmAccountGatewayImpl(ClmRepositoryMarker clmRepositoryMarker, TimeoutConfigFactory timeoutConfigFactory) {
        this.clmRepositoryMarker = clmRepositoryMarker;
        this.timeoutConfigFactory = timeoutConfigFactory;
    }
}
