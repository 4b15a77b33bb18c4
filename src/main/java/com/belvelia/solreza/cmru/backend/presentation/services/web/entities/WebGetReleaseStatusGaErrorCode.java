/*
 * Declares no constants, so a variable of this type can only hold null.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.entities;

public enum WebGetReleaseStatusGaErrorCode {
}
