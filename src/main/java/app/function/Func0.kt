package app.function

import app.base.BaseFunction

interface Func0<R> : BaseFunction<R> {
    operator fun invoke(): R
}
