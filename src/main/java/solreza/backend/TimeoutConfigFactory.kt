package solreza.backend

import java.util.concurrent.TimeUnit

object TimeoutConfigFactory {

    @JvmStatic
    fun createTimeoutConfig(): u4.s_2.a_2 {
        val builder = u4.s_2.a_2()
        // All three values share milliseconds as their unit.
        val unit = TimeUnit.MILLISECONDS
        builder.v = v4.b_2.b(unit)
        builder.w = v4.b_2.b(unit)
        builder.x = v4.b_2.b(unit)
        // Set to true on every config this factory returns.
        builder.f = true
        return builder
    }
}
