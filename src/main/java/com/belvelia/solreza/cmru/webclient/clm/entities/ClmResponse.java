package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;

/**
 * Inherit from this class for response.
 *
 */
public abstract class ClmResponse extends WebApiResponse {
}
