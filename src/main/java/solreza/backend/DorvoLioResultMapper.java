/*
 * Static lookup table from the repository's DetailSettingResult values to
 * CameraDorvoLioSaveDetailResultCode, with exactly two entries: SUCCESS and INVALID_FREE_COMMENT
 * each map to the code of the same name. Any other result has no entry, so HashMap.get returns
 * null for it. Each instance also holds one ImageTransferObserver passed to the constructor.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.settings.DorvoLioSettingsRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraDorvoLioSaveDetailResultCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * DorvoLioSettingsRepository#DetailSettingResultとCameraDorvoLioSaveDetailResultCodeの変換表<br>
 */
public final class DorvoLioResultMapper {

    /**
     * DetailSettingResultからCameraDorvoLioSaveDetailResultCodeへの対応表
     */
    public static final HashMap RESULT_CODE_MAP =
            MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(DorvoLioSettingsRepository.DetailSettingResult.SUCCESS, CameraDorvoLioSaveDetailResultCode.SUCCESS),
                    MapUtil.newEntry(DorvoLioSettingsRepository.DetailSettingResult.INVALID_FREE_COMMENT, CameraDorvoLioSaveDetailResultCode.INVALID_FREE_COMMENT)
            }));

    /**
     * Set once from the constructor argument named repository.
     */
    public final ImageTransferObserver settings;

    /**
     * コンストラクタ
     * @param repository 保持するオブジェクト
     */
    public DorvoLioResultMapper(final ImageTransferObserver repository) {
        this.settings = repository;
    }

}
