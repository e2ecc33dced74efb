package app.base

/**
 * Supertype of the FuncN interfaces in app.function.
 */
interface BaseFunction<out R>
