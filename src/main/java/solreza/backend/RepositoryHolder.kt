/*
 * Pairs a TaskCallback repository with a TimeoutConfigFactory and holds no logic.
 */
package solreza.backend

class RepositoryHolder(
    val repository: TaskCallback,
    val httpClientBuilderCreateUseCase: TimeoutConfigFactory
)
