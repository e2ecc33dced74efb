/*
 * Function type with two arguments whose invoke operator maps P1 and P2 to R.
 */
package app.function

import app.base.BaseFunction

interface Func2<P1, P2, R> : BaseFunction<R> {
    operator fun invoke(arg1: P1, arg2: P2): R
}
