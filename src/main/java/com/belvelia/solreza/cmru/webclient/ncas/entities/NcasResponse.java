/*
 * Abstract marker that places the ncas response types under WebApiResponse.
 */
package com.belvelia.solreza.cmru.webclient.ncas.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;

public abstract class NcasResponse extends WebApiResponse
{}
