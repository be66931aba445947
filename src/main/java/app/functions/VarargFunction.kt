/*
 * A function contract whose invoke takes any number of untyped arguments.
 */
package app.functions

import kotlin.jvm.internal.FunctionBase

interface VarargFunction : Function<Any?>, FunctionBase<Any?> {
    fun invoke(vararg args: Any?): Any?
}
