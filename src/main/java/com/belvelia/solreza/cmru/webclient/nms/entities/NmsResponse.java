/*
 * Common NMS base type for response entities, adding nothing to WebApiResponse.
 */
package com.belvelia.solreza.cmru.webclient.nms.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;

public abstract class NmsResponse extends WebApiResponse {
}
