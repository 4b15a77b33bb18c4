/*
 * Handler with one Throwable argument that ignores it and runs two steps in a fixed order:
 * d_2.g.set(c, null), then c.a(null).
 */
package t4

import kotlin.jvm.internal.Lambda

class ClearOwnerThenUnlock(@JvmField val c: d_2, @JvmField val d: d_2.a_2) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val updater = d_2.g
        d.javaClass
        // The field reached through d_2.g is cleared on c before c.a(null) runs.
        updater.set(c, null)
        c.a(null)
    }
}
