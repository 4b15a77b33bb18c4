/*
 * Abstract marker that places the ga response types under WebApiResponse.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;

public abstract class GaResponse extends WebApiResponse
{}
