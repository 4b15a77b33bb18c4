package solreza.backend

import kotlin.jvm.internal.Ref

/**
 * Takes an error reference without keeping it.
 */
class ErrorStateHolder(
    @Suppress("UNUSED_PARAMETER") value: Ref.ObjectRef<*>
)
