/*
 * Logs the result of setting a camera exposure index: the error code's name on failure, and the
 * requested index on success.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexRepository;

public final class ExposureIndexSetCallback implements com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexSetListener {

    /**
     * Kept only so the success log can show which value was set.
     */
    public final int exposureIndex;

    public ExposureIndexSetCallback(int index) {
        this.exposureIndex = index;
    }

    @Override
    public void onExposureIndexSetError(ExposureIndexRepository.CameraSetExposureIndexErrorCode errorCode) {
        CameraSettingLogging.LOG.e("set ISO Error : %s", errorCode.name());
    }

    @Override
    public void onCompleted() {
        CameraSettingLogging.LOG.d("set ISO Success : %d", exposureIndex);
    }
}
