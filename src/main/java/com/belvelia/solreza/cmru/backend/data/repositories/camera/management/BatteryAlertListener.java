/*
 * Delivers a battery level together with the alert kind raised for it.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.management;

public interface BatteryAlertListener {
    void onBatteryAlert(int battery_level, CameraBatteryNotifyRepository.Alert alert);
}
