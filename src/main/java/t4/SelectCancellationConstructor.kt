/*
 * Abstract lambda base that takes three arguments and returns a Throwable handler.
 */
package t4

import kotlin.jvm.internal.Lambda

abstract class SelectCancellationConstructor(i: Int) : Lambda<(Throwable) -> Unit>(i), Function3<s4.b_2<*>, Any?, Any?, (Throwable) -> Unit>
