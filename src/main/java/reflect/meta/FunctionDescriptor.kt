/*
 * Describes a function's inline, external, operator, infix and suspend modifiers on top of
 * callable metadata.
 */
package reflect.meta

import core.BaseFunction

/**
 * Function Type Metadata
 */
interface FunctionDescriptor<out R : Any?> : CallableMetadata<R>, BaseFunction<R> {
    val isInline: Boolean
    val isExternal: Boolean
    val isOperator: Boolean
    val isInfix: Boolean
    override val isSuspend: Boolean
}
