/*
 * Abstract WebResponse subtype that adds no members of its own.
 */
package com.belvelia.solreza.cmru.backend.data.entities.web.ncas;

import com.belvelia.solreza.cmru.backend.data.entities.web.WebResponse;

abstract public class WebNcasResponse extends WebResponse {
    // no fields
}
