/*
 * Holds a camera connection repository and a static table that pairs each camera HdrMode with the
 * repository ResultCode of the same name: OFF, ON and UNKNOWN. The table is built once at class
 * load, and a HdrMode with no entry in it gives null on lookup.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.HdrModeRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteDriveModeCallback;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.HdrMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class HdrModeRepositoryImpl implements RemoteDriveModeCallback
{
    public static final HashMap<HdrMode, HdrModeRepository.ResultCode> hdrModeResultCodes;
    public final CameraConnectionRepository connection;
    
    static {
        // Built through MapUtil from a list of three entries, one for each pair.
        hdrModeResultCodes = MapUtil.newHashMap(Arrays.asList(new Map.Entry[] { MapUtil.newEntry(HdrMode.OFF, HdrModeRepository.ResultCode.OFF), MapUtil.newEntry(HdrMode.ON, HdrModeRepository.ResultCode.ON), MapUtil.newEntry(HdrMode.UNKNOWN, HdrModeRepository.ResultCode.UNKNOWN) }));
    }
    
    public HdrModeRepositoryImpl(final CameraConnectionRepository connection) {
        this.connection = connection;
    }
}
