package core

/**
 * Supertype of the function descriptors in reflect.meta.
 */
interface BaseFunction<out R>
