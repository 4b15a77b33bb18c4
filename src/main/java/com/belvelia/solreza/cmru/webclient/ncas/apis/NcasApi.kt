/*
 * Common base for the Ncas clients, passing the base URL and optional client to WebJsonApi.
 */
package com.belvelia.solreza.cmru.webclient.ncas.apis

import com.belvelia.solreza.cmru.webclient.commons.WebJsonApi
import okhttp3.OkHttpClient

abstract class NcasApi : WebJsonApi {
    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: OkHttpClient) : super(baseUrl, client)
}
