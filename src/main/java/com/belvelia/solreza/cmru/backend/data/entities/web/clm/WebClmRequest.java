/*
 * Abstract base that groups the clm request entities under WebRequest; it adds no members.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.clm;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebRequest;

public abstract class WebClmRequest extends WebRequest {
}
