package com.belvelia.solreza.cmru.webclient.ncas.entities

import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum

/**
 * [NcasErrorCode]
 *
 */
abstract class NcasErrorCode constructor(errorCode: String) : WebApiSafetyEnum<String>(errorCode)
