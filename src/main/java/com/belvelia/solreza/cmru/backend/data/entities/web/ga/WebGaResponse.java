/*
 * Abstract base that groups the ga response entities under WebResponse; it adds no members.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ga;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebResponse;

public abstract class WebGaResponse extends WebResponse {
}
