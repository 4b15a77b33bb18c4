/*
 * Handler with one Throwable argument that calls only c.a(null), without the d_2.g step that
 * ClearOwnerThenUnlock runs first.
 */
package t4

import kotlin.jvm.internal.Lambda

class UnlockOnCancellation(@JvmField val c: d_2, @JvmField val d: d_2.a_2) : Lambda<Unit>(1), (Throwable?) -> Unit {
    /**
     * cause is ignored, and c.a always gets null.
     */
    override fun invoke(cause: Throwable?) {
        d.javaClass
        c.a(null)
    }
}
