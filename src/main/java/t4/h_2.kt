/*
 * Function-reference object for createSegment on j_2, with the shared instance a. Its invoke takes
 * an id and a nullable previous k_2 and builds k_2(id, previous, 0).
 */
package t4

import kotlin.jvm.internal.FunctionReferenceImpl

class h_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Long, k_2?, k_2> {
    companion object {
        @JvmField
        val a = h_2(2, j_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }

    override fun invoke(id: Long, previous: k_2?): k_2 {
        j_2.a
        return k_2(id, previous, 0)
    }
}
