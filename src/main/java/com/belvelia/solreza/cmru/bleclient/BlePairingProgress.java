/*
 * Pairing progress markers: NONE, start and end markers for stage 1 steps, and stage 1 completion.
 */
package com.belvelia.solreza.cmru.bleclient;

public enum BlePairingProgress {
    NONE,
    PAIRING_STAGE1_CLIENT_DEVICE_NAME_START,
    PAIRING_STAGE1_CLIENT_DEVICE_NAME_END,
    PAIRING_STAGE1_SERVER_DEVICE_NAME_START,
    PAIRING_STAGE1_SERVER_DEVICE_NAME_END,
    PAIRING_STAGE1_CURRENT_TIME_START,
    PAIRING_STAGE1_CURRENT_TIME_END,
    PAIRING_STAGE1_COMPLETED
}
