/*
 * Declares access to the camera's device info, wrapped in a result that holds either the info with
 * SUCCESS or a failure code with no info.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDeviceInfo;

public interface PtpDeviceInfoRepository {
    PtpDeviceInfoResult getDeviceInfoResult();

    boolean hasDeviceInfo();

    public static enum GetResultCode {
        SUCCESS,
        FAILED_COMMUNICATION_TO_CAMERA,
        SYSTEM_ERROR
    }

    public static final class PtpDeviceInfoResult {
        private GetResultCode resultCode;
        public CameraDeviceInfo deviceInfo;

        public PtpDeviceInfoResult(CameraDeviceInfo cameraDeviceInfo) {
            this.resultCode = GetResultCode.SUCCESS;
            this.deviceInfo = cameraDeviceInfo;
        }

        /**
         * For failures, deviceInfo is set to null, so getDeviceInfo returns null for every result
         * built this way.
         */
        public PtpDeviceInfoResult(GetResultCode getResultCode) {
            this.resultCode = getResultCode;
            this.deviceInfo = null;
        }

        public final CameraDeviceInfo getDeviceInfo() {
            return this.deviceInfo;
        }
    }
}
