/*
 * Wraps exceptions in Result.Failure; throwOnFailure rethrows only a Failure's exception and lets
 * other values pass.
 */
package app.util.functional

object Preconditions {

    /** Wraps [exception] in a [Result.Failure]. */
    fun failure(exception: Throwable) = Result.Failure(exception)

    fun throwOnFailure(
        any: Any?
    ) {
        if (any is Result.Failure) throw any.exception
    }
}
