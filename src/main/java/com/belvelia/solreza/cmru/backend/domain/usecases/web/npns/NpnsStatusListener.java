/*
 * Declares an interface without methods, acting only as a marker.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.web.npns;

public interface NpnsStatusListener {
}
