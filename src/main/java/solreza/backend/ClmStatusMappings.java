/*
 * Gives two fixed lookup tables that translate web-client CLM user presence and activation status
 * values into the matching backend web entity values of the same names.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmActivationStatus;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmUserPresence;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmActivationStatus;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmUserPresence;

import java.util.Arrays;
import java.util.HashMap;

public final class ClmStatusMappings implements TaskListener {

    public static final BackendLogger logger = new BackendLogger(ClmStatusMappings.class);

    /**
     * Lookups with a presence value not listed here return null from HashMap.get, so callers must
     * handle that case.
     */
    public static final HashMap<ClmUserPresence, WebClmUserPresence> presenceMap = MapUtil.newHashMap(
            Arrays.asList(
                    MapUtil.newEntry(ClmUserPresence.NOT_EXISTS, WebClmUserPresence.NOT_EXISTS),
                    MapUtil.newEntry(ClmUserPresence.EXISTS, WebClmUserPresence.EXISTS)
            )
    );

    /**
     * Two entries, INACTIVE and ACTIVE, each mapped to the backend constant of the same name; the
     * table is built once when the class loads.
     */
    public static final HashMap<ClmActivationStatus, WebClmActivationStatus> activationMap = MapUtil.newHashMap(
            Arrays.asList(
                    MapUtil.newEntry(ClmActivationStatus.INACTIVE, WebClmActivationStatus.INACTIVE),
                    MapUtil.newEntry(ClmActivationStatus.ACTIVE, WebClmActivationStatus.ACTIVE)
            )
    );
}
