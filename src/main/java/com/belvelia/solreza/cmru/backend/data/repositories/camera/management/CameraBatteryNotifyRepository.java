/*
 * Battery alerts travel one way: reportStatus takes a CameraBatteryStatus in, and the listener
 * given to setNotifyListener receives a product version with an Alert.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.management;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;

public interface CameraBatteryNotifyRepository {

    enum Alert {
        ALERT1,
    }

    interface OnNotifyListener {
        void onNotify(int productVersion, Alert alert);
    }

    void setNotifyListener(OnNotifyListener listener);

    void reportStatus(CameraBatteryStatus status);
}
