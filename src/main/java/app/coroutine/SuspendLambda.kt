/*
 * Suspend lambda base that takes its arity from the caller and gets interception from
 * InterceptedContinuation. The one-argument constructor has no completion, so toString renders it
 * as a lambda.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class SuspendLambda(override val arity: Int, completion: Continuation<Any?>?) :
    InterceptedContinuation(completion), FunctionBase<Any?> {
    public constructor(arity: Int) : this(arity, null)

    override public fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is a continuation
}
