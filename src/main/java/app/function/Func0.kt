/*
 * Function type taking no arguments whose invoke operator returns a covariant R.
 */
package app.function

import app.base.BaseFunction

interface Func0<out R> : BaseFunction<R> {
    operator fun invoke(): R
}
