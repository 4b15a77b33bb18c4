/*
 * Declares an empty interface: no methods, no constants, no supertypes.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection;

public interface ConnectionEventC {}
