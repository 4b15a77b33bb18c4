package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferSetting;

/**
 * Auto transfer setting delegate
 */
public interface AutoTransferSettingListener3 {

    /**
     * notify getting new setting value
     *
     * @param setting New setting value
     */
    void onSettingChanged(CameraImageAutoTransferSetting setting);
}
