/*
 * Abstract marker that places the nis request types under WebApiRequest.
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiRequest;

public abstract class NisRequest extends WebApiRequest {}
