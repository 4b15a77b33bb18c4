package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiRequest;

/**
 * Inherit from this class for request.
 *
 */
abstract class ClmRequest extends WebApiRequest {
    /**
     * Package-private, so request types can only be defined in this package.
     */
    public ClmRequest() {}
}
