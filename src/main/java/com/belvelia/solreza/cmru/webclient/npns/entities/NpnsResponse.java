package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;

/**
 * <code>abstract</code> class extended by every push notification service response DTO.
 */
public abstract class NpnsResponse extends WebApiResponse {
}
