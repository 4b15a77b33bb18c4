package app.util.functional

import java.io.Serializable

/**
 * Has no state of its own; exceptionOrNull treats any value that is not a Failure as success.
 */
class Result<T> : Serializable {

    companion object {
        /** Returns the exception held by [value] when it is a [Failure], else null. */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            if (value is Failure) value.exception else null
    }

    class Failure(
        val exception: Throwable
    ) : Serializable {

        /**
         * Two failures are equal only when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean =
            other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }
}
