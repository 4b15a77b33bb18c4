/*
 * Abstract base for this package's request types; adds nothing to WebRequest.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebRequest;

public abstract class WebNpnsRequest extends WebRequest {

}
