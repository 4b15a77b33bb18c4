/*
 * Error codes for Clm sign-in; IWebSignInClmListener sends them by constant name.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

public enum WebSignInClmErrorCode {
    FAILED_COMMUNICATION_TO_SERVER,
    SERVER_ERROR,
    SYSTEM_ERROR;
}
