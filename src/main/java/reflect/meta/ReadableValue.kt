package reflect.meta

/**
 * A value that can be read.
 */
interface ReadableValue<out V>
