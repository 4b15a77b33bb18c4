/*
 * Abstract marker that places the ncas request types under WebApiRequest.
 */
package com.belvelia.solreza.cmru.webclient.ncas.entities;

import com.belvelia.solreza.cmru.webclient.commons.WebApiRequest;

public abstract class NcasRequest extends WebApiRequest {}
