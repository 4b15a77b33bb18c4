/*
 * Error codes for product registration, including not being logged in to Clm.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

public enum WebRegisterProductErrorCode {
    NOT_LOGGED_IN_CLM,
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR;
}
