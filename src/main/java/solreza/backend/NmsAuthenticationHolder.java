/*
 * Pairs an NMS repository with a TimeoutConfigFactory under the ExposureMarker type, both fixed at
 * construction; it has no behaviour of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.nms.NmsRepositoryMarker;

public final class NmsAuthenticationHolder implements ExposureMarker {

    public final NmsRepositoryMarker nmsRepository;

    public final TimeoutConfigFactory clock;

    public NmsAuthenticationHolder(final NmsRepositoryMarker nmsRepository,
            final TimeoutConfigFactory clock) {
        this.nmsRepository = nmsRepository;
        this.clock = clock;
    }
}
