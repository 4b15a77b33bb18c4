/*
 * Abstract marker that places the nis response types under WebApiResponse.
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;

public abstract class NisResponse extends WebApiResponse
{}
