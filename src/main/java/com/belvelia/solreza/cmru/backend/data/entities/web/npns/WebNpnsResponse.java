/*
 * Abstract base for this package's response types; adds nothing to WebResponse.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.npns;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebResponse;

public abstract class WebNpnsResponse extends WebResponse {

}
