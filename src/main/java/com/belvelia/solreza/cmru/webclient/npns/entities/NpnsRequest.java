package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiRequest;

/**
 * Base class extended by every push notification service request DTO.
 */
public class NpnsRequest extends WebApiRequest {
}
