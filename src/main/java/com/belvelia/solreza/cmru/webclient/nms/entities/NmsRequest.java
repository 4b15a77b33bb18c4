/*
 * Common NMS base type for request entities, adding nothing to WebApiRequest.
 */
package com.belvelia.solreza.cmru.webclient.nms.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiRequest;

public abstract class NmsRequest extends WebApiRequest {
}
