/*
 * Holds a ResidenceSettingChecker and a class logger for the NMS repository marker. It declares no
 * methods, so the checker is reachable only through its public field.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.nms.NmsRepositoryMarker;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class NmsRepositoryAdapter implements NmsRepositoryMarker {

    public final ResidenceSettingChecker residenceSettingChecker;

    public static final BackendLogger logger = new BackendLogger(NmsRepositoryAdapter.class);

    public NmsRepositoryAdapter(ResidenceSettingChecker residenceSettingChecker) {
        this.residenceSettingChecker = residenceSettingChecker;
    }
}
