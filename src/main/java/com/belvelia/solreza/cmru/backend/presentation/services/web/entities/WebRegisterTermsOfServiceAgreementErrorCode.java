/*
 * Errors the terms-of-service agreement registration reports; the listener sends them by name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

public enum WebRegisterTermsOfServiceAgreementErrorCode {
    FAILED_COMMUNICATION_TO_SERVER,
    NOT_LOGGED_IN_CLM,
    SERVER_ERROR,
    SYSTEM_ERROR;
}
