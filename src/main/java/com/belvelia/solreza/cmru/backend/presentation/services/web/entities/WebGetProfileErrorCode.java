/*
 * Error codes for fetching the profile: maintenance, communication, server or system failure.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

public enum WebGetProfileErrorCode {
    APPLICATION_MAINTAINING,
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    SYSTEM_ERROR;
}
