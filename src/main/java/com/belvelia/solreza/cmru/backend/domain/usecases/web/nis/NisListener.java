/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.web.nis;

public interface NisListener {

}
