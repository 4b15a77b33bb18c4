/*
 * Abstract WebResponse subtype with no members, extended by WebNisSignInResponse and
 * WebNisSystemErrorResponse.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nis;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebResponse;

abstract public class WebNisResponse extends WebResponse {
    // no fields
}
