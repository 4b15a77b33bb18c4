/*
 * Implements NpnsWebRepository and declares only a static, class-tagged logger.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsWebRepository;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class NpnsLogHolder implements NpnsWebRepository {
    public static final BackendLogger LOGGER = new BackendLogger(NpnsLogHolder.class);
}
