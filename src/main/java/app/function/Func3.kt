/*
 * Function type with three arguments whose invoke operator maps them to R.
 */
package app.function

import app.base.BaseFunction

interface Func3<P1, P2, P3, R> : BaseFunction<R> {
    operator fun invoke(arg1: P1, arg2: P2, arg3: P3): R
}
