/*
 * Returns true only when the result's code is 503, the HTTP Service Unavailable status.
 */
package solreza.backend

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult

fun WebApiResult<*, *>.isServiceUnavailable(): Boolean {
    return code == 503
}
