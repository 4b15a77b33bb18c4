/*
 * Error codes for the latest firmware info request, including missing parameters.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

public enum WebGetLatestFirmwareInfoErrorCode {
    FAILED_COMMUNICATION_TO_SERVER,
    PARAMETERS_MISSING_ERROR,
    SERVER_ERROR,
    SYSTEM_ERROR;
}
