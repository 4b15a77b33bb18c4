/*
 * Only holds a MovieFileTypeRepository, exposed as a plain Java field.
 */
package solreza.backend

class MovieFileTypeUseCase(
    movieFileTypeRepository: MovieFileTypeRepository
) {
    @JvmField
    val repository = movieFileTypeRepository
}
