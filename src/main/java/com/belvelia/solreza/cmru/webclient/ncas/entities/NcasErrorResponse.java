/*
 * Abstract marker that places ncas error responses under NcasResponse.
 */
package com.belvelia.solreza.cmru.webclient.ncas.entities;

public abstract class NcasErrorResponse extends NcasResponse
{}
