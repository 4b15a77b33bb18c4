/*
 * Abstract base that groups the clm response entities under WebResponse; it adds no members.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebResponse;

public abstract class WebClmResponse extends WebResponse {
}
