/*
 * Abstract marker that places the ga request types under WebApiRequest.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiRequest;

public abstract class GaRequest extends WebApiRequest {}
