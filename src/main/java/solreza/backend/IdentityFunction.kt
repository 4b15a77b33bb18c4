/*
 * Singleton function that returns its CameraIdNameSource argument unchanged.
 */
package solreza.backend

object IdentityFunction : Function1<CameraIdNameSource, CameraIdNameSource> {
    override fun invoke(value: CameraIdNameSource) = value
}
