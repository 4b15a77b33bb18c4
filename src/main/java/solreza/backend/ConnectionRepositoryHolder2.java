/*
 * Holds one BleLibConnectionRepository, set once at construction and exposed as a final public
 * field.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;

public final class ConnectionRepositoryHolder2 {
    public final BleLibConnectionRepository connectionRepository;

    public ConnectionRepositoryHolder2(BleLibConnectionRepository bleLibConnectionRepository) {
        this.connectionRepository = bleLibConnectionRepository;
    }
}
