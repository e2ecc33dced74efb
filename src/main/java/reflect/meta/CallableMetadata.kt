/*
 * Exposes one read-only flag, isSuspend; R is declared out, so it is covariant.
 */
package reflect.meta

/**
 * Callable metadata shared by the function descriptors.
 */
interface CallableMetadata<out R> {
    val isSuspend: Boolean
}
