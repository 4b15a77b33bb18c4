/*
 * Holds the ResidenceSettingChecker given at construction in a public final field, alongside a
 * class logger, and declares no methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsRepositoryMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class NpnsClientImpl implements NpnsRepositoryMarker {
    public static final BackendLogger LOGGER = new BackendLogger(NpnsClientImpl.class);
    public final ResidenceSettingChecker npnsRepository;

    public NpnsClientImpl(ResidenceSettingChecker npnsRepository) {
        this.npnsRepository = npnsRepository;
    }
}
