/*
 * Groups a repository and a timeout config factory into one value.
 */
package solreza.backend

internal class HttpClientBuilderHolder(val repository: ServiceMarkerInterface, val httpClientBuilderCreateUseCase: TimeoutConfigFactory)
