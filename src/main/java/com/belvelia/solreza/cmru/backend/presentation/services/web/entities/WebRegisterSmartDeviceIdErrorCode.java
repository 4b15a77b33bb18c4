/*
 * Error codes for registering the smart device ID: communication or server failure.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

public enum WebRegisterSmartDeviceIdErrorCode {
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR;
}
