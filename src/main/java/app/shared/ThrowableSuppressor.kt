package app.shared

import java.lang.reflect.Method

open class `ThrowableSuppressor`
{
	
	/**
	 * Adds [exception] to the suppressed exceptions of [cause] through
	 * Throwable#addSuppressed, if that method is available.
	 */
	open fun addSuppressed(cause: Throwable, exception: Throwable)
	{
		// When no suitable addSuppressed method was found, this does nothing and exception is not
		// attached.
		SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
	}
	
	// The lookup runs once, when the holder is first used, and all calls share it.
	object SuppressedMethodHolder
	{
		
		/**
		 * The {@code Throwable.addSuppressed} method, or {@code null} if not available.
		 */
		@JvmField
		val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name.equals("addSuppressed") && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }
		
		init
		{
			// the lookup result is not kept
			Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
		}
	}
}
