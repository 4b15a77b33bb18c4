/*
 * Empty marker type. Success results implement it directly, and failure results implement it
 * through FailedActionResult.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.results;

public interface ActionResult {}
