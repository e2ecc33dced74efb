/*
 * Function type with one argument whose invoke operator maps P1 to R.
 */
package app.function

import app.base.BaseFunction

interface Func1<P1, R> : BaseFunction<R> {
    operator fun invoke(arg1: P1): R
}
