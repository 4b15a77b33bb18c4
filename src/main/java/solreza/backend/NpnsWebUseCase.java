/*
 * Holds two dependencies given once to the constructor, exposed as public final fields, and
 * declares no methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsRepositoryMarker;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.npns.NpnsStatusListener;

public final class NpnsWebUseCase implements NpnsStatusListener {
    public final NpnsRepositoryMarker npnsRepository;
    /**
     * Named session, but it holds the TimeoutConfigFactory passed to the constructor.
     */
    public final TimeoutConfigFactory session;

    public NpnsWebUseCase(NpnsRepositoryMarker npnsRepository, TimeoutConfigFactory timeoutConfigFactory) {
        this.npnsRepository = npnsRepository;
        this.session = timeoutConfigFactory;
    }
}
