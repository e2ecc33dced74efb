/*
 * Six-argument function type that declares nothing beyond its BaseFunction<R> result type.
 */
package app.function

import app.base.BaseFunction

interface Func6<P1, P2, P3, P4, P5, P6, R> : BaseFunction<R>
