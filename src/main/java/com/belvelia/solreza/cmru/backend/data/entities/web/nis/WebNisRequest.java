/*
 * Abstract WebRequest subtype that adds no members, so it exposes only what WebRequest provides.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.nis;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebRequest;

abstract public class WebNisRequest extends WebRequest {
    // no fields
}
