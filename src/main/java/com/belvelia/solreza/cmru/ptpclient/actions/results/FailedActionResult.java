/*
 * Marker subtype of ActionResult that sets failure outcomes apart from success ones. It adds no
 * methods.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public interface FailedActionResult extends ActionResult {}
