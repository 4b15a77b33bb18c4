package solreza.backend

import kotlin.jvm.internal.Intrinsics

/**
 * Holds only a static helper, so callers never need an instance.
 */
object ArrayListFactory {
    // Fails with the given parameter name when the list is null, otherwise returns a new empty list
    @JvmStatic
    fun <E> createList(receiver: List<E>?, tmp: String): ArrayList<E> {
        // Throws with the given name when the list is null, before any list is built.
        Intrinsics.checkNotNullParameter(receiver, tmp)
        // The contents of the list passed in are never copied into the result.
        return ArrayList()
    }
}
